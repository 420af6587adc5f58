/*
 * Handler for the home feed call: it forwards the listener and caller data to BaseHttpHandler and
 * names GetFeedResp as its response class.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

/**
 * 获得首页列表请求
 *
 */
public class GetFeedHandler extends BaseHttpHandler
{

	public GetFeedHandler(HttpResponseListener listener, Object userData)
	{
		super(listener, userData);
	}

	@Override
	public Class<?> getResponseClazz()
	{
		return GetFeedResp.class;
	}
}
