/*
 * Wires a listener and caller data into the base handler, and maps user-update replies to
 * UpdateUserResp.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

public class UpdateUserHandler extends BaseHttpHandler{
	public UpdateUserHandler(HttpResponseListener baseHttpListener,
			Object userData) {
		super(baseHttpListener, userData);
	}

	@Override
	public Class<?> getResponseClazz() {
		return UpdateUserResp.class;
	}

}
