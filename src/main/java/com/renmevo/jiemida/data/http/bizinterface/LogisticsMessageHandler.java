/*
 * Ties the logistics-query call to its response type. getResponseClazz returns
 * LogisticsMessageResp, and the constructor passes the listener and the user data unchanged to
 * BaseHttpHandler.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

public class LogisticsMessageHandler extends BaseHttpHandler {

    public LogisticsMessageHandler(HttpResponseListener httpResponseListener, Object userData) {
        super(httpResponseListener, userData);
    }

    @Override
    public Class<?> getResponseClazz() {
        return LogisticsMessageResp.class;
    }

}
