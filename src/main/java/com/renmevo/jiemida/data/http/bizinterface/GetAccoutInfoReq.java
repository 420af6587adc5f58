/*
 * Account-info request that adds no parameters of its own; only getUrl, returning
 * GET_ACCOUNT_INFO, is defined.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

/**
 * 获取账户详细信息
 *
 */
public class GetAccoutInfoReq extends BaseRequest
{
	private static final long	serialVersionUID	= 1L;

	@Override
	public String getUrl()
	{
		return JMiCst.REQUEST_API.GET_ACCOUNT_INFO;
	}


}
