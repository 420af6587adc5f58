/*
 * Handler for new-user code checks: passes the listener and userData to BaseHttpHandler and
 * declares NewUserCheckCodeResp as its response class.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

public class NewUserCheckCodeHandler extends BaseHttpHandler {

	public NewUserCheckCodeHandler(HttpResponseListener mRl, Object userData) {
		super(mRl, userData);
	}

	@Override
	public Class<?> getResponseClazz() {
		return NewUserCheckCodeResp.class;
	}

}
