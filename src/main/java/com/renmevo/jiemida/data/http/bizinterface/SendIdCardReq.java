/*
 * Request for the SEND_IDCARD endpoint carrying an order's identity details. The five identity
 * fields are always added; the front and back image URIs only when not blank.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;
import com.renmevo.jiemida.utils.base.StringUtil;

public class SendIdCardReq extends BaseRequest {

    private static final long serialVersionUID = 1L;

    public SendIdCardReq(String orderId, String userId,String consignee, String transIDNum,
                         String idName, String frontIDUri, String backIDUri) {
        add("orderId", orderId);
        add("userId", userId);
        add("consignee", consignee);
        // The transIDNum argument goes out under the key "idNum".
        add("idNum", transIDNum);
        add("idName", idName);
        if (StringUtil.isNotBlank(frontIDUri)) {
            add("frontIdUri", frontIDUri);
        }
        if (StringUtil.isNotBlank(backIDUri)) {
            add("backIdUri", backIDUri);
        }

    }


    @Override
    public String getUrl() {
        return JMiCst.REQUEST_API.SEND_IDCARD;
    }
}
