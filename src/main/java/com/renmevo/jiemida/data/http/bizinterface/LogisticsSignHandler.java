/*
 * Handler for the sign call: passes the listener and userData to BaseHttpHandler and declares
 * LogisticsSignResp as its response class.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

public class LogisticsSignHandler extends BaseHttpHandler {

	public LogisticsSignHandler(HttpResponseListener mRl, Object userData) {
		super(mRl, userData);
	}

	@Override
	public Class<?> getResponseClazz() {
		return LogisticsSignResp.class;
	}

}
