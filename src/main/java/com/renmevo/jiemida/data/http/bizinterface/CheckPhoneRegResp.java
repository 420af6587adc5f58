/*
 * Response of the phone-registration check, whose BaseResponse payload is an Integer.
 */
package com.renmevo.jiemida.data.http.bizinterface;

/**
 * 手机号码是否注册接口Response
 * 
 */
public class CheckPhoneRegResp extends BaseResponse<Integer> {

	private static final long serialVersionUID = 1L;

}
