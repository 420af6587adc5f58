/*
 * Sets CheckPhoneCodeResp as the reply type of the phone-code check, forwarding the listener and
 * user data to BaseHttpHandler.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

public class CheckPhoneCodeHandler extends BaseHttpHandler {
    public CheckPhoneCodeHandler(HttpResponseListener listener, Object userData) {
        super(listener, userData);
    }

    @Override
    public Class<?> getResponseClazz() {
        return CheckPhoneCodeResp.class;
    }
}
