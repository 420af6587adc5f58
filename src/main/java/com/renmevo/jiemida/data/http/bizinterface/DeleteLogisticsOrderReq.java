/*
 * Request that deletes an order at DELETE_LOGISTICS_ORDER, and it names the order with an "id"
 * parameter.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;
import com.renmevo.jiemida.utils.base.StringUtil;

/**
 * 删除订单接口Request
 * 
 */
public class DeleteLogisticsOrderReq extends BaseRequest {

	private static final long serialVersionUID = 1L;

	public DeleteLogisticsOrderReq(String logisticsId) {
		super();
		// If StringUtil.isNotBlank rejects logisticsId, no id is added and the request carries no
		// parameters of its own.
		if (StringUtil.isNotBlank(logisticsId)) {
			add("id", logisticsId);
		}

	}

	@Override
	public String getUrl() {
		// 返回地址 DELETE_LOGISTICS_ORDER
		return JMiCst.REQUEST_API.DELETE_LOGISTICS_ORDER;
	}

}
