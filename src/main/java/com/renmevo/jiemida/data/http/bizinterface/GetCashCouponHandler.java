/*
 * Handler for the coupon-list call: it forwards the listener and caller data to BaseHttpHandler
 * and names GetCashCouponResp as the class of its response.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

/**
 * 获取现金券请求Handler
 * 
 */
public class GetCashCouponHandler extends BaseHttpHandler
{

    public GetCashCouponHandler(HttpResponseListener listener, Object userData)
    {
        super(listener, userData);
    }

    @Override
    public Class<?> getResponseClazz()
    {
        return GetCashCouponResp.class;
    }
}
