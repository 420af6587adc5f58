/*
 * Carries what a payment needs: the merchant trade number, subject, description and amount. It
 * also holds the Alipay order string and signature, plus a block of WeChat Pay parameters, and
 * payType holds the chosen payment kind. All fields are strings except totalFee and payType.
 */
package com.renmevo.jiemida.data.domain.bizentity;

/**
 * 支付订单 (支付宝/微信)
 */
public class OrderVO extends BaseVO {
	private static final long serialVersionUID = 1L;
	// 商户订单号
	private String tradeNo;
	// 商品名称
	private String subject;
	// 商品描述
	private String description;
	// 金额
	private Double totalFee;
	// 支付宝订单信息
	private String sign;
	// 签名
	private String signed;
	// 支付类型
	private PayType payType;
	// 以下为微信支付参数
	private String appId;
	private String mchId;
	private String prepayId;
	private String pack;
	private String nonceStr;
	/**
	 * This timestamp is a String, unlike the long millisecond timestamps elsewhere, so it is
	 * returned exactly as received with no numeric parsing.
	 */
	private String timeStamp;

	public String getTradeNo() {
		return tradeNo;
	}

	public String getSubject() {
		return subject;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * This is the only setter, so description is the sole field a caller can change after the
	 * object is filled.
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * A boxed Double, so it is null when no amount was set, and unboxing it unchecked throws a
	 * NullPointerException.
	 */
	public Double getTotalFee() {
		return totalFee;
	}

	public String getSign() {
		return sign;
	}

	public String getSigned() {
		return signed;
	}

	public PayType getPayType() {
		return payType;
	}

	public String getAppId() {
		return appId;
	}

	public String getMchId() {
		return mchId;
	}

	public String getPrepayId() {
		return prepayId;
	}

	public String getPack() {
		return pack;
	}

	public String getNonceStr() {
		return nonceStr;
	}

	public String getTimeStamp() {
		return timeStamp;
	}
}
