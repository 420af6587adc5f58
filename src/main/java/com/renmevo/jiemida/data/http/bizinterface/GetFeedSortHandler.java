/*
 * Handler for the popular-list call: it forwards the listener and caller data to BaseHttpHandler
 * and names GetFeedSortResp as its response class.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

/**
 * 获得热门列表
 *
 */
public class GetFeedSortHandler extends BaseHttpHandler
{

	public GetFeedSortHandler(HttpResponseListener listener, Object userData)
	{
		super(listener, userData);
	}

	@Override
	public Class<?> getResponseClazz()
	{
		return GetFeedSortResp.class;
	}
}
