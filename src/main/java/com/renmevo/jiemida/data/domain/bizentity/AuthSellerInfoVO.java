package com.renmevo.jiemida.data.domain.bizentity;

/**
 * 卖家认证信息 (AuthSellInfoResp)
 * No field of it is read by the app.
 */
public class AuthSellerInfoVO extends BaseVO {
	private static final long serialVersionUID = 1L;
}
