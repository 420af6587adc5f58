package com.renmevo.jiemida.data.http.bizinterface;

/** 
 * the response entity for logistics receive duty  <br/>
 */
public class LogisticsReceiveDutyResp extends BaseResponse<Boolean> {

    /**
     * The payload is a Boolean result of the duty call.
     */
    private static final long serialVersionUID = 1L;

}
