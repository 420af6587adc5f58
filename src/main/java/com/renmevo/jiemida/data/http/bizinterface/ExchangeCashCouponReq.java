/*
 * Request for redeeming a code: the constructor adds the given code under the key inviteCode, and
 * getUrl returns the EXCHAGE_COUPON endpoint constant.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

/**
 * 现金券兑换请求
 */
public class ExchangeCashCouponReq extends BaseRequest
{
    private static final long serialVersionUID = 1L;

    public ExchangeCashCouponReq(String inviteCode)
    {
        add("inviteCode", inviteCode);
    }

    public String getUrl()
    {
        return JMiCst.REQUEST_API.EXCHAGE_COUPON;
    }

}
