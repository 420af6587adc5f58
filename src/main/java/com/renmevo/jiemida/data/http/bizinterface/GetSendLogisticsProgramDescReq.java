/*
 * Requests the SEND_LOGISTICS_SOLUTION_DETAIL endpoint. The given id is sent under the parameter
 * name solutionId rather than id.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

public class GetSendLogisticsProgramDescReq extends BaseRequest {
	private static final long serialVersionUID = 1L;

	public GetSendLogisticsProgramDescReq(String id) {
		add("solutionId", id);
	}

	@Override
	public String getUrl() {
		return JMiCst.REQUEST_API.SEND_LOGISTICS_SOLUTION_DETAIL;
	}

}
