/*
 * Ties the after-send logistics handler to AfterSendLogisticsTransitMessageResp as its reply type,
 * and passes the listener and user data to BaseHttpHandler.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

public class AfterSendLogisticsTransitMessageHandler extends BaseHttpHandler {
    public AfterSendLogisticsTransitMessageHandler(HttpResponseListener listener, Object userData) {
        super(listener, userData);
    }

    @Override
    public Class<?> getResponseClazz() {
        return AfterSendLogisticsTransitMessageResp.class;
    }
}
