/*
 * Response of the delivery-address deletion, which carries a Boolean payload.
 */
package com.renmevo.jiemida.data.http.bizinterface;

/**
 * 删除用户收货地址接口Response
 * 
 */
public class DeleteReceiveAddressResp extends BaseResponse<Boolean> {

	private static final long serialVersionUID = 1L;

}
