/*
 * Passes the listener and caller data to the base HTTP handler. It reports GetOrderSignResp as the
 * response class for order sign calls.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

public class GetOrderSignHandler extends BaseHttpHandler {

	public GetOrderSignHandler(HttpResponseListener listener, Object userData) {
		super(listener, userData);
	}

	@Override
	public Class<?> getResponseClazz() {
		return GetOrderSignResp.class;
	}

}
