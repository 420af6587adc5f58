/*
 * Passes the listener and caller data to the base HTTP handler. It names GetSetUpResp as the
 * response class for setup calls.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

public class GetSetUpHandler extends BaseHttpHandler {

	public GetSetUpHandler(HttpResponseListener listener, Object userData) {
		super(listener, userData);
	}

	@Override
	public Class<?> getResponseClazz() {
		return GetSetUpResp.class;
	}

}
