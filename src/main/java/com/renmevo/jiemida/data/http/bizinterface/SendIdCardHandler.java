/*
 * Handler that forwards its listener and user data to BaseHttpHandler and returns SendIdCardResp
 * from getResponseClazz.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

public class SendIdCardHandler extends BaseHttpHandler {


    public SendIdCardHandler(HttpResponseListener responseListener,Object userData) {
        super(responseListener,userData);
    }

    @Override
    public Class<?> getResponseClazz() {
        return SendIdCardResp.class;
    }
}
