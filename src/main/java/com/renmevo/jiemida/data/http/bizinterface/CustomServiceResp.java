/*
 * Response of the online customer-service call, whose payload is a List of CustomServiceVO.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.domain.bizentity.CustomServiceVO;

import java.util.List;

/**
 * 在线客服接口Response
 * 
 */
public class CustomServiceResp extends BaseResponse<List<CustomServiceVO>> {

	private static final long serialVersionUID = 1L;

}
