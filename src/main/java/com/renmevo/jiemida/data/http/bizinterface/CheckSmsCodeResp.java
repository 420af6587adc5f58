/*
 * Response of the SMS code check, which carries a Boolean payload.
 */
package com.renmevo.jiemida.data.http.bizinterface;

/**
 * 检查验证码正确与否Response
 * 
 */
public class CheckSmsCodeResp extends BaseResponse<Boolean> {

	private static final long serialVersionUID = 1L;

}
