/*
 * Hands the listener and caller data to the base HTTP handler. It reports GetSmsCodeResp as the
 * response class for SMS code calls.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

public class GetSmsCodeHandler extends BaseHttpHandler {

	public GetSmsCodeHandler(HttpResponseListener listener, Object userData) {
		super(listener, userData);
	}

	@Override
	public Class<?> getResponseClazz() {
		return GetSmsCodeResp.class;
	}

}
