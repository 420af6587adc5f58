/*
 * Response type whose data is a single Boolean.
 */
package com.renmevo.jiemida.data.http.bizinterface;

public class ModifyOrderResp extends BaseResponse<Boolean> {
	private static final long serialVersionUID = 1L;

}
