/*
 * Request for the SEND_LOGISTICS_MESSAGE endpoint keyed by an order id.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;
import com.renmevo.jiemida.utils.base.StringUtil;

public class SendLogisticsMessageReq extends BaseRequest {

    private static final long serialVersionUID = 1L;

    public SendLogisticsMessageReq(String orderId) {
        // When orderId is blank nothing is added, so the request goes out with no parameters of
        // its own.
        if(StringUtil.isNotBlank(orderId)){
            add("orderId", orderId);
        }
    }

    @Override
    public String getUrl() {
        return JMiCst.REQUEST_API.SEND_LOGISTICS_MESSAGE;
    }

}
