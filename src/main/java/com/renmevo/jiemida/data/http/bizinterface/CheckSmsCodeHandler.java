/*
 * Ties the SMS code check to CheckSmsCodeResp through getResponseClazz, and passes the listener
 * and userData unchanged to BaseHttpHandler.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

/**
 * 检查验证码正确与否网络数据处理handler
 * 
 */
public class CheckSmsCodeHandler extends BaseHttpHandler {

	public CheckSmsCodeHandler(HttpResponseListener listener, Object userData) {
		super(listener, userData);
	}

	@Override
	public Class<?> getResponseClazz() {
		return CheckSmsCodeResp.class;
	}

}
