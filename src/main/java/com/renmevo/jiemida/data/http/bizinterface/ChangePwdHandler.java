/*
 * Names ChangePwdResp as the reply type of the password change, passing the listener and user data
 * to the base handler.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

public class ChangePwdHandler extends BaseHttpHandler {
    public ChangePwdHandler(HttpResponseListener listener, Object userData) {
        super(listener, userData);
    }

    @Override
    public Class<?> getResponseClazz() {
        return ChangePwdResp.class;
    }
}
