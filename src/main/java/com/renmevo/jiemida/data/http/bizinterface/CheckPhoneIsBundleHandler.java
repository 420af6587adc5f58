/*
 * Attaches CheckPhoneIsBundleResp as the reply type for checking whether a phone is bundled,
 * passing the listener and user data to the base handler.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

public class CheckPhoneIsBundleHandler extends BaseHttpHandler {
    public CheckPhoneIsBundleHandler(HttpResponseListener listener, Object userData){
        super(listener, userData);
    }
    @Override
    public Class<?> getResponseClazz() {
        return CheckPhoneIsBundleResp.class;
    }
}
