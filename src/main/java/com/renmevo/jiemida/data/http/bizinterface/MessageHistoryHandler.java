/*
 * Handler for message history: passes the listener and userData to BaseHttpHandler and declares
 * MessageHistoryResp as its response class.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

public class MessageHistoryHandler extends BaseHttpHandler {

	public MessageHistoryHandler(HttpResponseListener mRl, Object userData) {
		super(mRl, userData);
	}

	@Override
	public Class<?> getResponseClazz() {
		return MessageHistoryResp.class;
	}

}
