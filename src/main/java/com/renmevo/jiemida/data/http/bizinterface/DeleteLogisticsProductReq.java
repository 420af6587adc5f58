/*
 * Request that deletes a sender or recipient entry from the address book at
 * DELETE_LOGISTICS_PRODUCT, using an "id" parameter.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;
import com.renmevo.jiemida.utils.base.StringUtil;

/**
 * 删除地址库里面的寄件人和收件人接口Request
 * 
 */
public class DeleteLogisticsProductReq extends BaseRequest {

	private static final long serialVersionUID = 1L;

	public DeleteLogisticsProductReq(String logisticsId) {
		super();
		// If StringUtil.isNotBlank rejects logisticsId, no id is added and the request carries no
		// parameters of its own.
		if (StringUtil.isNotBlank(logisticsId)) {
			add("id", logisticsId);
		}

	}

	@Override
	public String getUrl() {
		// 返回地址 DELETE_LOGISTICS_PRODUCT
		return JMiCst.REQUEST_API.DELETE_LOGISTICS_PRODUCT;
	}

}
