/*
 * Handler for the receive-duty call: passes the listener and userData to BaseHttpHandler and
 * declares LogisticsReceiveDutyResp as its response class.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

public class LogisticsReceiveDutyHandler extends BaseHttpHandler {

	public LogisticsReceiveDutyHandler(HttpResponseListener mRl,
			Object userData) {
		super(mRl, userData);
	}

	@Override
	public Class<?> getResponseClazz() {
		return LogisticsReceiveDutyResp.class;
	}

}
