/*
 * Handler for the feedback call: it hands the listener and caller data to BaseHttpHandler and
 * reports FeedBackResp as its response class.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

/**
 * 用户反馈请求handler
 */
public class FeedBackHandler extends BaseHttpHandler
{

    public FeedBackHandler(HttpResponseListener listener, Object userData)
    {
        super(listener, userData);
    }

    @Override
    public Class<?> getResponseClazz()
    {
        return FeedBackResp.class;
    }

}
