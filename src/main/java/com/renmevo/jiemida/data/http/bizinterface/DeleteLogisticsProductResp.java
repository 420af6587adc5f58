/*
 * Response of the address-book entry deletion, which carries a Boolean payload.
 */
package com.renmevo.jiemida.data.http.bizinterface;

/**
 * 删除地址库里面的寄件人和收件人接口Response
 * 
 */
public class DeleteLogisticsProductResp extends BaseResponse<Boolean> {

	private static final long serialVersionUID = 1L;

}
