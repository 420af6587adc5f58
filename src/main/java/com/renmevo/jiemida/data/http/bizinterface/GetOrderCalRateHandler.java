/*
 * Hands the listener and caller data to the base HTTP handler. It reports GetOrderCalRateResp as
 * the class for replies to this call.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

public class GetOrderCalRateHandler extends BaseHttpHandler{
    public GetOrderCalRateHandler(HttpResponseListener listener, Object userData) {
        super(listener, userData);
    }

    @Override
    public Class<?> getResponseClazz() {
        return GetOrderCalRateResp.class;
    }
}
