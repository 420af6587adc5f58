/*
 * Builds a paged request for the logistics history product endpoint. setPage and setSize each add
 * one parameter as a string, so page 2 is sent as "2".
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

public class GetLogisticsHistoryProductReq extends BaseRequest {
	private static final long serialVersionUID = 1L;

	public void setPage(int page) {
		add("page", String.valueOf(page));
	}

	public void setSize(int size) {
		add("size", String.valueOf(size));
	}

	@Override
	public String getUrl() {
		return JMiCst.REQUEST_API.LOGISTICS_HISTORY_PRODUCT;
	}

}
