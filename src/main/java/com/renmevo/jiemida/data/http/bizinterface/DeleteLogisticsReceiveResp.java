/*
 * Response of the recipient deletion, which carries a Boolean payload.
 */
package com.renmevo.jiemida.data.http.bizinterface;

/**
 * 删除地址库里面的收件人信息接口Response
 * 
 */
public class DeleteLogisticsReceiveResp extends BaseResponse<Boolean> {

	private static final long serialVersionUID = 1L;

}
