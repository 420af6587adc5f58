package com.renmevo.jiemida.data.domain.bizentity;

/**
 * 订单汇率 (GetOrderCalRateResp)
 * No field of it is read by the app.
 */
public class GetOrderCalRateVO extends BaseVO {
	private static final long serialVersionUID = 1L;
}
