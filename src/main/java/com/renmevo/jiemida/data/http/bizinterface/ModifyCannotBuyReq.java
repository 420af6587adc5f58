/*
 * Parameterless request that only supplies the MODIFY_CANNOT_BUY constant as its URL.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

/**
 * 修改无法购买接口Request (没有调用方设置参数)
 */
public class ModifyCannotBuyReq extends BaseRequest {

	private static final long serialVersionUID = 1L;

	@Override
	public String getUrl() {
		return JMiCst.REQUEST_API.MODIFY_CANNOT_BUY;
	}

}
