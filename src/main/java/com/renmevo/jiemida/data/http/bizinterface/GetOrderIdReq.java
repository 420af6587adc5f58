/*
 * Sends the given id as the batchPayNo parameter to the GET_ORDERID endpoint. The URL does not
 * depend on the id.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

public class GetOrderIdReq extends BaseRequest {
	private static final long serialVersionUID = 1L;

	public GetOrderIdReq(String id) {
		add("batchPayNo", id);
	}

	@Override
	public String getUrl() {
		return JMiCst.REQUEST_API.GET_ORDERID;
	}
}
