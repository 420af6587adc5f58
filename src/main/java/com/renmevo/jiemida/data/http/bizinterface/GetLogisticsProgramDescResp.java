/*
 * Response type carrying a single LogisticsProgramVO as its payload.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.domain.bizentity.LogisticsProgramVO;

public class GetLogisticsProgramDescResp extends
		BaseResponse<LogisticsProgramVO> {
	private static final long serialVersionUID = 1L;

}
