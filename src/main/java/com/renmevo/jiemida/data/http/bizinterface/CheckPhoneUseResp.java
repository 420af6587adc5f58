/*
 * Response of the user-and-phone duplicate check, which carries a Boolean payload.
 */
package com.renmevo.jiemida.data.http.bizinterface;

/**
 * 判断用户的User和phone是否重复接口Response
 * 
 */
public class CheckPhoneUseResp extends BaseResponse<Boolean> {

	private static final long serialVersionUID = 1L;

}
