/*
 * Ties the user-profile completion call to CreateNewUserResp through getResponseClazz, and passes
 * the listener and userData unchanged to BaseHttpHandler.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

/**
 * 完善用户信息接口网络数据处理handler
 * 
 */
public class CreateNewUserHandler extends BaseHttpHandler {

	public CreateNewUserHandler(HttpResponseListener listener, Object userData) {
		super(listener, userData);
	}

	@Override
	public Class<?> getResponseClazz() {
		return CreateNewUserResp.class;
	}

}
