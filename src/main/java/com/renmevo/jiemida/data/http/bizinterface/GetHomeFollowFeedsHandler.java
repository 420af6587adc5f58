/*
 * Handler for the recommended follow-feed call: it forwards the listener and caller data to
 * BaseHttpHandler and names GetHomeFollowFeedsResp as the class of its response.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

/**
 * 获取首页推荐关注列表
 * 
 * @category com.renmevo.jiemida.data.http.bizinterface
 *
 */
public class GetHomeFollowFeedsHandler extends BaseHttpHandler
{

	public GetHomeFollowFeedsHandler(HttpResponseListener listener, Object userData)
	{
		super(listener, userData);
	}

	@Override
	public Class<?> getResponseClazz()
	{
		return GetHomeFollowFeedsResp.class;
	}

}
