/*
 * Request that edits an order through MODIFY_ORDER. Values can be given to the constructor or
 * added later through the setters.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

public class ModifyOrderReq extends BaseRequest {
	private static final long serialVersionUID = 1L;

	public ModifyOrderReq(String orderId, String totalFee) {
		super();
		add("id", orderId);
		add("totalFee", totalFee);
	}

	/**
	 * Leaves the parameters empty for the setters to fill. setOrderId writes the same id key that
	 * the other constructor uses.
	 */
	public ModifyOrderReq() {
	}

	@Override
	public String getUrl() {
		return JMiCst.REQUEST_API.MODIFY_ORDER;
	}

	public void setOrderId(String orderId) {
		add("id", orderId);
	}

	public void setTotalFee(String totalFee) {
		add("totalFee", totalFee);
	}

	public void setRemark(String remark) {
		// The remark is sent under the key sellerRemark.
		add("sellerRemark", remark);
	}

	public void setpostage(double postage) {
		// The double goes through String.valueOf, so 12.5 is sent as "12.5" and 8 as "8.0".
		add("postage", String.valueOf(postage));
	}

}
