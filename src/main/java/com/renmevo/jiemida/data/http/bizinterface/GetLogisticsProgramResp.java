/*
 * Response type whose payload is a list of LogisticsProgramVO objects.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.domain.bizentity.LogisticsProgramVO;

import java.util.List;

public class GetLogisticsProgramResp extends
		BaseResponse<List<LogisticsProgramVO>> {
	private static final long serialVersionUID = 1L;

}
