/*
 * Response of the user-profile completion call, which carries a Boolean payload.
 */
package com.renmevo.jiemida.data.http.bizinterface;

/**
 * 完善用户信息接口Response
 * 
 */
public class CreateNewUserResp extends BaseResponse<Boolean> {

	private static final long serialVersionUID = 1L;

}
