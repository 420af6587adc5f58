/*
 * Request for the LODIDTICS_ORDER_COUNTS endpoint; it declares SELLER as 1 and BUYER as 2 but adds
 * no parameters itself.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

public class OrderLoigisticsCountReq extends BaseRequest {

    private static final long serialVersionUID = 1L;
    public static final int BUYER = 2;
    public static final int SELLER = 1;


    @Override
    public String getUrl() {
        return JMiCst.REQUEST_API.LODIDTICS_ORDER_COUNTS;
    }

}
