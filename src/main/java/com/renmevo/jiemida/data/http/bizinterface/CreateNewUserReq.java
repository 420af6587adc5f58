/*
 * Request that completes a new user's profile at CREATE_NEW_USER, with all five values added as
 * parameters.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

/**
 * 完善用户信息接口Request
 * 
 */
public class CreateNewUserReq extends BaseRequest {

	private static final long serialVersionUID = 1L;

	/**
	 * The nickname argument is sent under the key "name", while the other four use their argument
	 * names as keys.
	 */
	public CreateNewUserReq(String nickname, String avatar, String region, String shortCode, String userId) {
		add("name", nickname);
		add("avatar", avatar);
		add("region", region);
		add("shortCode", shortCode);
		add("userId", userId);

	}

	/**
	 * Calls add with the shortCode key a second time, after the constructor has already added one.
	 */
	public void setShortCode(String shortCode) {
		add("shortCode", shortCode);
	}

	@Override
	public String getUrl() {
		// 返回接口地址 CREATE_NEW_USER
		return JMiCst.REQUEST_API.CREATE_NEW_USER;
	}

}
