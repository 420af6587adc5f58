package com.renmevo.jiemida.data.domain.bizentity;

/**
 * 支付宝账户 (AccountInfoVO.myAlipayCounts)
 * No field of it is read by the app.
 */
public class AlipayAccountVO extends BaseVO {
	private static final long serialVersionUID = 1L;
}
