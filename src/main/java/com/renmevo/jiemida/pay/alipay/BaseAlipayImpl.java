/*
 * Base for Alipay payment classes. It keeps the Activity that PayTask needs, and its final pay
 * method lets only OrderVO payloads reach the subclass's aliPay. Other payload types are printed
 * to standard output, and the callback is not invoked.
 */
package com.renmevo.jiemida.pay.alipay;

import android.app.Activity;
import android.os.Handler;

import com.renmevo.jiemida.data.domain.bizentity.OrderVO;
import com.renmevo.jiemida.pay.IPayCB;

import java.io.Serializable;

/**
 * 处理支付宝付款
 * 
 * 
 */
public abstract class BaseAlipayImpl extends Handler implements IAliPay {
	/** 调试标识 */
	protected final String TAG = BaseAlipayImpl.class.getSimpleName();

	/** 调用支付宝支付，需要传递当前的Activity **/
	protected Activity ctx;

	public BaseAlipayImpl(Activity c) {
		ctx = c;
	}

	@Override
	public final void pay(Serializable obj, IPayCB callback) {
		// Because pay is final and checks the type here, subclasses can rely on aliPay receiving
		// an OrderVO.
		if (obj instanceof OrderVO) {
			aliPay((OrderVO) obj, callback);
		} else {
			System.out.println(" 暂不支持请求的类型:" + obj.getClass().getSimpleName());
		}

	}

	/**
	 * 调用支付宝支付
	 * 
	 * @param order
	 * @param callback
	 */
	public abstract void aliPay(OrderVO order, IPayCB callback);

}
