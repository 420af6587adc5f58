/*
 * Home tab request without parameters: the constructor is empty and getUrl returns the HOME_TABS
 * endpoint constant.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

/**
 * 获取首页tab类表
 * 
 * @category com.renmevo.jiemida.data.http.bizinterface
 *
 */
public class GetHomeTabsReq extends BaseRequest{
	private static final long serialVersionUID = 1L;

	public GetHomeTabsReq() {
	}

	@Override
	public String getUrl()
	{
		return JMiCst.REQUEST_API.HOME_TABS;
	}

}
