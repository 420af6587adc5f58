/*
 * Sets BindAccountResp as the reply type of the account-binding call, passing the listener and
 * user data to BaseHttpHandler.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

public class BindAccountHandler extends BaseHttpHandler {

    public BindAccountHandler(HttpResponseListener listener, Object userData) {
        super(listener, userData);
    }

    @Override
    public Class<?> getResponseClazz() {
        return BindAccountResp.class;
    }

}
