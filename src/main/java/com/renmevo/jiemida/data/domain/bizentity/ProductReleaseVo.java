/*
 * Holds two string fields, id and prodUrl, each with a plain getter and setter and no checks or
 * defaults.
 */
package com.renmevo.jiemida.data.domain.bizentity;

/**
 * 发布商品成功后接口返回的实体.
 */

public class ProductReleaseVo {
	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getProdUrl() {
		return prodUrl;
	}

	public void setProdUrl(String prodUrl) {
		this.prodUrl = prodUrl;
	}

	private String prodUrl;

}
