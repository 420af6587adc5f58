/*
 * Pays an OrderVO through the Alipay SDK. It takes the server-built order string from getSign,
 * appends the server signature from getSigned (URL-encoded) and, if present, the sign type, then
 * passes the result to PayTask.pay. The result string from the SDK is handed to the callback.
 * PayTask.pay blocks, so callers run aliPay off the main thread.
 */
package com.renmevo.jiemida.pay.alipay;

import android.app.Activity;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.renmevo.jiemida.data.domain.bizentity.OrderVO;
import com.renmevo.jiemida.data.domain.bizentity.PayType;
import com.renmevo.jiemida.pay.IPayCB;
import com.renmevo.jiemida.utils.base.StringUtil;

import java.net.URLEncoder;

/**
 * 处理支付宝付款
 * 
 * 
 */
public class AlipayImpl extends BaseAlipayImpl {

	public AlipayImpl(Activity ctx) {
		super(ctx);
	}

	@Override
	public void aliPay(OrderVO data, IPayCB callback) {
		String info = data.getSign();
		String signed = data.getSigned();
		Log.d(TAG, "-------> server createOrderParams=" + info);
		Log.d(TAG, "-------> server signed=" + signed);
		// A null signature becomes empty; for example, "a+b" encodes to "a%2Bb", which gives
		// &sign="a%2Bb".
		signed = signed == null ? "" : URLEncoder.encode(signed);
		String str = "&sign=\"" + signed + "\"";
		// sign_type is appended only when a PayType exists and its sign type is not blank.
		if (data.getPayType() != null) {
			PayType pt = data.getPayType();
			if (!StringUtil.isBlank(pt.getSignType())) {
				str += "&sign_type=\"" + pt.getSignType() + "\"";
			}
		}
		Log.d(TAG, "-------> sign=" + signed);
		info += str;
		Log.d(TAG, "-------> all parameters=" + info);
		/**
		 * 构造PayTask 对象
		 */
		PayTask alipay = new PayTask(ctx);
		/**
		 * 调用支付宝支付
		 */
		String result = alipay.pay(info);
		// Runs on the thread that called pay, which for processPay is the worker thread, not the
		// UI thread.
		callback.callback(result);
	}

	@Override
	public String createPayInfo(OrderVO data) {
		StringBuilder sb = new StringBuilder();
		return new String(sb);
	}
}
