/*
 * Handler for the headline call: it forwards the listener and caller data to BaseHttpHandler and
 * names GetHeadlineResp as its response class.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

/**
 * 获取辟谣病毒头条请求Handler
 *
 */
public class GetHeadlineHandler extends BaseHttpHandler
{

	public GetHeadlineHandler(HttpResponseListener listener, Object userData) {
		super(listener, userData);
	}

    @Override
    public Class<?> getResponseClazz()
    {
        return GetHeadlineResp.class;
    }
}
