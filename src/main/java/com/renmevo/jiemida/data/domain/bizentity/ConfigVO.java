/*
 * Gathers app configuration in one serializable object: image URL lists, notice texts, share and
 * role label lists, and a nested ConfigPairVO of single string settings. Every field stays null
 * until set, so a missing part reads as null rather than as an empty list or string.
 */
package com.renmevo.jiemida.data.domain.bizentity;

import java.util.List;

public class ConfigVO extends BaseVO {
	private static final long serialVersionUID = 1L;

	/**
	 * splashImgUrl and loginImgUrl keep their URL strings in list order; an absent list is null,
	 * not empty.
	 */
	private List<String> splashImgUrl;
	private List<String> loginImgUrl;
	private String newFeedsNotice;
	private List<ShareVO> shareText;
	private List<RoleLableVO> rolesLable;
	private String withdrawNotice;
	/**
	 * simplePair nests a ConfigPairVO that holds the single-value settings beside the lists here.
	 */
	private ConfigPairVO simplePair;

	public List<String> getSplashImgUrl() {
		return splashImgUrl;
	}

	public void setSplashImgUrl(List<String> splashImgUrl) {
		this.splashImgUrl = splashImgUrl;
	}

	public List<String> getLoginImgUrl() {
		return loginImgUrl;
	}

	public void setLoginImgUrl(List<String> loginImgUrl) {
		this.loginImgUrl = loginImgUrl;
	}

	public String getNewFeedsNotice() {
		return newFeedsNotice;
	}

	public void setNewFeedsNotice(String newFeedsNotice) {
		this.newFeedsNotice = newFeedsNotice;
	}

	public List<ShareVO> getShareText() {
		return shareText;
	}

	public void setShareText(List<ShareVO> shareText) {
		this.shareText = shareText;
	}

	public List<RoleLableVO> getRolesLable() {
		return rolesLable;
	}

	public void setRolesLable(List<RoleLableVO> rolesLable) {
		this.rolesLable = rolesLable;
	}

	public String getWithdrawNotice() {
		return withdrawNotice;
	}

	public void setWithdrawNotice(String withdrawNotice) {
		this.withdrawNotice = withdrawNotice;
	}

	public ConfigPairVO getSimplePair() {
		return simplePair;
	}

	public void setSimplePair(ConfigPairVO simplePair) {
		this.simplePair = simplePair;
	}

}
