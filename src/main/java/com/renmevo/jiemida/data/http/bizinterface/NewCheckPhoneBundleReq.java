package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

/**
 * the request entity for check phone is bundled or not
 * <br/>
 */
public class NewCheckPhoneBundleReq extends BaseRequest {
	private static final long serialVersionUID = 1L;

	/**
	 * Both phone and userId are added as given, with no blank check.
	 */
	public NewCheckPhoneBundleReq(String phone, String userId) {
		super();
		this.add("phone", phone);
		this.add("userId", userId);
	}

	@Override
	public String getUrl() {
		return JMiCst.REQUEST_API.CHECK_PHONE_IS_BUNDLE_NEW;
	}
}
