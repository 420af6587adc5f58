/*
 * Reply for the profile update, whose payload is a Boolean.
 */
package com.renmevo.jiemida.data.http.bizinterface;

public class UpdateUserResp extends BaseResponse<Boolean>{
	
	private static final long serialVersionUID = 1L;
}
