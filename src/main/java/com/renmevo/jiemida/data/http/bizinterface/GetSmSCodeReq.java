/*
 * Builds the SMS code request by appending uid to the GET_SMS_CODE path instead of sending it as a
 * parameter. getUrl reads uid at call time, so setUid changes the path.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

public class GetSmSCodeReq extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String uid;

	
	public GetSmSCodeReq(String uid) 
	{
		this.uid = uid;			
	}

	
	public void setUid(String uid) {
		this.uid = uid;
	}

	@Override
	public String getUrl() {
		return JMiCst.REQUEST_API.GET_SMS_CODE + uid;
	}
}
