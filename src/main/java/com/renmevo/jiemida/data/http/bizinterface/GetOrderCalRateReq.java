/*
 * Parameterless request that only supplies the GET_ORDER_CAL_RATE constant as its URL.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

/**
 * 订单汇率接口Request (没有调用方设置参数)
 */
public class GetOrderCalRateReq extends BaseRequest {

	private static final long serialVersionUID = 1L;

	@Override
	public String getUrl() {
		return JMiCst.REQUEST_API.GET_ORDER_CAL_RATE;
	}

}
