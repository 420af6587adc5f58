/*
 * Names AuthSellerCheckMoneyResp as the reply type for the seller money check, passing the
 * listener and user data to BaseHttpHandler.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

public class AuthSellerCheckMoneyHandler extends BaseHttpHandler {

    public AuthSellerCheckMoneyHandler(HttpResponseListener listener, Object userData) {
        super(listener, userData);
    }

    @Override
    public Class<?> getResponseClazz() {
        return AuthSellerCheckMoneyResp.class;
    }
}
