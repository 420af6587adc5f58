/*
 * Handler for mobile invites: passes the listener and userData to BaseHttpHandler and declares
 * MobileInviteResp as its response class.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

public class MobileInviteHandler extends BaseHttpHandler {

	public MobileInviteHandler(HttpResponseListener mRl, Object userData) {
		super(mRl, userData);
	}

	@Override
	public Class<?> getResponseClazz() {
		return MobileInviteResp.class;
	}

}
