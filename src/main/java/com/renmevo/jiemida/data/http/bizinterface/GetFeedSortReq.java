/*
 * Popular-list request: page and size go in as decimal strings and tabValue as given, e.g. page 1
 * and size 10 give "1" and "10"; getUrl returns FEED_SORT.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

/**
 * 获取热门请求
 *
 */
public class GetFeedSortReq extends BaseRequest
{
	private static final long serialVersionUID = 1L;

	public GetFeedSortReq(int page, String tabValue, int size)
	{
		add("page", String.valueOf(page));
		add("tabValue", tabValue);
		add("size", String.valueOf(size));
	}

	@Override
	public String getUrl()
	{
		return JMiCst.REQUEST_API.FEED_SORT;
	}
}
