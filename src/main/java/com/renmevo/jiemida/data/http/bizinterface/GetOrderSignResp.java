/*
 * Response type carrying one OrderVO as its payload.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.domain.bizentity.OrderVO;

public class GetOrderSignResp extends BaseResponse<OrderVO> {
	private static final long serialVersionUID = 1L;

}
