/*
 * Response type whose payload is a single Long value.
 */
package com.renmevo.jiemida.data.http.bizinterface;

public class GetServerTimeResp extends BaseResponse<Long> {
	private static final long serialVersionUID = 1L;

}
