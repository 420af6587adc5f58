package com.renmevo.jiemida.pay.alipay;

import com.renmevo.jiemida.data.domain.bizentity.OrderVO;
import com.renmevo.jiemida.pay.IPay;

/**
 * 支付宝支付类接口标识
 * 
 * 
 */
public interface IAliPay extends IPay {
	/**
	 * 支付宝需要验证支付的数据和完成支付的数据是一致的，所以有需要统一生成方法
	 * 
	 * @param data
	 *        用来创建支付信息的数据
	 * @return 支付宝中支付信息的格式
	 */
	String createPayInfo(OrderVO data);
}
