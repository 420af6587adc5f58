/*
 * Builds the transit-warehouse request from one logistics id, and takes its endpoint from the
 * JMiCst request table.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;
import com.renmevo.jiemida.utils.base.StringUtil;

public class SendLogisticsTransitWarehouseReq extends BaseRequest {
private static final long serialVersionUID = 1L;
	
	public SendLogisticsTransitWarehouseReq(String logisticsId) {
		
		// A null or blank id adds no orderId parameter at all, so the request is sent with no
		// order key.
		if(StringUtil.isNotBlank(logisticsId)){
			super.add("orderId", logisticsId);
		}
	}
	
	@Override
	public String getUrl() {
		return JMiCst.REQUEST_API.SEND_LOGISTICS_TRANSIT_WARE_HOUSE;
	}
}
