/*
 * Handler for the phone-binding check: passes the listener and userData to BaseHttpHandler and
 * declares NewCheckPhoneBundleResp as its response class.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

public class NewCheckPhoneBundleHandler extends BaseHttpHandler {

	public NewCheckPhoneBundleHandler(HttpResponseListener mRl,
			Object userData) {
		super(mRl, userData);
	}

	@Override
	public Class<?> getResponseClazz() {
		return NewCheckPhoneBundleResp.class;
	}

}
