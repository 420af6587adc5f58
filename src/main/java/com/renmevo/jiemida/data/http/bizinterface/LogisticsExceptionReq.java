/*
 * Request with no parameters. It only names the GET_LOGISTICS_EXCEPTION endpoint and never calls
 * add.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

//物流异常信息
public class LogisticsExceptionReq extends BaseRequest {

    private static final long serialVersionUID = 1L;

    @Override
    public String getUrl() {
        return JMiCst.REQUEST_API.GET_LOGISTICS_EXCEPTION;
    }

}
