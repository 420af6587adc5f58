/*
 * Request that deletes a recipient from the address book at DELETE_LOGISTICS_RECEIVE.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;
import com.renmevo.jiemida.utils.base.StringUtil;

/**
 * 删除地址库里面的收件人信息接口Request
 * 
 */
public class DeleteLogisticsReceiveReq extends BaseRequest {

	private static final long serialVersionUID = 1L;

	/**
	 * The value arrives as logisticsId but is sent under the key addressId, and only when
	 * StringUtil.isNotBlank accepts it.
	 */
	public DeleteLogisticsReceiveReq(String logisticsId) {
		super();
		if (StringUtil.isNotBlank(logisticsId)) {
			add("addressId", logisticsId);
		}

	}

	@Override
	public String getUrl() {
		// 返回地址
		return JMiCst.REQUEST_API.DELETE_LOGISTICS_RECEIVE;
	}

}
