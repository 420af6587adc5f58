/*
 * Handler for the contact-status call: it forwards the listener and caller data to BaseHttpHandler
 * and names GetContactsStatusResp as the class of its response.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

/**
 * 获取联系人状态请求Handler
 * 
 */
public class GetContactsStatusHandler extends BaseHttpHandler
{

    public GetContactsStatusHandler(HttpResponseListener listener, Object userData)
    {
        super(listener, userData);
    }

    @Override
    public Class<?> getResponseClazz()
    {
        return GetContactsStatusResp.class;
    }
}
