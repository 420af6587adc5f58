/*
 * Logistics country request that adds no parameters; its only method, getUrl, returns the
 * LOGISTICS_COUNTRY endpoint constant.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

/**
 * 获取物流国家列表
 * 
 * @category com.renmevo.jiemida.data.http.bizinterface
 *
 */
public class GetLogisticsCountryReq extends BaseRequest
{
    private static final long serialVersionUID = 1L;

    public String getUrl()
    {
        return JMiCst.REQUEST_API.LOGISTICS_COUNTRY;
    }

}
