/*
 * Handler that passes the listener and userData to BaseHttpHandler and declares
 * ModifyCannotButResp as its response class.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

public class ModifyCannotHandler extends BaseHttpHandler {

	public ModifyCannotHandler(HttpResponseListener mRl, Object userData) {
		super(mRl, userData);
	}

	@Override
	public Class<?> getResponseClazz() {
		return ModifyCannotButResp.class;
	}

}
