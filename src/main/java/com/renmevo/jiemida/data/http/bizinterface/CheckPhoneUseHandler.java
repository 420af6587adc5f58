/*
 * Ties the check for a duplicate user and phone to CheckPhoneUseResp through getResponseClazz, and
 * passes the listener and userData unchanged to the BaseHttpHandler constructor.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

/**
 * 判断用户的User和phone是否重复接口网络数据处理handler
 * 
 */
public class CheckPhoneUseHandler extends BaseHttpHandler {

	public CheckPhoneUseHandler(HttpResponseListener listener, Object userData) {
		super(listener, userData);
	}

	@Override
	public Class<?> getResponseClazz() {
		return CheckPhoneUseResp.class;
	}

}
