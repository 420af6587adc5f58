/*
 * Request for a paged order list sent to LOGISTICS_ORDER_BUYER_LIST. It starts with no parameters,
 * and each setter adds one key.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

/**
 * the request entity for order list logistics  <br/>
 */
public class LoigisticsOrderListReq extends BaseRequest {
	private static final long serialVersionUID = 1L;

	public void setTimes(long times) {
		// Numeric setters send decimal strings; for example, times 1500 is sent as "1500".
		this.add("times", String.valueOf(times));
	}

	public void setPage(int page) {
		this.add("page", String.valueOf(page));
	}

	public void setSize(int size) {
		this.add("size", String.valueOf(size));
	}

	public void setOrderStatus(String status) {
		// The status argument is sent under the key status.
		this.add("status", status);
	}

	@Override
	public String getUrl() {
		return JMiCst.REQUEST_API.LOGISTICS_ORDER_BUYER_LIST;
	}

}
