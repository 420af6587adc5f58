/*
 * Response type whose payload is a single String value.
 */
package com.renmevo.jiemida.data.http.bizinterface;

public class GetQiniuTokenResp extends BaseResponse<String> {
	private static final long serialVersionUID = 1182906082496180384L;

}
