/*
 * Response to the country lookup, carrying a list of CountryRegionVO entries.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import java.util.List;

/**
 * 获取洲际国家请求返回
 *
 */
public class GetAbroadCountryResp extends BaseResponse<List<CountryRegionVO>>
{
	private static final long serialVersionUID = 1L;
}
