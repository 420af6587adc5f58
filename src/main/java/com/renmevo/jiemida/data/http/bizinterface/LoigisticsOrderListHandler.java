/*
 * Handler for the order list: passes the listener and userData to BaseHttpHandler and declares
 * LoigisticsOrderListResp as its response class.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

public class LoigisticsOrderListHandler extends BaseHttpHandler {

	public LoigisticsOrderListHandler(HttpResponseListener mRl, Object userData) {
		super(mRl, userData);
	}

	@Override
	public Class<?> getResponseClazz() {
		return LoigisticsOrderListResp.class;
	}

}
