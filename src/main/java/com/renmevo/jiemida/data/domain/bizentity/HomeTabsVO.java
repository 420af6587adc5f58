/*
 * Read-only home entry giving a title and the link it opens; neither field has a setter.
 */
package com.renmevo.jiemida.data.domain.bizentity;

/**
 * 首页入口 (标题和链接)
 */
public class HomeTabsVO extends BaseVO {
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
