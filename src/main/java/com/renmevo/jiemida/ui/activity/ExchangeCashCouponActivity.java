/*
 * Takes a coupon redemption code from the text field, sends it to the server and reports the
 * outcome with toasts. The button click starts the request. onResponse handles only replies tagged
 * HTTP_EXCHANGE_COUPON: it opens the wait dialog on code 0 and closes it on every other code. The
 * screen closes itself only after a successful exchange.
 */
package com.renmevo.jiemida.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.data.http.HttpLoader;
import com.renmevo.jiemida.data.http.bizinterface.BaseResponse;
import com.renmevo.jiemida.data.http.bizinterface.ExchangeCashCouponHandler;
import com.renmevo.jiemida.data.http.bizinterface.ExchangeCashCouponReq;
import com.renmevo.jiemida.data.http.bizinterface.ExchangeCashCouponResp;
import com.renmevo.jiemida.data.http.bizinterface.ExchangeCashCouponVO;
import com.renmevo.jiemida.ui.dialog.DialogUtil;
import com.renmevo.jiemida.utils.base.JMiUtil;

/**
 * 
 * @Description 优惠券兑换
 * @FileName ExchangeCashCouponActivity.java
 * 
 */
public class ExchangeCashCouponActivity extends BaseActivity {
	
	private EditText mCodeEditText;
	private final static int HTTP_EXCHANGE_COUPON = 1;
	
	@Override
	protected void initTop() {
		enableBack(true);
		enableNormalTitle(true, R.string.to_get_cash_coupon);
	}
	
	@Override
	protected void initLayouts() {
		setContentView(R.layout.exchange_cash_coupon_layout);
	}
	
	@Override
	protected void initViews() {
		mCodeEditText = (EditText) findViewById(R.id.coupon_code_et);
	}
	
	@Override
	protected void initListeners() {
		findViewById(R.id.exchange_btn).setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.exchange_btn:// 兑换
			// The code is sent as typed, without trimming; only a completely empty field is
			// rejected with a toast.
			String code = mCodeEditText.getText().toString();
			if (!TextUtils.isEmpty(code)) {
				httpRequestGetUsableCoupon(code);
			} else {
				JMiUtil.toast(getString(R.string.exchange_code_not_input));
			}
			break;
		}
		// Every click, the exchange button included, is also passed on to the base class.
		super.onClick(v);
	}
	
	/**
	 * @param code 优惠券兑换码号
	 */
	private void httpRequestGetUsableCoupon(String code) {
		ExchangeCashCouponReq req = new ExchangeCashCouponReq(code);
		HttpLoader.getDefault(this).exchangeCoupon(req, new ExchangeCashCouponHandler(this, HTTP_EXCHANGE_COUPON));
	}
	
	@Override
	public void onResponse(int code, Object jsonObject, Object userData) {
		int type = -1;
		if (userData != null && userData instanceof Integer) {
			type = (Integer) userData;
		}
		// Replies without an Integer tag get type -1 and are ignored.
		if (type == HTTP_EXCHANGE_COUPON) {
			switch (code) {
			case 0:
				DialogUtil.showWaitDialog(this);
				break;
			case 1:
				DialogUtil.cancelWaitDialog();
				if (jsonObject != null && jsonObject instanceof ExchangeCashCouponResp) {
					ExchangeCashCouponResp resp = (ExchangeCashCouponResp) jsonObject;
					ExchangeCashCouponVO data = resp.getData();
					if (data != null) {
						String useResult = data.getUseResult();
						// Only useResult "1" counts as success. Any other value closes the dialog
						// with a failure toast and keeps the screen open.
						if ("1".equals(useResult)) {
							JMiUtil.toast(this, R.string.exchange_succeed);
							finish();
						} else {
							JMiUtil.toast(this, R.string.exchange_fail);
						}
					}
				}
				break;
			case 3:
			case 2:
				DialogUtil.cancelWaitDialog();
				// A BaseResponse shows its moreInfo; any other non-null object gives an empty
				// toast; a null reply shows the generic failure text.
				if (jsonObject != null) {
					JMiUtil.toast(this, (jsonObject instanceof BaseResponse ? ((BaseResponse) jsonObject).getMoreInfo() : ""));
				} else {
					JMiUtil.toast(this, R.string.exchange_fail);
				}
				break;
			case 4:
				DialogUtil.cancelWaitDialog();
				// Code 4 shows the network-unavailable message and leaves the entered code in
				// place.
				JMiUtil.toast(this, R.string.common_network_unavaiable);
				break;
			default:
				// Any other code also closes the dialog and reports failure.
				DialogUtil.cancelWaitDialog();
				JMiUtil.toast(this, R.string.exchange_fail);
				break;
			}
		}
	}
}
