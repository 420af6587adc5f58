/*
 * Hands the listener and caller data to the base HTTP handler. It reports GetProductResp as the
 * response class for product list calls.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

public class GetProductHandler extends BaseHttpHandler {
	public GetProductHandler(HttpResponseListener listener, Object userData) {
		super(listener, userData);
	}

	@Override
	public Class<?> getResponseClazz() {
		return GetProductResp.class;
	}
}
