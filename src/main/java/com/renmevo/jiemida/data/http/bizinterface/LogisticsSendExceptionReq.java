/*
 * Request that reports a logistics exception on an order, sent to the SEND_LOGISTICS_EXCEPTION
 * endpoint.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

/** 
 * the request entity for send logistics exception message  <br/>
 */
public class LogisticsSendExceptionReq extends BaseRequest {
    private static final long serialVersionUID = 1L;

    public LogisticsSendExceptionReq(String orderId, String exceptionId, String content) {
        super();
        // All three values are added without checks, so null or blank arguments reach add as
        // given.
        this.add("orderId", orderId);
        this.add("exceptionId", exceptionId);
        this.add("content", content);
    }

    @Override
    public String getUrl() {
        return JMiCst.REQUEST_API.SEND_LOGISTICS_EXCEPTION;
    }

}
