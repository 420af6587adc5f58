/*
 * Handler for order edits: passes the listener and userData to BaseHttpHandler and declares
 * ModifyOrderResp as its response class.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

public class ModifyOrderHandler extends BaseHttpHandler {

	public ModifyOrderHandler(HttpResponseListener mRl, Object userData) {
		super(mRl, userData);
	}

	@Override
	public Class<?> getResponseClazz() {
		return ModifyOrderResp.class;
	}

}
