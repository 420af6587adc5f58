/*
 * Ties the server-config call to ConfigResp through getResponseClazz, and passes the listener and
 * userData unchanged to BaseHttpHandler.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

/**
 * 获取服务器配置接口网络数据处理handler
 * 
 */
public class ConfigHandler extends BaseHttpHandler {

	public ConfigHandler(HttpResponseListener listener, Object userData) {
		super(listener, userData);
	}

	@Override
	public Class<?> getResponseClazz() {
		return ConfigResp.class;
	}
}
