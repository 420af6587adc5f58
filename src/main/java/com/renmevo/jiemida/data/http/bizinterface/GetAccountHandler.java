/*
 * Handler for the account-info call: it forwards the listener and caller data to BaseHttpHandler
 * and names GetAccountInfoResp as its response class.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

public class GetAccountHandler extends BaseHttpHandler
{

    public GetAccountHandler(HttpResponseListener listener, Object userData)
    {
        super(listener, userData);
    }

    @Override
    public Class<?> getResponseClazz()
    {
        return GetAccountInfoResp.class;
    }
}
