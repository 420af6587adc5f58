/*
 * Checks an OrderVO before payment and, if it passes, starts an Alipay payment on a new thread.
 * The checks run in a fixed order, and the first one that fails shows its toast and stops. A blank
 * description is filled in from the subject on the order itself.
 */
package com.renmevo.jiemida.pay.alipay;

import android.support.v4.app.FragmentActivity;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.data.domain.bizentity.OrderVO;
import com.renmevo.jiemida.data.domain.bizentity.PayType;
import com.renmevo.jiemida.pay.IPay;
import com.renmevo.jiemida.pay.IPayCB;
import com.renmevo.jiemida.ui.activity.BaseActivity;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.renmevo.jiemida.utils.base.StringUtil;

/**
 * 
 * 功能: 类型: class 名称: AlipayUtils
 */
public class AlipayUtils {
	public static String pay(String orderInfo) {
		return null;
	}
	
	public static String wrapOrderInfo(OrderVO data) {
		StringBuilder sb = new StringBuilder();
		return new String(sb);
	}
	
	public static void processPay(final BaseActivity activity, final OrderVO data, final IPayCB callback) {
		PayType pt = data.getPayType();
		// The order of checks is trade number, subject, fee, sign and then PayType; only the first
		// missing item is reported.
		if (StringUtil.isBlank(data.getTradeNo())) {
			JMiUtil.toast(activity, activity.getString(R.string.alipay_item_no_trade_sn));
		} else if (StringUtil.isBlank(data.getSubject())) {
			JMiUtil.toast(activity, activity.getString(R.string.alipay_item_no_subject));
		} else {
			// This changes the caller's OrderVO, so the default description stays on it after this
			// call.
			if (StringUtil.isBlank((data.getDescription()))) {
				data.setDescription(data.getSubject());
			}
			// Only a negative fee is rejected; a zero fee passes on to the sign check.
			if (data.getTotalFee().doubleValue() < 0) {
				JMiUtil.toast(activity, activity.getString(R.string.alipay_item_prices_illage));
			} else if (StringUtil.isBlank((data.getSign()))) {
				JMiUtil.toast(activity, activity.getString(R.string.alipay_item_no_sign));
			} else if (pt == null) {
				JMiUtil.toast(activity, activity.getString(R.string.alipay_item_no_payinfo));
			} else {
				final IPay pay = new AlipayImpl(activity);// 支付宝支付
				// PayTask.pay blocks until payment ends, so it runs on a new thread, and the
				// callback is invoked on that thread rather than the UI thread.
				new Thread(new Runnable() {

					@Override
					public void run() {
						pay.pay(data, callback);
					}
				}).start();
			}
		}
		
	}
	
	/**
	 * Same checks and payment flow as the BaseActivity overload, for a FragmentActivity caller.
	 */
	public static void processPay(final FragmentActivity activity, final OrderVO data, final IPayCB callback) {
		PayType pt = data.getPayType();
		if (StringUtil.isBlank(data.getTradeNo())) {
			JMiUtil.toast(activity, activity.getString(R.string.alipay_item_no_trade_sn));
		} else if (StringUtil.isBlank(data.getSubject())) {
			JMiUtil.toast(activity, activity.getString(R.string.alipay_item_no_subject));
		} else {
			if (StringUtil.isBlank((data.getDescription()))) {
				data.setDescription(data.getSubject());
			}
			if (data.getTotalFee().doubleValue() < 0) {
				JMiUtil.toast(activity, activity.getString(R.string.alipay_item_prices_illage));
			} else if (StringUtil.isBlank((data.getSign()))) {
				JMiUtil.toast(activity, activity.getString(R.string.alipay_item_no_sign));
			} else if (pt == null) {
				JMiUtil.toast(activity, activity.getString(R.string.alipay_item_no_payinfo));
			} else {
				final IPay pay = new AlipayImpl(activity);// 支付宝支付
				new Thread(new Runnable() {

					@Override
					public void run() {
						pay.pay(data, callback);
					}
				}).start();
			}
		}
		
	}
}
