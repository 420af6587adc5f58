/*
 * Ties deletion of sender and recipient entries to DeleteLogisticsProductResp through
 * getResponseClazz, and passes the listener and userData unchanged to BaseHttpHandler.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

/**
 * 删除地址库里面的寄件人和收件人接口网络数据处理handler
 * 
 */
public class DeleteLogisticsProductHandler extends BaseHttpHandler {

	public DeleteLogisticsProductHandler(HttpResponseListener listener, Object userData) {
		super(listener, userData);
	}

	@Override
	public Class<?> getResponseClazz() {
		return DeleteLogisticsProductResp.class;
	}

}
