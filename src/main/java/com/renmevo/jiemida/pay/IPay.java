package com.renmevo.jiemida.pay;

import java.io.Serializable;

/**
 * 支付类接口标识
 * 
 * 
 */
public interface IPay {
	/**
	 * 调用第三方的支付入口
	 * 
	 * @param obj
	 *        支付需要的参数
	 * @param callback
	 *        支付完成或发生错误的响应处理
	 */
	void pay(Serializable obj, IPayCB callback);
}
