/*
 * Wires a listener and caller data into the base handler, and names
 * SendLogisticsUpdateOldProductResp as the class that update-old-product replies map to.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

public class SendLogisticsUpdateOldProductHandler extends BaseHttpHandler {

	public SendLogisticsUpdateOldProductHandler(HttpResponseListener baseHttpListener,
			Object userData) {
		super(baseHttpListener, userData);
	}

	@Override
	public Class<?> getResponseClazz() {
		return SendLogisticsUpdateOldProductResp.class;
	}

}
