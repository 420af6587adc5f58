/*
 * Paged coupon-list request built in its constructor; getUrl returns GET_ALL_COUPON.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

/**
 * 获取现金券列表请求
 * 
 */
public class GetCashCouponReq extends BaseRequest
{
    private static final long serialVersionUID = 1L;

    /**
     * The three ints are sent as decimal strings, e.g. type 0, page 2 and size 20 become "0", "2"
     * and "20".
     */
    public GetCashCouponReq(int type, int page, int size)
    {
        add("type", String.valueOf(type));
        add("page", String.valueOf(page));
        add("size", String.valueOf(size));
    }

    /**
     * 获取URL
     * 
     * @return
     */
    public String getUrl()
    {
        return JMiCst.REQUEST_API.GET_ALL_COUPON;
    }

}
