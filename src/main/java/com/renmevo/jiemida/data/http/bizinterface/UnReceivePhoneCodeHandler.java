/*
 * Wires a listener and caller data into the base handler, and maps the code-not-received replies
 * to UnReceivePhoneCodeResp.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

public class UnReceivePhoneCodeHandler extends BaseHttpHandler{
	public UnReceivePhoneCodeHandler(HttpResponseListener baseHttpListener,
			Object userData) {
		super(baseHttpListener, userData);
	}

	@Override
	public Class<?> getResponseClazz() {
		return UnReceivePhoneCodeResp.class;
	}
}
