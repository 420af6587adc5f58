/*
 * Pairs an order-page banner image with the page that opens on tap. Both are plain strings with
 * unchecked setters, so either may be null.
 */
package com.renmevo.jiemida.data.domain.bizentity;

/**
 * 订单页banner
 */
public class BannerVO extends BaseVO {
	private static final long serialVersionUID = 1L;
	// 点击打开的活动页
	private String activityUrl;
	// banner图片
	private String orderBannerImgUrl;

	public String getActivityUrl() {
		return activityUrl;
	}

	public void setActivityUrl(String activityUrl) {
		this.activityUrl = activityUrl;
	}

	public String getOrderBannerImgUrl() {
		return orderBannerImgUrl;
	}

	public void setOrderBannerImgUrl(String orderBannerImgUrl) {
		this.orderBannerImgUrl = orderBannerImgUrl;
	}
}
