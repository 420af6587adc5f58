/*
 * Declares a serializable payment result class with no fields besides the serialization version.
 */
package com.renmevo.jiemida.pay.alipay.bean;

import java.io.Serializable;

/**
 * 支付结果
 */
public class PayResult implements Serializable {
	private final static long serialVersionUID = 1L;
}
