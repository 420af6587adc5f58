/*
 * Response type whose payload is a list of strings.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import java.util.List;

public class GetOrderIdResp extends BaseResponse<List<String>> {
	private static final long serialVersionUID = 1L;

}
