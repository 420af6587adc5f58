/*
 * Response whose payload is a single AddressVO with the shipping address details.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.domain.bizentity.AddressVO;

//发货地址详细信息
public class LogisticsAddressResp extends BaseResponse<AddressVO> {

    private static final long serialVersionUID = 1L;

}
