/*
 * Handler that forwards its listener and user data to BaseHttpHandler and returns
 * SendLogisticsProductResp from getResponseClazz, its only added behavior.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

public class SendLogisticsProductHandler extends BaseHttpHandler {


    public SendLogisticsProductHandler(HttpResponseListener responseListener,Object userData) {
        super(responseListener,userData);
    }


    @Override
    public Class<?> getResponseClazz() {
        return SendLogisticsProductResp.class;
    }
}
