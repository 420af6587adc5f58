/*
 * Hands the listener and caller data to the base HTTP handler. It reports GetServerTimeResp as the
 * response class for server time calls.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

public class GetServerTimeHandler extends BaseHttpHandler {

	public GetServerTimeHandler(HttpResponseListener listener, Object userData) {
		super(listener, userData);
	}

	@Override
	public Class<?> getResponseClazz() {
		return GetServerTimeResp.class;
	}

}
