/*
 * Hands the listener and caller data to the base HTTP handler. It names GetPhoneCodeResp as the
 * class for phone code replies.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

public class GetPhoneCodeHandler extends BaseHttpHandler {

	public GetPhoneCodeHandler(HttpResponseListener listener, Object userData) {
		super(listener, userData);
	}

	@Override
	public Class<?> getResponseClazz() {
		return GetPhoneCodeResp.class;
	}

}
