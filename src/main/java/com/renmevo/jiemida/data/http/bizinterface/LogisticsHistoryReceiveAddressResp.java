/*
 * Response whose payload is a List of AddressVO, one for each address returned.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.domain.bizentity.AddressVO;

import java.util.List;

//历史接受地址回应
public class LogisticsHistoryReceiveAddressResp extends BaseResponse<List<AddressVO>> {

    private static final long serialVersionUID = 1L;

}
