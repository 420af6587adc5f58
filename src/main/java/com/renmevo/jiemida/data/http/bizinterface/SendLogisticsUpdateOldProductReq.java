/*
 * Builds the request that updates an old product from five string values, each sent as one form
 * parameter.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

public class SendLogisticsUpdateOldProductReq extends BaseRequest {
	private static final long serialVersionUID = 1L;
	
	public SendLogisticsUpdateOldProductReq(String name, String price, String orderId, String oneType, String secondType) {
		super.add("name",name);
		super.add("price",price);
		// The order id goes out under the key "id", and oneType and secondType go out as
		// firstCategory and secondCategory.
		super.add("id",orderId);
		super.add("firstCategory",oneType);
		super.add("secondCategory",secondType);
	}
	
	@Override
	public String getUrl() {
		return JMiCst.REQUEST_API.LOGISTICS_UPDATE_OLD_PRODUCT;
	}
}
