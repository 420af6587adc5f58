/*
 * Handler for the country lookup call: it forwards the listener and caller data to BaseHttpHandler
 * and names GetAbroadCountryResp as its response class.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

/**
 * 获取洲际国家请求Handler
 *
 */
public class GetAbroadCountryHandler extends BaseHttpHandler
{

	public GetAbroadCountryHandler(HttpResponseListener listener, Object userData)
	{
		super(listener, userData);
	}

	@Override
	public Class<?> getResponseClazz()
	{
		return GetAbroadCountryResp.class;
	}
}
