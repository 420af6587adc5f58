/*
 * Handler for the transit-message call: passes the listener and userData to BaseHttpHandler and
 * declares LogisticsTransitMessageResp as its response class.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

public class LogisticsTransitMessageHandler extends BaseHttpHandler {

	public LogisticsTransitMessageHandler(HttpResponseListener mRl,
			Object userData) {
		super(mRl, userData);
	}

	@Override
	public Class<?> getResponseClazz() {
		return LogisticsTransitMessageResp.class;
	}

}
