/*
 * Response of the cash withdrawal, which carries a Boolean payload.
 */
package com.renmevo.jiemida.data.http.bizinterface;

/**
 * 提取现金接口Response
 * 
 */
public class DrwaMoneyResp extends BaseResponse<Boolean> {

	private static final long serialVersionUID = 1L;

}
