package com.renmevo.jiemida.data.http.bizinterface;

/** 
 * the response entity for logistics of receive or sending address  <br/>
 */
public class LogisticsRSAddressResp extends BaseResponse<Boolean>{

    /**
     * The payload is a Boolean result of the address change.
     */
    private static final long serialVersionUID = 1L;

}
