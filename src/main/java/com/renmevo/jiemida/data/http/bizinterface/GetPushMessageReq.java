/*
 * Requests push messages, optionally with a type parameter. The type is added by either the
 * one-argument constructor or setType. The URL is the same whether or not a type is given.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

public class GetPushMessageReq extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String type;

	public GetPushMessageReq() {
	}

	public GetPushMessageReq(String type) {
		add("type", type);
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
		add("type", type);
	}

	@Override
	public String getUrl() {
		return JMiCst.REQUEST_API.GET_PUSH_MESSAGE;
	}

}
