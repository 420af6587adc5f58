/*
 * Builds a cash-withdrawal request for DRAW_MONEY and keeps each value in two places: in a field
 * and as a parameter added through add. The full constructor sets seven fields and adds each of
 * them, while bankName and bankType reach the parameters only through their setters. Each setter
 * updates its field and then calls add with the same key the constructor uses, so the getters and
 * the parameters stay in step when a value changes after construction.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

import java.math.BigDecimal;

/**
 * 提取现金接口Request
 * 
 */
public class DrawMoneyReq extends BaseRequest {

	public static final String ALIPAY_TYPE = "ALIPAY";
	public static final String BANK_TYPE = "BANK";

	/** 序列化ID */
	private static final long serialVersionUID = 1L;

	/** 用户ID */
	private String uid;

	/** 银行名称 */
	private String bankName;

	/** 银行类型 */
	private String bankType;

	/** 账户 */
	private String accountNumber;

	/** 账户名 */
	private String accountName;

	/** 支行名称 */
	private String openingBank;

	/** 提现金额 */
	private BigDecimal drawMoneyAmount;
	/** 省(直辖市) */
	private String province;

	/** 市(区) */
	private String city;

	/**
	 * Adds no parameters, so every value reaches the request only through the setters.
	 */
	public DrawMoneyReq() {
		super();
	}

	/**
	 * The uid argument is added under the key userId and drawMoneyAmount under applyMoney, while
	 * the other five use their field names as keys.
	 */
	public DrawMoneyReq(String uid, String accountNumber, String accountName, String openingBank,
			BigDecimal drawMoneyAmount, String province, String city) {
		super();
		this.uid = uid;
		this.accountNumber = accountNumber;
		this.accountName = accountName;
		this.openingBank = openingBank;
		this.drawMoneyAmount = drawMoneyAmount;
		this.province = province;
		this.city = city;
		add("userId", uid);
		add("accountNumber", accountNumber);
		add("accountName", accountName);
		add("openingBank", openingBank);
		// String.valueOf produces the BigDecimal's toString form, so new BigDecimal("100.50") is
		// sent as "100.50" and a null amount becomes the text "null".
		add("applyMoney", String.valueOf(drawMoneyAmount));
		add("province", province);
		add("city", city);

	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
		add("province", province);
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
		add("city", city);
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
		add("userId", uid);
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
		add("bankName", bankName);
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public String getBankType() {
		return bankType;
	}

	/**
	 * bankType has no constructor argument, so this setter is the only way it gets into the
	 * parameters.
	 */
	public void setBankType(String bankType) {
		this.bankType = bankType;
		add("bankType", bankType);
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
		add("accountNumber", accountNumber);
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
		add("accountName", accountName);
	}

	public String getOpeningBank() {
		return openingBank;
	}

	public void setOpeningBank(String openingBank) {
		this.openingBank = openingBank;
		add("openingBank", openingBank);
	}

	public BigDecimal getDrawMoneyAmount() {
		return drawMoneyAmount;
	}

	/**
	 * Converts the amount with String.valueOf under the applyMoney key, the same way the
	 * constructor does.
	 */
	public void setDrawMoneyAmount(BigDecimal drawMoneyAmount) {
		this.drawMoneyAmount = drawMoneyAmount;
		add("applyMoney", String.valueOf(drawMoneyAmount));
	}

	@Override
	public String getUrl() {
		// 获取URL地址 DRAW_MONEY
		return JMiCst.REQUEST_API.DRAW_MONEY;
	}

}
