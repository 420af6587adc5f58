/*
 * Asks for product categories. The constructor always sends a version parameter fixed at "0".
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

public class GetProductCategoryReq extends BaseRequest {
	private static final long serialVersionUID = 1L;

	public GetProductCategoryReq() {
		add("version","0");
	}

	@Override
	public String getUrl() {
		return JMiCst.REQUEST_API.GET_PRODUCT_CATEGORY;
	}

}
