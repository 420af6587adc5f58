/*
 * Handler for the password-recovery call: it forwards the listener and caller data to
 * BaseHttpHandler and names FindPwdResp as its response class.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

/**
 * 找回密码
 *
 */
public class FindPwdHandler extends BaseHttpHandler
{
    public FindPwdHandler(HttpResponseListener listener, Object userData)
    {
        super(listener, userData);
    }

    @Override
    public Class<?> getResponseClazz()
    {
        return FindPwdResp.class;
    }

}
