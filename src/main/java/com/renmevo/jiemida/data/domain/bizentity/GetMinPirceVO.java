package com.renmevo.jiemida.data.domain.bizentity;

/**
 * 最低价 (GetMinPriceResp)
 * No field of it is read by the app.
 */
public class GetMinPirceVO extends BaseVO {
	private static final long serialVersionUID = 1L;
}
