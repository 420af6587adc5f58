/*
 * Holds six string settings, each null until set; ConfigVO keeps one of these as its simplePair.
 */
package com.renmevo.jiemida.data.domain.bizentity;

public class ConfigPairVO extends BaseVO {
    private static final long serialVersionUID = 1L;

    private String common_howtobuy_text;
    private String common_howtobuy_img;
    private String share_login;
    private String share_coupon;
    private String share_product_list;
    private String share_product;

    public String getCommon_howtobuy_text() {
		return common_howtobuy_text;
	}

	public void setCommon_howtobuy_text(String common_howtobuy_text) {
		this.common_howtobuy_text = common_howtobuy_text;
	}

	public String getCommon_howtobuy_img() {
		return common_howtobuy_img;
	}

	public void setCommon_howtobuy_img(String common_howtobuy_img) {
		this.common_howtobuy_img = common_howtobuy_img;
	}

	public String getShare_login() {
		return share_login;
	}

	public void setShare_login(String share_login) {
		this.share_login = share_login;
	}

	public String getShare_coupon() {
		return share_coupon;
	}

	public void setShare_coupon(String share_coupon) {
		this.share_coupon = share_coupon;
	}

	public String getShare_product_list() {
		return share_product_list;
	}

	public void setShare_product_list(String share_product_list) {
		this.share_product_list = share_product_list;
	}

	public String getShare_product() {
		return share_product;
	}

	public void setShare_product(String share_product) {
		this.share_product = share_product;
	}
}
