/*
 * Handler for the transit-warehouse call: passes the listener and userData to BaseHttpHandler and
 * declares LogisticsTransitWarehouseResp as its response class.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

public class LogisticsTransitWarehouseHandler extends BaseHttpHandler {

	public LogisticsTransitWarehouseHandler(HttpResponseListener mRl,
			Object userData) {
		super(mRl, userData);
	}

	@Override
	public Class<?> getResponseClazz() {
		return LogisticsTransitWarehouseResp.class;
	}

}
