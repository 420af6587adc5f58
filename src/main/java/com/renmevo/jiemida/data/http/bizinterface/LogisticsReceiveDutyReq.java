/*
 * Request for the logistics receive-duty endpoint, carrying an order id and a phone number.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;
import com.renmevo.jiemida.utils.base.StringUtil;

/** 
 * the request entity for logistics receive duty  <br/>
 */
public class LogisticsReceiveDutyReq extends BaseRequest {
    private static final long serialVersionUID = 1L;

    public LogisticsReceiveDutyReq(String orderId, String phone) {
        super();
        // A blank orderId is omitted, while phone is added unconditionally, even when it is null
        // or blank.
        if (StringUtil.isNotBlank(orderId)) {
            this.add("orderId", orderId);
        }
        this.add("phone", phone);
    }

    @Override
    public String getUrl() {
        return JMiCst.REQUEST_API.LOGISTICS_RECEIVE_DUTY;
    }

}
