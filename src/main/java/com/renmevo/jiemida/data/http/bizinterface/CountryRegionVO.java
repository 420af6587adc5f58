/*
 * Country or region entry holding a Chinese name, an English name, a dialling code and a country
 * code, all read-only. A sortLetters value is the only field with a setter.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.domain.bizentity.BaseVO;

/**
 * 国家和地区 (CountryRegionResp / GetAbroadCountryResp 的列表项)
 */
public class CountryRegionVO extends BaseVO {
	private static final long serialVersionUID = 1L;
	/** 中文名 */
	private String cname;
	/** 英文名 */
	private String ename;
	/** 电话区号, 如 "86" */
	private String telCode;
	/** 国家代码, 如 "CN" */
	private String shortCode;
	/** 拼音首字母, 由选择国家的列表排序时设置 */
	private String sortLetters;

	public String getCname() {
		return cname;
	}

	public String getEname() {
		return ename;
	}

	public String getTelCode() {
		return telCode;
	}

	public String getShortCode() {
		return shortCode;
	}

	/**
	 * Stays null until setSortLetters is called, so sorting code must assign it before comparing
	 * entries.
	 */
	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
}
