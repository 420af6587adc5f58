package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

/**
 * 手机号码是否注册接口Request
 * 不带 check 时回包为 CheckPhoneRegResp (1 未注册, 2 已注册, 3 未注册但已绑定);
 * setCheck(true) 时回包为 CheckPhoneUseResp (true 表示号码可以绑定).
 */
public class CheckPhoneRegReq extends BaseRequest {

	private static final long serialVersionUID = 1L;

	public CheckPhoneRegReq(String phone) {
		add("phone", phone);
	}

	public void setCheck(boolean check) {
		add("check", String.valueOf(check));
	}

	@Override
	public String getUrl() {
		return JMiCst.REQUEST_API.CHECK_PHONE_REG;
	}

}
