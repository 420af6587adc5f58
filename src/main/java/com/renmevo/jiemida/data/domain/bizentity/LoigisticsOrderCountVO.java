/*
 * Carries three logistics order counts, for orders awaiting payment, transfer and weighing. Each
 * is an int that defaults to 0, with plain accessors.
 */
package com.renmevo.jiemida.data.domain.bizentity;

/**
 * 物流订单数量
 *
 */
public class LoigisticsOrderCountVO extends BaseVO {
	private static final long serialVersionUID = 1L;

	// 待付款
	private int payCount;

	// 待转运
	private int shipCount;
	// 待称重
	private int weighCount;

	public int getWeighCount() {
		return weighCount;
	}

	public void setWeighCount(int weighCount) {
		this.weighCount = weighCount;
	}

	public int getPayCount() {
		return payCount;
	}

	public void setPayCount(int payCount) {
		this.payCount = payCount;
	}

	public int getShipCount() {
		return shipCount;
	}

	public void setShipCount(int shipCount) {
		this.shipCount = shipCount;
	}

}
