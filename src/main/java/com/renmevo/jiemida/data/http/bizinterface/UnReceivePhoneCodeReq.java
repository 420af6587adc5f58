/*
 * Reports to the server that a phone verification code did not arrive.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

public class UnReceivePhoneCodeReq extends BaseRequest {
	private static final long serialVersionUID = 1L;
	
	public UnReceivePhoneCodeReq(String id,String country,String phone) {
		// The id argument is sent as userId, along with country and phone.
		super.add("userId", id);
		super.add("country", country);
        super.add("phone", phone);
	}
	
	@Override
	public String getUrl() {
		return JMiCst.REQUEST_API.UNRECEIVE_PHONE_CODE;
	}
}
