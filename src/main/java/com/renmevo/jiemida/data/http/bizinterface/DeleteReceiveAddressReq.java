/*
 * Request that deletes a delivery address by appending its id to the DELETE_RECEIVE_ADDRESS path
 * rather than adding a parameter.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

/**
 * 删除用户收货地址接口Request
 * 
 */
public class DeleteReceiveAddressReq extends BaseRequest {

	private static final long serialVersionUID = -7903556376886298671L;

	/** 地址的ID */
	private String id;

	public DeleteReceiveAddressReq(String id) {
		super();
		this.id = id;
	}

	/**
	 * With id "42" the URL is DELETE_RECEIVE_ADDRESS + "42", and a null id becomes the text
	 * "null".
	 */
	@Override
	public String getUrl() {
		// 返回地址 DELETE_RECEIVE_ADDRESS
		return JMiCst.REQUEST_API.DELETE_RECEIVE_ADDRESS + id;
	}

}
