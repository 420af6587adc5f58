/*
 * Ties the voice-code call to its response type. getResponseClazz returns GetVoiceCodeResp, and
 * the constructor passes the listener and the user data unchanged to BaseHttpHandler.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

public class GetVoiceCodeHandler extends BaseHttpHandler {

    public GetVoiceCodeHandler(HttpResponseListener httpResponseListener, Object userData) {
        super(httpResponseListener, userData);
    }

    @Override
    public Class<?> getResponseClazz() {
        return GetVoiceCodeResp.class;
    }

}
