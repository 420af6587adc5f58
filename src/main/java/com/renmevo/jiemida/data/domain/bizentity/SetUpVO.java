/*
 * Holds setup settings mapped from JSON by Gson: two version strings, lists of buttons, notices,
 * flash sales and order banners, one redirect action and one piece of text. All accessors store
 * and return values unchanged with no defaults, so any field absent from the data reads as null.
 */
package com.renmevo.jiemida.data.domain.bizentity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SetUpVO {

	/**
	 * 欢迎页改动状态版本号
	 */
	@SerializedName("welcomeVersion")
	private String configVersion;

	/**
	 * 按钮设置
	 */
	private List<NoticeVO> buttons;

	/**
	 * 公告跳转设置
	 */
	private List<ActionVO> notice;

	/**
	 * 限时活动设置
	 */
	private List<FlashSalesVO> flashSales;


	/**
	 * 淡化文案
	 */
	private String darkWordView;


	public String getDarkWordView() {
		return darkWordView;
	}

	public void setDarkWordView(String darkWordView) {
		this.darkWordView = darkWordView;
	}

	private List<BannerVO> orderBanner;

	public List<BannerVO> getOrderBanner() {
		return orderBanner;
	}

	public void setOrderBanner(List<BannerVO> orderBanner) {
		this.orderBanner = orderBanner;
	}

	private ActionVO pageRedirectUrl;

	/**
	 * getActionVO and setActionVO read and write the pageRedirectUrl field. Anything that maps by
	 * field name, as Gson does by default, uses pageRedirectUrl rather than actionVO.
	 */
	public ActionVO getActionVO() {
		return pageRedirectUrl;
	}

	public void setActionVO(ActionVO actionVO) {
		this.pageRedirectUrl = actionVO;
	}

	public List<FlashSalesVO> getFlashSales() {
		return flashSales;
	}

	public void setFlashSales(List<FlashSalesVO> flashSales) {
		this.flashSales = flashSales;
	}

	public List<ActionVO> getNotice() {
		return notice;
	}

	public void setNotice(List<ActionVO> notice) {
		this.notice = notice;
	}

	public List<NoticeVO> getButtons() {
		return buttons;
	}

	public void setButtons(List<NoticeVO> buttons) {
		this.buttons = buttons;
	}

	/**
	 * Filled from the JSON key "welcomeVersion"; this class has no setter for it.
	 */
	public String getConfigVersion() {
		return configVersion;
	}
	
	private String sensitiveWordVersion;
	
	public String getSensitiveWordVersion() {
		return sensitiveWordVersion;
	}
	
	public void setSensitiveWordVersion(String sensitiveWordVersion) {
		this.sensitiveWordVersion = sensitiveWordVersion;
	}

}
