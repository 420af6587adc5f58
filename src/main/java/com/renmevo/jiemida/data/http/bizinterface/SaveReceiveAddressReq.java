/*
 * Parameterless request whose only behaviour is naming its endpoint, the SAVE_RECEIVE_ADDRESS
 * constant.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

/**
 * 保存收货地址接口Request (没有调用方设置参数)
 */
public class SaveReceiveAddressReq extends BaseRequest {

	private static final long serialVersionUID = 1L;

	@Override
	public String getUrl() {
		return JMiCst.REQUEST_API.SAVE_RECEIVE_ADDRESS;
	}

}
