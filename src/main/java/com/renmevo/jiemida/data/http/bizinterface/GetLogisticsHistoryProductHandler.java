/*
 * Passes the response listener and caller data on to the base HTTP handler. It reports
 * GetLogisticsHistoryProductResp as the class for this call's replies.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

public class GetLogisticsHistoryProductHandler extends BaseHttpHandler {

	public GetLogisticsHistoryProductHandler(HttpResponseListener listener,
			Object userData) {
		super(listener, userData);
	}

	@Override
	public Class<?> getResponseClazz() {
		return GetLogisticsHistoryProductResp.class;
	}

}
