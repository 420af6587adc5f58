/*
 * Request that checks an SMS code, sending the phone number and the code as URL path segments
 * rather than as added parameters.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

/**
 * 检查验证码正确与否Request
 * 
 */
public class CheckSmsCodeReq extends BaseRequest {

	private static final long serialVersionUID = 1L;

	/** 电话号码 */
	private String tel;

	/** 验证码 */
	private String checkCode;

	public CheckSmsCodeReq(String tel, String checkCode) {
		this.tel = tel;
		this.checkCode = checkCode;
	}

	/**
	 * Changing tel after construction changes the URL, because getUrl reads the field on each
	 * call.
	 */
	public void setTel(String tel) {
		this.tel = tel;
	}

	/**
	 * Appends tel, a slash and checkCode to CHECK_SMS_CODE, so tel "123" and code "456" give
	 * CHECK_SMS_CODE + "123/456", and a null field becomes the text "null".
	 */
	@Override
	public String getUrl() {
		// 返回接口地址 CHECK_SMS_CODE
		return JMiCst.REQUEST_API.CHECK_SMS_CODE + tel + "/" + checkCode;
	}

}
