/*
 * Request built from a single userId parameter; getUrl returns the LOGISTICS_ADDRESS endpoint
 * constant.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

//更改物流详批筷子的运费
public class LogisticsChangePostageReq extends BaseRequest {

    private static final long serialVersionUID = 1L;

    public LogisticsChangePostageReq(String userId) {
        add("userId", userId);
    }

    @Override
    public String getUrl() {
        return JMiCst.REQUEST_API.LOGISTICS_ADDRESS;
    }

}
