/*
 * Parameterless request that only supplies the MOBILE_INVITE constant as its URL.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

/**
 * 手机邀请接口Request (没有调用方设置参数)
 */
public class MobileInviteReq extends BaseRequest {

	private static final long serialVersionUID = 1L;

	@Override
	public String getUrl() {
		return JMiCst.REQUEST_API.MOBILE_INVITE;
	}

}
