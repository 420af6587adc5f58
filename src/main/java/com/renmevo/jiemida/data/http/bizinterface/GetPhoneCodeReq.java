/*
 * Sends country and phone as two parameters to the SEDN_PHONE_CODE endpoint. Both are added in the
 * constructor, and no method here changes them later.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

public class GetPhoneCodeReq extends BaseRequest {
	private static final long serialVersionUID = 6019722951068516313L;

	public GetPhoneCodeReq(String country, String phone) {
		add("country", country);
		add("phone", phone);
	}

	@Override
	public String getUrl() {
		return JMiCst.REQUEST_API.SEDN_PHONE_CODE;
	}

}
