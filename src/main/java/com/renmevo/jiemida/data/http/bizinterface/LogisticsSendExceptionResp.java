package com.renmevo.jiemida.data.http.bizinterface;

/** 
 * the response entity message for logistics sending exception  <br/>
 */
public class LogisticsSendExceptionResp extends BaseResponse<Boolean> {

    /**
     * The payload is a Boolean result of sending.
     */
    private static final long serialVersionUID = 1L;

}
