/*
 * Handler that forwards its listener and user data to BaseHttpHandler and returns
 * SendLogisticsRSAddressResp from getResponseClazz, its only added behavior.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

public class SendLogisticsRSAddressHandler extends BaseHttpHandler {


    public SendLogisticsRSAddressHandler(HttpResponseListener responseListener,Object userData) {
        super(responseListener, userData);
    }

    @Override
    public Class<?> getResponseClazz() {
        return SendLogisticsRSAddressResp.class;
    }
}
