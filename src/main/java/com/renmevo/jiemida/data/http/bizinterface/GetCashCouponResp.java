/*
 * Response to the coupon-list call; its payload is a single CashCouponsVO object.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.domain.bizentity.CashCouponsVO;

/**
 * 获取现金券请求返回
 * 
 */
public class GetCashCouponResp extends BaseResponse<CashCouponsVO>
{
    private static final long serialVersionUID = 1L;
}
