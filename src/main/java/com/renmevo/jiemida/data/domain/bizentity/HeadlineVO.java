/*
 * Wraps the home notice board's list of headlines, each a title plus link. The list is returned as
 * stored, which is null if never set.
 */
package com.renmevo.jiemida.data.domain.bizentity;

import java.util.List;

/**
 * 首页公告板头条
 */
public class HeadlineVO extends BaseVO {
	private static final long serialVersionUID = 1L;
	private List<Headline> headline;

	public List<Headline> getHeadline() {
		return headline;
	}

	/**
	 * 一条头条: 标题和点击打开的链接
	 */
	public static class Headline extends BaseVO {
		private static final long serialVersionUID = 1L;
		private String title;
		private String linkurl;

		public String getTitle() {
			return title;
		}

		public String getLinkurl() {
			return linkurl;
		}
	}
}
