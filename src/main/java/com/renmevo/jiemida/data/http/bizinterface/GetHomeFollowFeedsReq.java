/*
 * Follow-feed request with no constructor parameters; size, page and oldTime are set through
 * setters, each adding one key, and getUrl returns GET_HOME_FOLLOW_FEEDS.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

/**
 * 获取首页推荐关注列表
 * 
 * @category com.renmevo.jiemida.data.http.bizinterface
 *
 */
public class GetHomeFollowFeedsReq extends BaseRequest{
	private static final long serialVersionUID = 1L;

	/**
	 * 拉取多少条数据 
	 * @param size
	 */
	public void setSize(int size) {
		add("size", String.valueOf(size));
	}
	/**
	 * 第几页
	 * @param page
	 */
	public void setPage(int page) {
		add("page", String.valueOf(page));
	}
	/**
	 * 缓存时间
	 * @param oldTime
	 */
	public void setOldTime(Long oldTime) {
		// A null oldTime is sent as the text "null", because String.valueOf(Object) returns that
		// for null.
		add("oldTime", String.valueOf(oldTime));
	}

	@Override
	public String getUrl()
	{
		return JMiCst.REQUEST_API.GET_HOME_FOLLOW_FEEDS;
	}

}
