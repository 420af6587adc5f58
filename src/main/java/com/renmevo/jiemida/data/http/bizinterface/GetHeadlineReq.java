/*
 * Headline request with an empty constructor and no parameters; getUrl returns the GET_HEADLINE
 * endpoint constant.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

/**
 * 获取辟谣病毒头条
 *
 */
public class GetHeadlineReq extends BaseRequest
{
	private static final long	serialVersionUID	= 1L;

	public GetHeadlineReq() {
	}

	@Override
	public String getUrl()
	{
		return JMiCst.REQUEST_API.GET_HEADLINE;
	}
}
