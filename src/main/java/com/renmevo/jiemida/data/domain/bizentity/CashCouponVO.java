/*
 * Read-only coupon values: an id, a face amount held as a double, and a validity window given as
 * two millisecond timestamps. None of the fields has a setter.
 */
package com.renmevo.jiemida.data.domain.bizentity;

/**
 * 现金券
 */
public class CashCouponVO extends BaseVO {
	private static final long serialVersionUID = 1L;
	private String id;
	// 面额
	private double couponMoney;
	// 有效期开始 (毫秒)
	private long availableFrom;
	// 有效期结束 (毫秒)
	private long availableTo;

	public String getId() {
		return id;
	}

	public double getCouponMoney() {
		return couponMoney;
	}

	public long getAvailableFrom() {
		return availableFrom;
	}

	public long getAvailableTo() {
		return availableTo;
	}
}
