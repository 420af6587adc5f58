/*
 * Holds the exchange result as the string useResult; per its comment, the value SUCCED ("1") means
 * the code was used successfully.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.domain.bizentity.BaseVO;

/**
 * 现金券兑换返回值
 *
 */
public class ExchangeCashCouponVO extends BaseVO
{
    private static final long serialVersionUID = 1L;

    /** 使用兑换码成功 */
    public static final String SUCCED = "1";

    /*使用兑换码结果 */
    private String useResult;

    public String getUseResult()
    {
        return useResult;
    }

    public void setUseResult(String useResult)
    {
        this.useResult = useResult;
    }
}
