/*
 * Ties the delivery-address list call to DefaultAddressListResp through getResponseClazz, and
 * passes the listener and userData unchanged to BaseHttpHandler.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

/**
 * 获取用户收货地址列表接口网络数据处理handler
 * 
 */
public class DefaultAddressListHandler extends BaseHttpHandler {

	public DefaultAddressListHandler(HttpResponseListener listener, Object userData) {
		super(listener, userData);
	}

	@Override
	public Class<?> getResponseClazz() {
		return DefaultAddressListResp.class;
	}

}
