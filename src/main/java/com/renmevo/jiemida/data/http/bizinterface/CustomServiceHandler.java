/*
 * Ties the online customer-service call to CustomServiceResp through getResponseClazz, and passes
 * the listener and userData unchanged to BaseHttpHandler.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

/**
 * 在线客服接口网络数据处理handler
 * 
 */
public class CustomServiceHandler extends BaseHttpHandler {

	public CustomServiceHandler(HttpResponseListener listener, Object userData) {
		super(listener, userData);
	}

	@Override
	public Class<?> getResponseClazz() {
		return CustomServiceResp.class;
	}

}
