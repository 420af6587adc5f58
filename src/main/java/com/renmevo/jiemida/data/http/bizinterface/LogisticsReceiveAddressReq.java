/*
 * Request for an order's receive address, holding one parameter and pointing at the
 * LOGISTICS_RECEIVE_ADDRESS endpoint.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

/** 
 * the request entity for change receive address  <br/>
 */
public class LogisticsReceiveAddressReq extends BaseRequest {
	private static final long serialVersionUID = 1L;

	public LogisticsReceiveAddressReq(String userId) {
		super();
		// The constructor argument named userId is sent under the key orderId.
		add("orderId", userId);
	}

	@Override
	public String getUrl() {
		return JMiCst.REQUEST_API.LOGISTICS_RECEIVE_ADDRESS;
	}

}
