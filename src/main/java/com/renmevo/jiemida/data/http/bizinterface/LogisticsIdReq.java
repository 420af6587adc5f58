/*
 * Receipt-confirmation request for the LOGISTICS_ID endpoint. It always adds both orderId and
 * solDetailId exactly as given.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

//确认收货
public class LogisticsIdReq extends BaseRequest {

    private static final long serialVersionUID = 1L;

    public LogisticsIdReq(String orderId, String solDetailId) {
        add("orderId", orderId);                //订单ID
        add("solDetailId", solDetailId);            //逻辑单的ID

    }

    @Override
    public String getUrl() {
        return JMiCst.REQUEST_API.LOGISTICS_ID;
    }

}
