/*
 * Request that sends an order's transit details, such as the waybill number, fee, express company
 * and service, to LOGISTICS_TRANSIT_MESSAGE.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;
import com.renmevo.jiemida.utils.base.StringUtil;

/** 
 * the request entity to transmit transit message  <br/>
 */
public class LogisticsTransitMessageReq extends BaseRequest {
    private static final long serialVersionUID = 1L;

    public LogisticsTransitMessageReq(String orderId, String vas, String hawbno, double jmVASFee, String preExpress,
            String sendCompany) {
        super();
        // If orderId is blank, no parameters are added at all. Otherwise all six keys are added,
        // and the other values are not checked.
        if (StringUtil.isNotBlank(orderId)) {
            this.add("orderId", orderId);
            this.add("hawbno", hawbno);
            // The double fee goes through String.valueOf, so 5 is sent as "5.0".
            this.add("jmVASFee", String.valueOf(jmVASFee));
            this.add("preExpress", preExpress);
            this.add("sendCompany", sendCompany);
            this.add("vas", vas);
        }
    }

    @Override
    public String getUrl() {
        return JMiCst.REQUEST_API.LOGISTICS_TRANSIT_MESSAGE;
    }

}
