/*
 * Handler for reporting a logistics exception: passes the listener and userData to BaseHttpHandler
 * and declares LogisticsSendExceptionResp as its response class.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

public class LogisticsSendExceptionHandler extends BaseHttpHandler {

	public LogisticsSendExceptionHandler(HttpResponseListener mRl,
			Object userData) {
		super(mRl, userData);
	}

	@Override
	public Class<?> getResponseClazz() {
		return LogisticsSendExceptionResp.class;
	}

}
