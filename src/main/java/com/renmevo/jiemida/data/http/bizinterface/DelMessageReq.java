/*
 * Request that deletes messages by sending the pushIds string, as given, to DELETE_MESSAGE.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

/**
 * 删除消息接口Request
 * 
 */
public class DelMessageReq extends BaseRequest {

	private static final long serialVersionUID = 1L;

	/**
	 * pushIds is passed to add without the blank check that the logistics delete requests make.
	 */
	public DelMessageReq(String pushIds) {
		super();
		add("pushIds", pushIds);
	}

	@Override
	public String getUrl() {
		// 返回接口地址DELETE_MESSAGE
		return JMiCst.REQUEST_API.DELETE_MESSAGE;
	}
}
