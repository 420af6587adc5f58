/*
 * Request that adds no parameters of its own and points at the GET_SERVER_TIME endpoint.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

public class GetServerTimeReq extends BaseRequest {
	private static final long serialVersionUID = 1L;

	@Override
	public String getUrl() {
		return JMiCst.REQUEST_API.GET_SERVER_TIME;
	}

}
