/*
 * Payment request for the LOGISTICS_DUTY endpoint. It is built from an optional order id and a
 * payment type.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;
import com.renmevo.jiemida.utils.base.StringUtil;

//付费或者领取新的物流单
public class LogisticsDutyReq extends BaseRequest {

    private static final long serialVersionUID = 1L;

    public LogisticsDutyReq(String orderId, String payType) {
        // A blank orderId is left out entirely. payType is added whatever its value, and couponId
        // is always sent as an empty string.
        if (StringUtil.isNotBlank(orderId)) {
            add("orderId", orderId);           //点击支付已有筷子之后传订单ID
        }
        add("payType", payType);            //支付方式
        add("couponId", "");                //优惠券Id
    }

    @Override
    public String getUrl() {
        return JMiCst.REQUEST_API.LOGISTICS_DUTY;
    }

}
