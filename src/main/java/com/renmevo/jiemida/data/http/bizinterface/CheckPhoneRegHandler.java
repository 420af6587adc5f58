/*
 * Ties the phone-registration check to its response type: getResponseClazz reports
 * CheckPhoneRegResp to BaseHttpHandler, and the listener and userData go to the base constructor
 * unchanged.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

/**
 * 手机号码是否注册接口网络数据处理handler
 * 
 */
public class CheckPhoneRegHandler extends BaseHttpHandler {

	public CheckPhoneRegHandler(HttpResponseListener listener, Object userData) {
		super(listener, userData);
	}

	@Override
	public Class<?> getResponseClazz() {
		return CheckPhoneRegResp.class;
	}

}
