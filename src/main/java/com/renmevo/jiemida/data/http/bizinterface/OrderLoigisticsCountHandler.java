/*
 * Handler that passes the listener and user data straight to BaseHttpHandler and returns
 * OrderLoigisticsCountResp from getResponseClazz, its only added behavior.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

public class OrderLoigisticsCountHandler extends BaseHttpHandler {


    public OrderLoigisticsCountHandler(HttpResponseListener responseListener,Object userData) {
        super(responseListener,userData);
    }

    @Override
    public Class<?> getResponseClazz() {
        return OrderLoigisticsCountResp.class;
    }
}
