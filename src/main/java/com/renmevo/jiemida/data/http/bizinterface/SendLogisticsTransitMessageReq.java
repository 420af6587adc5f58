/*
 * Request for the SEND_LOGISTICS_TRANSIT_MESSAGE endpoint with preExpress, sendCompany and remark
 * values for one order.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;
import com.renmevo.jiemida.utils.base.StringUtil;

public class SendLogisticsTransitMessageReq extends BaseRequest {

    private static final long serialVersionUID = 1L;

    public SendLogisticsTransitMessageReq(String orderId, String preExpress,String sendCompany,String remark) {
        // All four keys depend on orderId alone: a blank orderId adds nothing, while the other
        // three are sent even when blank.
        if(StringUtil.isNotBlank(orderId)){
            // The order id is sent under the key "id".
            add("id", orderId);
            add("preExpress", preExpress);
            add("sendCompany", sendCompany);
            add("remark", remark);
        }

    }

    @Override
    public String getUrl() {
        return JMiCst.REQUEST_API.SEND_LOGISTICS_TRANSIT_MESSAGE;
    }

}
