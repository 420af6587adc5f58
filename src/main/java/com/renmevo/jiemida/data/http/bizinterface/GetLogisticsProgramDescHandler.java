/*
 * Hands the listener and caller data to the base HTTP handler. It reports
 * GetLogisticsProgramDescResp as the class for replies to a program description request.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

public class GetLogisticsProgramDescHandler extends BaseHttpHandler {

	public GetLogisticsProgramDescHandler(HttpResponseListener listener,
			Object userData) {
		super(listener, userData);
	}

	@Override
	public Class<?> getResponseClazz() {
		return GetLogisticsProgramDescResp.class;
	}
}
