/*
 * Response of the order deletion, which carries a Boolean payload.
 */
package com.renmevo.jiemida.data.http.bizinterface;

/**
 * 删除订单接口Response
 * 
 */
public class DeleteLogisticsOrderResp extends BaseResponse<Boolean> {

	private static final long serialVersionUID = 1L;

}
