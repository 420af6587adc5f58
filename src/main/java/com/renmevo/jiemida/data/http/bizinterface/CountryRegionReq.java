/*
 * Request for the country and region list, which goes to COUNTRY_INFOMATION and adds no parameters
 * of its own.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

/**
 * 国家和地区列表接口Request
 * 
 */
public class CountryRegionReq extends BaseRequest {

	private static final long serialVersionUID = 5167556388246862629L;

	@Override
	public String getUrl() {
		// 返回接口地址 COUNTRY_INFOMATION
		return JMiCst.REQUEST_API.COUNTRY_INFOMATION;
	}

}
