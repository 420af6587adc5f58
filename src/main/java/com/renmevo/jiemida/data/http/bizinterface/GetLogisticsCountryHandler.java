/*
 * Handler for the logistics country list call: it forwards the listener and caller data to
 * BaseHttpHandler and names GetLogisticsCountryResp as the class of the response it reports.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

/**
 * 获取物流国家列表请求
 * 
 * @category com.renmevo.jiemida.data.http.bizinterface
 *
 */
public class GetLogisticsCountryHandler extends BaseHttpHandler
{

    public GetLogisticsCountryHandler(HttpResponseListener listener, Object userData)
    {
        super(listener, userData);
    }

    @Override
    public Class<?> getResponseClazz()
    {
        return GetLogisticsCountryResp.class;
    }

}
