/*
 * Links the seller-info request to AuthSellInfoResp as its reply type, forwarding the listener and
 * user data to the base handler.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

public class AuthSellInfoHandler extends BaseHttpHandler {

    public AuthSellInfoHandler(HttpResponseListener listener, Object userData) {
        super(listener, userData);
    }

    @Override
    public Class<?> getResponseClazz() {
        return AuthSellInfoResp.class;
    }
}
