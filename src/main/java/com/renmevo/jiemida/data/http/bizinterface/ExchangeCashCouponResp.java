/*
 * Response to the exchange call, whose payload type is ExchangeCashCouponVO.
 */
package com.renmevo.jiemida.data.http.bizinterface;

/**
 * 现金券兑换返回
 */
public class ExchangeCashCouponResp extends BaseResponse<ExchangeCashCouponVO>
{
    private static final long serialVersionUID = 1L;
}
