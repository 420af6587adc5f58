/*
 * Wires a response listener and caller data into the base HTTP handler, and gives
 * SendLogisticsTransitWarehouseResp as the class that transit-warehouse replies map to.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

public class SendLogisticsTransitWarehouseHandler extends BaseHttpHandler {

	public SendLogisticsTransitWarehouseHandler(HttpResponseListener baseHttpListener,
			Object userData) {
		super(baseHttpListener, userData);
	}

	@Override
	public Class<?> getResponseClazz() {
		return SendLogisticsTransitWarehouseResp.class;
	}

}
