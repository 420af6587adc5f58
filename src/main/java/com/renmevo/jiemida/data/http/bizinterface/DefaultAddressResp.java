/*
 * Response of the default-address call, whose payload is a single AddressVO.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.domain.bizentity.AddressVO;

/**
 * 获取用户默认地址接口Response
 * 
 */
public class DefaultAddressResp extends BaseResponse<AddressVO> {

	private static final long serialVersionUID = 1L;

}
