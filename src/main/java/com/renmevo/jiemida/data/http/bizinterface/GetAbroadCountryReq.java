/*
 * Country lookup request keyed by name: the constructor adds the name, setName adds a new value
 * under the same key, and getUrl returns GET_ABROAD_COUNTRY.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

/**
 * 获取洲际国家请求
 *
 */
public class GetAbroadCountryReq extends BaseRequest
{
	private static final long serialVersionUID = 1L;

	public GetAbroadCountryReq(String name)
	{
		add("name", name);
	}

	public void setName(String name)
	{
		add("name", name);
	}

	@Override
	public String getUrl()
	{
		return JMiCst.REQUEST_API.GET_ABROAD_COUNTRY;
	}
}
