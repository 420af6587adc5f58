/*
 * Describes one shipping plan: its country and flag, plan name, warehouse address, service and
 * price text, the add-on services it offers, and the countries it can ship to. Every field is
 * read-only.
 */
package com.renmevo.jiemida.data.domain.bizentity;

import java.util.List;

/**
 * 物流方案
 */
public class LogisticsProgramVO extends BaseVO {
	private static final long serialVersionUID = 1L;
	private String id;
	/**
	 * countryId and country give the plan's own country, which is separate from the countrys list.
	 */
	private String countryId;
	// 国家名称
	private String country;
	// 国旗图片
	private String flagImg;
	// 方案名称
	private String storeName;
	private String description;
	// 仓库地址
	private String storeAddress;
	// 服务说明
	private String service;
	// 价格说明
	private String externalPriceInfo;
	// 增值服务
	private List<LogisticsServiceVO> vases;
	// 可选国家 (为空时直接使用本方案)
	private List<LogisticsCountryVO> countrys;

	public String getId() {
		return id;
	}

	public String getCountryId() {
		return countryId;
	}

	public String getCountry() {
		return country;
	}

	public String getFlagImg() {
		return flagImg;
	}

	public String getStoreName() {
		return storeName;
	}

	public String getDescription() {
		return description;
	}

	public String getStoreAddress() {
		return storeAddress;
	}

	public String getService() {
		return service;
	}

	public String getExternalPriceInfo() {
		return externalPriceInfo;
	}

	/**
	 * Each entry carries its own price, and the list itself may be null.
	 */
	public List<LogisticsServiceVO> getVases() {
		return vases;
	}

	public List<LogisticsCountryVO> getCountrys() {
		return countrys;
	}
}
