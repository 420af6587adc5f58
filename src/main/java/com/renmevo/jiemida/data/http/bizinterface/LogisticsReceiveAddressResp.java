package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.domain.bizentity.LogisticsRSVO;

/** 
 * the response entity for logistics receive address  <br/>
 */
public class LogisticsReceiveAddressResp extends BaseResponse<LogisticsRSVO> {

    /**
     * The payload is a single LogisticsRSVO.
     */
    private static final long serialVersionUID = 1L;

}
