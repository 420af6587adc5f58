/*
 * Ties the product-value call to its response type. getResponseClazz returns LogisticsProductResp,
 * and the constructor passes the listener and the user data unchanged to BaseHttpHandler.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

public class LogisticsProductHandler extends BaseHttpHandler {

    public LogisticsProductHandler(HttpResponseListener httpResponseListener, Object userData) {
        super(httpResponseListener, userData);
    }

    @Override
    public Class<?> getResponseClazz() {
        return LogisticsProductResp.class;
    }

}
