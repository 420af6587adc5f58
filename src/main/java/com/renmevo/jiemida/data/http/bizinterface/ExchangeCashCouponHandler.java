/*
 * Handler for the cash-coupon exchange call: it passes the listener and caller data to
 * BaseHttpHandler and names ExchangeCashCouponResp as its response class.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

/**
 * 现金券兑换请求handler
 */
public class ExchangeCashCouponHandler extends BaseHttpHandler
{

    public ExchangeCashCouponHandler(HttpResponseListener listener, Object userData)
    {
        super(listener, userData);
    }

    @Override
    public Class<?> getResponseClazz()
    {
        return ExchangeCashCouponResp.class;
    }

}
