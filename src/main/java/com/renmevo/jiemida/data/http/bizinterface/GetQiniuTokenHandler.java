/*
 * Hands the listener and caller data to the base HTTP handler. It names GetQiniuTokenResp as the
 * response class for token calls.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

public class GetQiniuTokenHandler extends BaseHttpHandler {

	public GetQiniuTokenHandler(HttpResponseListener listener, Object userData) {
		super(listener, userData);
	}

	@Override
	public Class<?> getResponseClazz() {
		return GetQiniuTokenResp.class;
	}

}
