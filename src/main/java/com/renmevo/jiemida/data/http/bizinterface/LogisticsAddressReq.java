/*
 * Request for the LOGISTICS_ADDRESS endpoint whose only parameter is the userId passed to the
 * constructor.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

//确认地址
public class LogisticsAddressReq extends BaseRequest {

    private static final long serialVersionUID = 1L;

    public LogisticsAddressReq(String userId) {
        add("userId", userId);
    }

    @Override
    public String getUrl() {
        return JMiCst.REQUEST_API.LOGISTICS_ADDRESS;
    }

}
