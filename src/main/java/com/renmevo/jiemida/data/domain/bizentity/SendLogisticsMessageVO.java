/*
 * Read-only view of one logistics order. It holds the order's status and creation time, its fees,
 * waybill and domestic courier numbers, the recipient, store and order addresses, the products
 * carried and the tracking history. Every field has a getter and none has a setter.
 */
package com.renmevo.jiemida.data.domain.bizentity;

import java.util.List;

/**
 * 物流订单
 */
public class SendLogisticsMessageVO extends BaseVO {
	private static final long serialVersionUID = 1L;
	private String id;
	// ELoigisticsOrderStatus 的名称
	private String status;
	// 下单时间 (毫秒)
	private long createdAt;
	// 总费用
	private double totlaFee;
	// 关税
	private double duty;
	// 运单号
	private String hawbno;
	// 收件人
	private String idName;
	// 收件地址
	private String address;
	// 仓库地址
	private String storeAddress;
	/**
	 * Structured address kept alongside the plain address strings above. It stays null when it is
	 * never set.
	 */
	private AddressVO orderAddress;
	/**
	 * Products carried in this order. The list is null, not empty, when it is never set, so
	 * callers should check before iterating.
	 */
	private List<ProductVO> products;
	// 国内快递公司
	private String sendCompany;
	// 国内快递单号
	private String preExpress;
	private String remark;
	// 增值服务费
	private double jmVASFee;
	// 运费
	private double jmLogisticsfee;
	// 现金券金额
	private double cashCouponMoney;
	// 称重后的重量 (kg)
	private String finalWeight;
	// 物流跟踪信息, 每项如 {"time":毫秒,"text":"..."}, Gson 解析为 Map
	private List<Object> logisticsInfos;

	public String getId() {
		return id;
	}

	public String getStatus() {
		return status;
	}

	public long getCreatedAt() {
		return createdAt;
	}

	/**
	 * The fees are doubles, so sums of them can carry binary rounding error: 0.1 + 0.2 gives
	 * 0.30000000000000004. Round or format a sum before showing it.
	 */
	public double getTotlaFee() {
		return totlaFee;
	}

	public double getDuty() {
		return duty;
	}

	public String getHawbno() {
		return hawbno;
	}

	public String getIdName() {
		return idName;
	}

	public String getAddress() {
		return address;
	}

	public String getStoreAddress() {
		return storeAddress;
	}

	public AddressVO getOrderAddress() {
		return orderAddress;
	}

	public List<ProductVO> getProducts() {
		return products;
	}

	public String getSendCompany() {
		return sendCompany;
	}

	public String getPreExpress() {
		return preExpress;
	}

	public String getRemark() {
		return remark;
	}

	public double getJmVASFee() {
		return jmVASFee;
	}

	public double getJmLogisticsfee() {
		return jmLogisticsfee;
	}

	public double getCashCouponMoney() {
		return cashCouponMoney;
	}

	public String getFinalWeight() {
		return finalWeight;
	}

	/**
	 * Returns the list as stored. Its entries are untyped, so the caller must cast each one before
	 * reading its time or text.
	 */
	public List<Object> getLogisticsInfos() {
		return logisticsInfos;
	}
}
