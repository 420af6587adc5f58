/*
 * Ties deletion of a delivery address to DeleteReceiveAddressResp through getResponseClazz, and
 * passes the listener and userData unchanged to BaseHttpHandler.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

/**
 * 删除用户收货地址接口网络数据处理handler
 * 
 */
public class DeleteReceiveAddressHandler extends BaseHttpHandler {

	public DeleteReceiveAddressHandler(HttpResponseListener listener, Object userData) {
		super(listener, userData);
	}

	@Override
	public Class<?> getResponseClazz() {
		return DeleteReceiveAddressResp.class;
	}

}
