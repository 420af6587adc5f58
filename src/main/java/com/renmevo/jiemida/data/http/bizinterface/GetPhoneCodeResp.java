/*
 * Response type whose payload is a single Boolean value.
 */
package com.renmevo.jiemida.data.http.bizinterface;

public class GetPhoneCodeResp extends BaseResponse<Boolean> {
	private static final long serialVersionUID = 1L;

}
