/*
 * Asks the minimum-price endpoint about one product. The given id is sent under the parameter name
 * productId.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

public class GetMinPriceReq extends BaseRequest {
	private static final long serialVersionUID = 31463322920046148L;

	public GetMinPriceReq(String productid) {
		add("productId", productid);
	}


	@Override
	public String getUrl() {
		return JMiCst.REQUEST_API.GET_MIN_PRICE;
	}

}
