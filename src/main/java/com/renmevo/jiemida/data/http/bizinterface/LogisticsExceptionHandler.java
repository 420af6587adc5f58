/*
 * Ties the logistics-exception call to its response type. getResponseClazz returns
 * LogisticsExceptionResp, and the constructor passes the listener and the user data unchanged to
 * BaseHttpHandler.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

public class LogisticsExceptionHandler extends BaseHttpHandler {

    public LogisticsExceptionHandler(HttpResponseListener httpResponseListener, Object userData) {
        super(httpResponseListener, userData);
    }

    @Override
    public Class<?> getResponseClazz() {
        return LogisticsExceptionResp.class;
    }

}
