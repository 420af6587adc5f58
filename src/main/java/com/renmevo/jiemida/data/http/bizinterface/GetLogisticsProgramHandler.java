/*
 * Hands the listener and caller data to the base HTTP handler. It names GetLogisticsProgramResp as
 * the class for logistics program replies.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

public class GetLogisticsProgramHandler extends BaseHttpHandler {

	public GetLogisticsProgramHandler(HttpResponseListener listener,
			Object userData) {
		super(listener, userData);
	}

	@Override
	public Class<?> getResponseClazz() {
		return GetLogisticsProgramResp.class;
	}

}
