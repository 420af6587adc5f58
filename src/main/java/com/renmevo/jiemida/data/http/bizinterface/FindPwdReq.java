/*
 * Password-reset request whose parameters are all set in the constructor; getUrl returns FIND_PWD.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;
import com.renmevo.jiemida.utils.base.MD5Utils;

/**
 * 忘记密码登陆
 *
 */
public class FindPwdReq extends BaseRequest
{
	private static final long serialVersionUID = 1L;

	/**
	 * Country code, phone and code go in as given, but newPassword carries the result of
	 * MD5Utils.md5String(newPwd), not the raw password.
	 */
	public FindPwdReq(String countryCode, String phone, String code, String newPwd)
	{
		add("country", countryCode);
		add("phone", phone);
		add("code", code);
		add("newPassword", MD5Utils.md5String(newPwd));
	}


	@Override
	public String getUrl()
	{
		return JMiCst.REQUEST_API.FIND_PWD;
	}
}
