/*
 * Wires a listener and caller data into the base handler, and maps mark-message-read replies to
 * SetMessageReadedNewResp.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

public class SetMessageReadedNewHandler  extends BaseHttpHandler {

	public SetMessageReadedNewHandler(HttpResponseListener baseHttpListener,
			Object userData) {
		super(baseHttpListener, userData);
	}

	@Override
	public Class<?> getResponseClazz() {
		return SetMessageReadedNewResp.class;
	}

}
