package com.renmevo.jiemida.data.http.bizinterface;

/** 
 * the response entity for transmit transit message  <br/>
 */
public class LogisticsTransitMessageResp extends BaseResponse<Boolean> {

    /**
     * The payload is a Boolean result of the transit message.
     */
    private static final long serialVersionUID = 1L;

}
