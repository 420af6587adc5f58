/*
 * Handler that forwards its listener and user data to BaseHttpHandler and returns
 * SendLogisticsMessageResp from getResponseClazz, nothing more.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

public class SendLogisticsMessageHandler extends BaseHttpHandler {


    public SendLogisticsMessageHandler(HttpResponseListener responseListener,Object userData) {
        super(responseListener,userData);
    }


    @Override
    public Class<?> getResponseClazz() {
        return SendLogisticsMessageResp.class;
    }
}
