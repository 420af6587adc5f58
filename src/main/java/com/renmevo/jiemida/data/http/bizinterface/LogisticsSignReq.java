/*
 * Request for signing for an order, sending the order id, payment type and optional coupon to
 * LOGISTICS_SIGN.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;
import com.renmevo.jiemida.utils.base.StringUtil;

/** 
 * the request entity for logistics sign  <br/>
 */
public class LogisticsSignReq extends BaseRequest {
    private static final long serialVersionUID = 1L;

    public LogisticsSignReq(String orderId, String payType, String couponId) {
        super();
        // A blank orderId is left out.
        if (StringUtil.isNotBlank(orderId)) {
            this.add("orderId", orderId);
        }
        // A couponId that fails isNotBlank is replaced by an empty string, so the couponId key is
        // added in every case; payType is added unchanged.
        this.add("couponId", !StringUtil.isNotBlank(couponId)?"":couponId);
        this.add("payType", payType);
    }

    @Override
    public String getUrl() {
        return JMiCst.REQUEST_API.LOGISTICS_SIGN;
    }

}
