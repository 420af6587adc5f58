/*
 * Marks a pushed message as read by sending its push id and a numeric type.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

public class SetMessageReadedNewReq extends BaseRequest{
	private static final long serialVersionUID = 1L;

	public SetMessageReadedNewReq(String pushId,int type) {
		super.add("pushId",pushId);
		// The int type is sent as its decimal text, so 2 becomes "2".
		super.add("type",String.valueOf(type));
	}

	@Override
	public String getUrl() {
		return JMiCst.REQUEST_API.SET_MESSAGE_READED_NEW;
	}
}
