/*
 * Describes a transit warehouse: the warehouse address name, the waybill number, and the list of
 * services offered there, each with plain accessors.
 */
package com.renmevo.jiemida.data.domain.bizentity;

import java.util.List;

/**
 * 物流中转仓
 *
 */
public class LogisticsTransitWarehouseVO extends BaseVO {
	private static final long serialVersionUID = 1L;
	/*
	 * 仓库地址名称
	 * 
	 */
	private String storeAddress;
	/*
	 * 运单号
	 * 
	 */
	private String hawbno;
	// 服务列表
	private List<LogisticsServiceVO> vases;

	public String getHawbno() {
		return hawbno;
	}

	public void setHawbno(String hawbno) {
		this.hawbno = hawbno;
	}

	public String getStoreAddress() {
		return storeAddress;
	}

	public void setStoreAddress(String storeAddress) {
		this.storeAddress = storeAddress;
	}

	/**
	 * Returns the list itself, not a copy.
	 */
	public List<LogisticsServiceVO> getVases() {
		return vases;
	}

	public void setVases(List<LogisticsServiceVO> vases) {
		this.vases = vases;
	}

}
