/*
 * Handler that forwards its listener and user data to BaseHttpHandler and returns
 * SendLogisticsTransitMessageResp from getResponseClazz, its only added behavior.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

public class SendLogisticsTransitMessageHandler extends BaseHttpHandler {


    public SendLogisticsTransitMessageHandler(HttpResponseListener responseListener,Object userData) {
        super(responseListener, userData);
    }

    @Override
    public Class<?> getResponseClazz() {
        return SendLogisticsTransitMessageResp.class;
    }
}
