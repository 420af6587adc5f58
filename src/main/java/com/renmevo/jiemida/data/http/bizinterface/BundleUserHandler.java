/*
 * Attaches BundleUserResp as the reply type of the bundle-user call, and forwards the listener and
 * user data to the base handler.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

public class BundleUserHandler extends BaseHttpHandler {
    public BundleUserHandler(HttpResponseListener listener, Object userData){
        super(listener, userData);
    }
    @Override
    public Class<?> getResponseClazz() {
        return BundleUserResp.class;
    }
}
