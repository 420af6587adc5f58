/*
 * Wires a listener and caller data into the base handler, and maps contact-upload replies to
 * UploadContactsResp.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

public class UploadContactsHandler extends BaseHttpHandler {

	public UploadContactsHandler(HttpResponseListener baseHttpListener,
			Object userData) {
		super(baseHttpListener, userData);
	}

	@Override
	public Class<?> getResponseClazz() {
		return UploadContactsResp.class;
	}

}
