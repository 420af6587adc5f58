/*
 * Ties the default-address call to DefaultAddressResp through getResponseClazz, and passes the
 * listener and userData unchanged to BaseHttpHandler.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

/**
 * 获取用户默认地址接口网络数据处理handler
 * 
 */
public class DefaultAddressHandler extends BaseHttpHandler {

	public DefaultAddressHandler(HttpResponseListener listener, Object userData) {
		super(listener, userData);
	}

	@Override
	public Class<?> getResponseClazz() {
		return DefaultAddressResp.class;
	}

}
