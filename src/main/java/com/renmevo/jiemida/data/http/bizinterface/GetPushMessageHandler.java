/*
 * Passes the listener and caller data to the base HTTP handler. It reports GetPushMessageResp as
 * the class for push message replies.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

public class GetPushMessageHandler extends BaseHttpHandler {

	public GetPushMessageHandler(HttpResponseListener listener, Object userData) {
		super(listener, userData);
	}

	@Override
	public Class<?> getResponseClazz() {
		return GetPushMessageResp.class;
	}

}
