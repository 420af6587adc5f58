/*
 * Home feed request; the no-argument constructor adds nothing, the other adds six parameters, and
 * getUrl returns FEED_HOME.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

public class GetFeedReq extends BaseRequest{
	private static final long serialVersionUID = 1L;

	public GetFeedReq(){}

	/**
	 * The ints go in as decimal strings and canPurchase is always "true"; a null oldTime becomes
	 * the text "null" through String.valueOf.
	 */
	public GetFeedReq(int type, int startRow, int endRow, int sizes, Long oldTime)
	{
		add("type", String.valueOf(type));
		add("startRow", String.valueOf(startRow));
		add("endRow", String.valueOf(endRow));
		add("sizes", String.valueOf(sizes));
		add("oldTime", String.valueOf(oldTime));
		add("canPurchase", String.valueOf(true));
	}

	@Override
	public String getUrl()
	{
		return JMiCst.REQUEST_API.FEED_HOME;
	}
}
