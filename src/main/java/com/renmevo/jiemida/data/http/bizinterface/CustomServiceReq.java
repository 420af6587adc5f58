/*
 * Request for the online customer-service list at ONLINE_CS, and it adds no parameters.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

/**
 * 在线客服接口Request
 * 
 */
public class CustomServiceReq extends BaseRequest {

	private static final long serialVersionUID = 1L;

	@Override
	public String getUrl() {
		// 返回地址 ONLINE_CS
		return JMiCst.REQUEST_API.ONLINE_CS;
	}

}
