/*
 * Request for the transit warehouse of a logistics record, sent to LOGISTICS_TRANSIT_WARE_HOUSE.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;
import com.renmevo.jiemida.utils.base.StringUtil;

public class LogisticsTransitWarehouseReq extends BaseRequest {
	private static final long serialVersionUID = 1L;

	public LogisticsTransitWarehouseReq(String logisticsId) {
		super();
		if (StringUtil.isNotBlank(logisticsId)) {
			// logisticsId is sent under the key solDetailId. When it is blank, the request has no
			// parameters.
			this.add("solDetailId", logisticsId);
		}
	}

	@Override
	public String getUrl() {
		return JMiCst.REQUEST_API.LOGISTICS_TRANSIT_WARE_HOUSE;
	}

}
