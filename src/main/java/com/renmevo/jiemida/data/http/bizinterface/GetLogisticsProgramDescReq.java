/*
 * Requests a logistics program description, with the endpoint chosen by the constructor used. The
 * no-argument form sets defaultProgram and asks for the default solution. The id form sends the id
 * and asks for that solution's detail.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

public class GetLogisticsProgramDescReq extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private boolean defaultProgram = false;

	public GetLogisticsProgramDescReq() {
		defaultProgram = true;
	}

	public GetLogisticsProgramDescReq(String id) {
		add("id", id);
		defaultProgram = false;
	}

	@Override
	public String getUrl() {
		return defaultProgram ? JMiCst.REQUEST_API.LOGISTICS_SOLUTION_DEFAULT : JMiCst.REQUEST_API.LOGISTICS_SOLUTION_DETAIL;
	}

}
