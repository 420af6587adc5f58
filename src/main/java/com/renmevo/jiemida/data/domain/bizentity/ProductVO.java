/*
 * Plain bean for one product line of an order. It holds the id, name, price, quantity and the
 * names of the product's first- and second-level categories, each with a getter and a setter.
 */
package com.renmevo.jiemida.data.domain.bizentity;

/**
 * 订单商品
 */
public class ProductVO extends BaseVO {
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	/**
	 * Price and amount are kept as text, so a caller must parse them before doing any arithmetic.
	 * The setters accept any string, blank or non-numeric included.
	 */
	private String price;
	// 数量
	private String amount;
	// 一级分类名称
	private String firstCategory;
	// 二级分类名称
	private String secondCategory;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getFirstCategory() {
		return firstCategory;
	}

	public void setFirstCategory(String firstCategory) {
		this.firstCategory = firstCategory;
	}

	public String getSecondCategory() {
		return secondCategory;
	}

	public void setSecondCategory(String secondCategory) {
		this.secondCategory = secondCategory;
	}
}
