/*
 * Response type carrying one GetOrderCalRateVO as its payload.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.domain.bizentity.GetOrderCalRateVO;

public class GetOrderCalRateResp extends
	BaseResponse<GetOrderCalRateVO> {
private static final long serialVersionUID = 8798182699714947297L;

}
