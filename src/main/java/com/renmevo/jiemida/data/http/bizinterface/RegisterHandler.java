/*
 * Handler that forwards its listener and user data to BaseHttpHandler and returns RegisterResp
 * from getResponseClazz.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

public class RegisterHandler extends BaseHttpHandler {


    public RegisterHandler(HttpResponseListener responseListener,Object userData) {
        super(responseListener,userData);
    }


    @Override
    public Class<?> getResponseClazz() {
        return RegisterResp.class;
    }


}
