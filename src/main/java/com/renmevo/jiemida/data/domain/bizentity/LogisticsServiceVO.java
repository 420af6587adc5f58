/*
 * Read-only add-on shipping service: id, name and a price held as a double.
 */
package com.renmevo.jiemida.data.domain.bizentity;

/**
 * 物流增值服务
 */
public class LogisticsServiceVO extends BaseVO {
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private double price;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public double getPrice() {
		return price;
	}
}
