/*
 * Passes the listener and caller data to the base HTTP handler. It reports
 * GetSendLogisticsProgramDescResp as the class for replies to this description call.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

public class GetSendLogisticsProgramDescHandler extends BaseHttpHandler {

	public GetSendLogisticsProgramDescHandler(HttpResponseListener listener,
			Object userData) {
		super(listener, userData);
	}

	@Override
	public Class<?> getResponseClazz() {
		return GetSendLogisticsProgramDescResp.class;
	}
}
