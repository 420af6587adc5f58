/*
 * Requests logistics programs. The country constructor keeps the country as id and sends it as
 * countryId. A non-null id makes getUrl choose the per-country endpoint; otherwise the no-argument
 * form leaves id null and gets the general list.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

public class GetLogisticsProgramReq extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String id;

	public GetLogisticsProgramReq() {
	}

	public GetLogisticsProgramReq(String country) {
		id = country;
		add("countryId", country);
	}

	@Override
	public String getUrl() {
		return id != null ? JMiCst.REQUEST_API.LOGISTICS_SOLUTION_COUNTRY : JMiCst.REQUEST_API.LOGISTICS_SOLUTION;
	}

}
