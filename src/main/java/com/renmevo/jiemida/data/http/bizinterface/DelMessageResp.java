/*
 * Response of the message deletion, which carries a Boolean payload.
 */
package com.renmevo.jiemida.data.http.bizinterface;

/**
 * 删除消息接口Response
 * 
 */
public class DelMessageResp extends BaseResponse<Boolean> {

	private static final long serialVersionUID = 1L;

}
