/*
 * Handler for the home tab list call: it forwards the listener and caller data to BaseHttpHandler
 * and names GetHomeTabsResp as the class of its response.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

/**
 * 获取首页tab类表
 * 
 * @category com.renmevo.jiemida.data.http.bizinterface
 *
 */
public class GetHomeTabsHandler extends BaseHttpHandler
{
    public GetHomeTabsHandler(HttpResponseListener listener, Object userData)
    {
        super(listener, userData);
    }

    @Override
    public Class<?> getResponseClazz()
    {
        return GetHomeTabsResp.class;
    }

}
