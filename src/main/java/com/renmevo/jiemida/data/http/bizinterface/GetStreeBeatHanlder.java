/*
 * Passes the listener and caller data to the base HTTP handler. It reports GetStreeBeatResp, named
 * as it stands, as the class for replies to this call.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

public class GetStreeBeatHanlder extends BaseHttpHandler {

	public GetStreeBeatHanlder(HttpResponseListener listener, Object userData) {
		super(listener, userData);
	}

	@Override
	public Class<?> getResponseClazz() {
		return GetStreeBeatResp.class;
	}

}
