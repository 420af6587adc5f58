/*
 * Ties message deletion to DelMessageResp through getResponseClazz, and passes the listener and
 * userData unchanged to BaseHttpHandler.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

/**
 * 删除消息接口网络数据处理handler
 * 
 */
public class DelMessageHandler extends BaseHttpHandler {

	public DelMessageHandler(HttpResponseListener listener, Object userData) {
		super(listener, userData);
	}

	@Override
	public Class<?> getResponseClazz() {
		return DelMessageResp.class;
	}

}
