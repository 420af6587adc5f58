/*
 * Request for the CHECK_PHONE_IS_BUNDLE endpoint; the constructor adds the given phone number
 * under the key phone.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

/**
 * 手机号码是否已绑定接口Request
 */
public class CheckPhoneIsBundleReq extends BaseRequest {

	private static final long serialVersionUID = 1L;

	public CheckPhoneIsBundleReq(String phone) {
		add("phone", phone);
	}

	@Override
	public String getUrl() {
		return JMiCst.REQUEST_API.CHECK_PHONE_IS_BUNDLE;
	}

}
