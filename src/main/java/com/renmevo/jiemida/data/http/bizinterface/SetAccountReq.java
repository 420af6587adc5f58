/*
 * Builds the phone-binding request from country, phone, verification code and password, with fixed
 * account-type and login-name values.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;
import com.renmevo.jiemida.utils.base.MD5Utils;

public class SetAccountReq extends BaseRequest {
	private static final long serialVersionUID = 1L;

	/**
	 * This form adds no parameters.
	 */
	public SetAccountReq() {

	}

    public SetAccountReq(String country, String phone, String phoneCode, String password) {
        super.add("country", country);
        super.add("phone", phone);
        super.add("code", phoneCode);
        // thirdAccountType is the constant "3" for every request built by this constructor.
        super.add("thirdAccountType", "3");
        // Only the MD5 digest of the password is added, under the key token.
        super.add("token", MD5Utils.md5String(password));
        // loginname is the phone with a TEL: prefix, so phone 12345 gives "TEL:12345".
        super.add("loginname", "TEL:" + phone);
    }

    @Override
	public String getUrl() {
		return JMiCst.REQUEST_API.BUNDLE_PHONE;
	}

}
