package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.domain.bizentity.OrderVO;

/** 
 * the response entity for logistics sign  <br/>
 */
public class LogisticsSignResp extends BaseResponse<OrderVO> {

    /**
     * The payload is the OrderVO returned by the sign call.
     */
    private static final long serialVersionUID = 1L;

}
