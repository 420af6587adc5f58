/*
 * Starts a WeChat Pay request for an order. It registers the order's app id, stops with a toast
 * when WeChat is not installed or lacks API support, and otherwise copies the order's prepay
 * fields into a PayReq and sends it.
 */
package com.renmevo.jiemida.wxapi;

import android.content.Context;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.data.domain.bizentity.OrderVO;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayUtil {
	
	public static void wxPay(Context context, OrderVO order) {
		// Created with no app id; each call registers whatever app id the order carries.
		IWXAPI wxApi = WXAPIFactory.createWXAPI(context, null);
		wxApi.registerApp(order.getAppId());
		
		if(!wxApi.isWXAppInstalled()) {
			JMiUtil.toast(context.getString(R.string.wx_uninstall_tip));
			return;
		}
		
		if(!wxApi.isWXAppSupportAPI()) {
			JMiUtil.toast(context.getString(R.string.wx_unsupport_api));
			return;
		}
		
		// Values are copied unchanged from the order; partnerId takes the merchant id and
		// packageValue takes the order's pack value.
		PayReq request = new PayReq();
		request.appId = order.getAppId();
		request.partnerId = order.getMchId();
		request.prepayId = order.getPrepayId();
		request.packageValue = order.getPack();
		request.nonceStr = order.getNonceStr();
		request.timeStamp = order.getTimeStamp();
		request.sign = order.getSign();
		wxApi.sendReq(request);
	}

}
