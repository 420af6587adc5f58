/*
 * Ties order deletion to DeleteLogisticsOrderResp through getResponseClazz, and passes the
 * listener and userData unchanged to BaseHttpHandler.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

/**
 * 删除订单接口网络数据处理handler
 * 
 */
public class DeleteLogisticsOrderHandler extends BaseHttpHandler {

	public DeleteLogisticsOrderHandler(HttpResponseListener listener, Object userData) {
		super(listener, userData);
	}

	@Override
	public Class<?> getResponseClazz() {
		return DeleteLogisticsOrderResp.class;
	}

}
