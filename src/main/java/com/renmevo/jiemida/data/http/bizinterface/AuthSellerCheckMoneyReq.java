/*
 * Request with no parameters; its only behaviour is supplying the AUTH_SELLER_CHECK_MONEY constant
 * as its endpoint.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

/**
 * 卖家认证金额校验接口Request (没有调用方设置参数)
 */
public class AuthSellerCheckMoneyReq extends BaseRequest {

	private static final long serialVersionUID = 1L;

	@Override
	public String getUrl() {
		return JMiCst.REQUEST_API.AUTH_SELLER_CHECK_MONEY;
	}

}
