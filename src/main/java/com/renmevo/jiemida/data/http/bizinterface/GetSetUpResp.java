/*
 * Response type carrying one SetUpVO as its payload.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.domain.bizentity.SetUpVO;

public class GetSetUpResp extends BaseResponse<SetUpVO> {
	private static final long serialVersionUID = 1L;

}
