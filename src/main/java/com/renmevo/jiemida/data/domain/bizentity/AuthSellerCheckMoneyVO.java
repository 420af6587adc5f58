package com.renmevo.jiemida.data.domain.bizentity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthSellerCheckMoneyVO extends BaseVO {
	private static final long serialVersionUID = 1L;
	// code
	@SerializedName("code")
	@Expose
	private int checkTime;
	
	// 是否提现成功
	private boolean success;
	
	
	
	/**
	 * @return the checkTime
	 */
	public int getCheckTime() {
		// Holds the value parsed from the JSON key "code".
		return checkTime;
	}

	/**
	 * @return the result
	 */
	public boolean isResult() {
		// isResult and setResult read and write the success field.
		return success;
	}

	/**
	 * @param success the result to set
	 */
	public void setResult(boolean success) {
		this.success = success;
	}

	/**
	 * @param checkTime the checkTime to set
	 */
	public void setCheckTime(int checkTime) {
		this.checkTime = checkTime;
	}

}
