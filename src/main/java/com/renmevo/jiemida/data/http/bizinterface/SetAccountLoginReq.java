/*
 * Sends one value to the account-login endpoint.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

public class SetAccountLoginReq extends BaseRequest {
	private static final long serialVersionUID = 1L;
	
	public SetAccountLoginReq(String result) {
		// The single constructor argument is sent under the key userId.
		super.add("userId",result);

	}

	@Override
	public String getUrl() {
		return JMiCst.REQUEST_API.SET_ACCOUNT_LOGIN;
	}
}
