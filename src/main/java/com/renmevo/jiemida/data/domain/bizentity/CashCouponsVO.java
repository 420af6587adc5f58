/*
 * Wraps a list of CashCouponVO entries in one serializable object; the list stays null until set.
 */
package com.renmevo.jiemida.data.domain.bizentity;

import java.util.List;

/**
 * 说明：现金券封装类
 */
public class CashCouponsVO extends BaseVO {
	private static final long serialVersionUID = 1L;
	private List<CashCouponVO> couponList;
	
	public List<CashCouponVO> getCouponList() {
		return couponList;
	}
	public void setCouponList(List<CashCouponVO> couponList) {
		this.couponList = couponList;
	}
}
