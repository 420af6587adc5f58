/*
 * Response type carrying one GetMinPirceVO as its payload.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.domain.bizentity.GetMinPirceVO;

public class GetMinPriceResp extends
BaseResponse<GetMinPirceVO> {
	private static final long serialVersionUID = -4877790466340762741L;

}
