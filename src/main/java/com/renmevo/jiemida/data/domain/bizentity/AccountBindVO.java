/*
 * Holds a third-party account type number and a name as a serializable value object, with one
 * plain getter and setter for each.
 */
package com.renmevo.jiemida.data.domain.bizentity;

/**
 * 说明：第三方使用的VO
 */
public class AccountBindVO extends BaseVO {
	private static final long serialVersionUID = 1L;
	// 第三方id
	private int thirdAccountType;
	// 姓名
	private String name;

	public int getThirdAccountType() {
		return thirdAccountType;
	}

	public void setThirdAccountType(int thirdAccountType) {
		this.thirdAccountType = thirdAccountType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
