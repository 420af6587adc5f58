/*
 * Request for the SEND_LOGISTICS_ID endpoint with a solution id, a vas value and a fee.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

public class SendLogisticsIdReq extends BaseRequest {
    private static final long serialVersionUID = 1L;

    public SendLogisticsIdReq(String solutionId, String vas,double jmVASFee) {
        // The key is "solutionsId", spelled with an s.
        add("solutionsId", solutionId);
        add("vas", vas);
        // String.valueOf(double) always keeps a decimal part, so 12 is sent as "12.0" and 12.5 as
        // "12.5".
        add("jmVASFee", String.valueOf(jmVASFee));
    }

    @Override
    public String getUrl() {
        return JMiCst.REQUEST_API.SEND_LOGISTICS_ID;
    }

}
