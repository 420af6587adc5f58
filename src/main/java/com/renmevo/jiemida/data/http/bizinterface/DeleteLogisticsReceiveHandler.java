/*
 * Ties deletion of an address-book recipient to DeleteLogisticsReceiveResp through
 * getResponseClazz, and passes the listener and userData unchanged to BaseHttpHandler.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

/**
 * 删除地址库里面的收件人信息接口网络数据处理handler
 * 
 */
public class DeleteLogisticsReceiveHandler extends BaseHttpHandler {

	public DeleteLogisticsReceiveHandler(HttpResponseListener listener, Object userData) {
		super(listener, userData);
	}

	@Override
	public Class<?> getResponseClazz() {
		return DeleteLogisticsReceiveResp.class;
	}

}
