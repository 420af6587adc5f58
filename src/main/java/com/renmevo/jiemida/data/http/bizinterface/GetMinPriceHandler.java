/*
 * Passes the listener and caller data to the base HTTP handler. It reports GetMinPriceResp as the
 * response class for minimum-price calls.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

public class GetMinPriceHandler extends BaseHttpHandler {

	public GetMinPriceHandler(HttpResponseListener listener, Object userData) {
		super(listener, userData);
	}

	@Override
	public Class<?> getResponseClazz() {
		return GetMinPriceResp.class;
	}

}
