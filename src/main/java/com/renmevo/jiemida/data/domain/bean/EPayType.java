package com.renmevo.jiemida.data.domain.bean;

/**
 * ALIPAY is the single constant, so a switch over this enum has one case.
 */
public enum EPayType {
	ALIPAY,//支付宝
	//TODO 加入其他支付方式
	;
}
