/*
 * Read-only product line of an order, holding the product id and name, a whole-number quantity and
 * a unit price stored as a double.
 */
package com.renmevo.jiemida.data.domain.bizentity;

/**
 * 订单中的商品
 */
public class OrderPVO extends BaseVO {
	private static final long serialVersionUID = 1L;
	private String productId;
	private String productName;
	// 数量
	private int amount;
	// 单价
	private double price;

	public String getProductId() {
		return productId;
	}

	public String getProductName() {
		return productName;
	}

	public int getAmount() {
		return amount;
	}

	public double getPrice() {
		return price;
	}
}
