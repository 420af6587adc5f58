/*
 * Request for a page of message history sent to MESSAGE_HISTORY, keyed by message types, a
 * reference time, a page size and a direction.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

public class MessageHistoryReq extends BaseRequest {

	private static final long serialVersionUID = 1L;

	public MessageHistoryReq(String types, long oldTime, int size, String upOrDown) {
		super();
		// types must be non-null, since calling toString on null throws a NullPointerException.
		this.add("types", types.toString());
		this.add("oldTime", String.valueOf(oldTime));
		this.add("size", String.valueOf(size));
		this.add("upOrDown", upOrDown);
	}

	@Override
	public String getUrl() {
		return JMiCst.REQUEST_API.MESSAGE_HISTORY;
	}

}
