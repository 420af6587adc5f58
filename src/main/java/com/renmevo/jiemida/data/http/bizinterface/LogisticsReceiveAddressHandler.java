/*
 * Handler for the receive-address call: passes the listener and userData to BaseHttpHandler and
 * declares LogisticsReceiveAddressResp as its response class.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

public class LogisticsReceiveAddressHandler extends BaseHttpHandler {

	public LogisticsReceiveAddressHandler(HttpResponseListener mRl,
			Object userData) {
		super(mRl, userData);
	}

	@Override
	public Class<?> getResponseClazz() {
		return LogisticsReceiveAddressResp.class;
	}

}
