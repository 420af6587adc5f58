/*
 * Response to the logistics country call; its payload is a list of LogisticsCountryVO entries,
 * declared through the generic BaseResponse type.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.domain.bizentity.LogisticsCountryVO;

import java.util.List;

/**
 * 获取物流国家列表返回
 * 
 * @category com.renmevo.jiemida.data.http.bizinterface
 *
 */
public class GetLogisticsCountryResp extends BaseResponse<List<LogisticsCountryVO>>
{
    private static final long serialVersionUID = 1L;
}
