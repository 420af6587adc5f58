/*
 * Ties the cash-withdrawal call to DrwaMoneyResp through getResponseClazz, and passes the listener
 * and userData unchanged to BaseHttpHandler.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

/**
 * 提取现金接口网络数据处理handler
 * 
 */
public class DrawMoneyHandler extends BaseHttpHandler {

	public DrawMoneyHandler(HttpResponseListener listener, Object userData) {
		super(listener, userData);
	}

	@Override
	public Class<?> getResponseClazz() {
		return DrwaMoneyResp.class;
	}

}
