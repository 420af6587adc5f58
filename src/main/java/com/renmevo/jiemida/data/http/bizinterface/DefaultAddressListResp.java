/*
 * Response that lists the user's delivery addresses, with a List of AddressVO as its payload.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.domain.bizentity.AddressVO;

import java.util.List;

/**
 * 获取用户收货地址列表接口Response
 * 
 */
public class DefaultAddressListResp extends BaseResponse<List<AddressVO>> {

	private static final long serialVersionUID = 1L;

}
