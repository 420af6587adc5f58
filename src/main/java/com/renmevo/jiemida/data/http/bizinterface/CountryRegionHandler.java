/*
 * Ties the country and region list call to CountryRegionResp through getResponseClazz, and passes
 * the listener and userData unchanged to BaseHttpHandler.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

/**
 * 国家和地区列表接口网络数据处理handler
 * 
 */
public class CountryRegionHandler extends BaseHttpHandler {

	public CountryRegionHandler(HttpResponseListener listener, Object userData) {
		super(listener, userData);
	}

	@Override
	public Class<?> getResponseClazz() {
		return CountryRegionResp.class;
	}
}
