/*
 * An Android screen where the user enters a phone number, gets a verification code by SMS or voice
 * call and picks a country dial code. On creation it reads an ISO country code from the SIM, or
 * from the network if the SIM gives none. If one is found, it asks for the country list so the
 * matching entry can set the default dial code. Clicks check the input and start HttpLoader
 * requests. Each handler carries a REQ_TYPE_ constant as user data, and its replies reach
 * onResponse with a status code: 0 shows the wait dialog, 1 is success, 2 and 3 toast the
 * BaseResponse message, 4 toasts a network error. The fields country and BTN_FLAG link the clicks,
 * the country picker result and the one-minute countdown that disables both code buttons.
 */
package com.renmevo.jiemida.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.app.IntentManager;
import com.renmevo.jiemida.common.helper.JMiStatUtil;
import com.renmevo.jiemida.data.cache.Global;
import com.renmevo.jiemida.data.http.HttpLoader;
import com.renmevo.jiemida.data.http.bizinterface.BaseResponse;
import com.renmevo.jiemida.data.http.bizinterface.ChannelCollectReq;
import com.renmevo.jiemida.data.http.bizinterface.CheckPhoneCodeHandler;
import com.renmevo.jiemida.data.http.bizinterface.CheckPhoneIsBundleHandler;
import com.renmevo.jiemida.data.http.bizinterface.CheckPhoneIsBundleReq;
import com.renmevo.jiemida.data.http.bizinterface.CheckPhoneIsBundleResp;
import com.renmevo.jiemida.data.http.bizinterface.CountryRegionHandler;
import com.renmevo.jiemida.data.http.bizinterface.CountryRegionReq;
import com.renmevo.jiemida.data.http.bizinterface.CountryRegionResp;
import com.renmevo.jiemida.data.http.bizinterface.CountryRegionVO;
import com.renmevo.jiemida.data.http.bizinterface.GetPhoneCodeHandler;
import com.renmevo.jiemida.data.http.bizinterface.GetPhoneCodeReq;
import com.renmevo.jiemida.data.http.bizinterface.GetPhoneCodeResp;
import com.renmevo.jiemida.data.http.bizinterface.GetVoiceCodeHandler;
import com.renmevo.jiemida.data.http.bizinterface.GetVoiceCodeReq;
import com.renmevo.jiemida.data.http.bizinterface.GetVoiceCodeResp;
import com.renmevo.jiemida.ui.dialog.ConfirmDialog;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.renmevo.jiemida.utils.base.SIMCardInfo;
import com.renmevo.jiemida.utils.base.StringUtil;

import java.util.List;
import java.util.Properties;

public class VerificationPhoneActivity extends BaseActivity implements BaseActivity.OnBackListener {
	/**
	 * Request-type tags are handed to each handler as user data and read back in onResponse to
	 * route the reply, so their values must stay distinct.
	 */
	public static final int REQ_TYPE_CHECK_PHONE_CODE = 0;
	public static final int REQ_TYPE_GET_PHONE_CODE = 1;
	public static final int REQ_TYPE_GET_VOICE_CODE = 2;
	public static final int REQ_TYPE_CHECK_PHONE_BUNDLE = 3;
	public static final int REQ_TYPE_GET_COUNTRY_CODE = 4;

	private TextView tvUnreceive;
	private Button btnGetCheckCode, btnGetVoiceCode;
	private RelativeLayout reCountry;
	private EditText edtPhone, edtCode;
	private TextView tvCountry;
	/**
	 * Dial code without the plus sign, sent with the SMS code request. It starts at 86 to match
	 * the getChina() label and is replaced by the country-list match or by the picker result.
	 */
	private String country = "86";
	/**
	 * One minute in milliseconds: 1 * 60 * 1000 = 60000, so the countdown runs from about 60
	 * seconds down to zero.
	 */
	private static final long TIME = 1 * 60 * 1000;
	private static final int REQ_CODE = 1;
	private static final int SEND_CODE = 1;// 发送验证码倒计时
	private static final int SENDED_CODE = 2;// 重新发送验证码倒计时
	/**
	 * While true, changeBtnStatus greys out and disables both code buttons. A click sets it before
	 * the request, every timer tick sets it, and the timer's onFinish clears it.
	 */
	private boolean BTN_FLAG = false;// 记录发送验证码按钮的状态，是否是点击状态
	private List<CountryRegionVO> list;
	private ConfirmDialog mConfirmDialog;
	/**
	 * Two-letter ISO code from the SIM or network, matched against each CountryRegionVO short code
	 * ignoring case.
	 */
	private String countryCode;
	/**
	 * Holds the most recently started timer so onDestroy can cancel it. Starting another timer
	 * replaces the reference without cancelling the earlier one.
	 */
	private CountDownTimer mCountDownTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The SIM's ISO code comes first. The network's ISO code is used only when the SIM returns
		// null.
		if (countryCode == null) {
			countryCode = new SIMCardInfo(this).getSimCountryIso();
			if (countryCode == null) {
				countryCode = new SIMCardInfo(this).getNetworkISOCodeByAndroid();
			}
		}
		// The country list is fetched only when some ISO code is known; otherwise the default +86
		// label and country value stay.
		if (countryCode != null) {
			HttpLoader.getDefault(this).getCountryInfomation(new CountryRegionReq(), new CountryRegionHandler(this, REQ_TYPE_GET_COUNTRY_CODE));
		}

	}

	@Override
	protected void initLayouts() {
		super.initLayouts();
		// Inflates the screen whose view ids initViews looks up.
		setContentView(R.layout.activity_verification_phone);
	}

	@Override
	protected void initTop() {
		super.initTop();
		enableBack(true);
		enableNormalTitle(true, R.string.verification_phone);
		setOnBackListener(this);
		// 下一步
		enableRightNav(true, R.string.next_setp);
		// Next checks that the phone and code fields are not empty and then asks whether the phone
		// is already bound. A check failure throws before any request, and its message is toasted.
		setOnNavRightListener(new OnNavRightListener() {
			@Override
			public void onNavRight() {
				try {
					verificationCheckPhoneCode();
					HttpLoader.getDefault(VerificationPhoneActivity.this).CheckPhoneIsBundle(new CheckPhoneIsBundleReq(edtPhone.getText().toString()),
					        new CheckPhoneIsBundleHandler(VerificationPhoneActivity.this, REQ_TYPE_CHECK_PHONE_BUNDLE));
				} catch (Exception e) {
					e.printStackTrace();
					JMiUtil.toast(e.getMessage());
				}
			}
		});
	}

	@Override
	protected void initViews() {
		super.initViews();
		edtPhone = (EditText) findViewById(R.id.edt_phone);
		edtCode = (EditText) findViewById(R.id.edt_code);
		btnGetCheckCode = (Button) findViewById(R.id.btn_sms_get_check_code);
		btnGetVoiceCode = (Button) findViewById(R.id.btn_call_get_check_code);
		// The activity itself is the click listener; onClick dispatches on the view id.
		btnGetVoiceCode.setOnClickListener(this);
		btnGetCheckCode.setOnClickListener(this);
		reCountry = (RelativeLayout) findViewById(R.id.re_country);
		reCountry.setOnClickListener(this);
		tvCountry = (TextView) findViewById(R.id.tv_country);
		tvCountry.setText(getChina());
		// BTN_FLAG is still false here, so both code buttons start enabled with the yellow
		// background.
		changeBtnStatus();
		tvUnreceive = (TextView) findViewById(R.id.tv_unreceive);
		tvUnreceive.setOnClickListener(this);
	}

	/**
	 * 点击返回
	 */
	@Override
	public void onBack() {
		// Calls JMiUtil.exit and then closes this screen; onBackPressed does the same after the
		// default back handling.
		JMiUtil.exit(this);
		finish();
	}

	/**
	 * 数据采集
	 */
	private void sendChannelCollect(int type) {
		// The reply goes to a CheckPhoneCodeHandler with null user data, so onResponse maps it to
		// type -1 and no case acts on it.
		ChannelCollectReq req = new ChannelCollectReq(this);
		HttpLoader.getDefault(this).channelCollect(req, new CheckPhoneCodeHandler(this, null));

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.tv_unreceive:
				// 收不到验证码
				try {
					// Phone and country are checked before opening the "code not received" screen,
					// which gets the current dial code and the phone text.
					verificationGetPhoneCode();
					IntentManager.goUnreceiveCodeActivity(this, country, edtPhone.getText().toString());
				} catch (Exception e) {
					e.printStackTrace();
					JMiUtil.toast(e.getMessage());
				}
				break;
			case R.id.re_country:
				// 国家
				IntentManager.goChooseCountryActivity(this, REQ_CODE);
				break;
			case R.id.btn_sms_get_check_code:
				// 短信验证
				try {
					verificationGetPhoneCode();
					// The flag is set before the request, but the buttons keep their look until
					// the first timer tick calls changeBtnStatus.
					BTN_FLAG = true;
					HttpLoader.getDefault(this)
					        .getPhoneCode(new GetPhoneCodeReq(country, edtPhone.getText().toString()), new GetPhoneCodeHandler(this, REQ_TYPE_GET_PHONE_CODE));
					// The stats event records the user id and the phone number as typed.
					Properties prop = new Properties();
					prop.put("user_id_self", Global.getUserId()); // 用户ID
					prop.put("user_phone_number", edtPhone.getText().toString()); // 手机号码
					JMiStatUtil.trackCustomKVEvent(this, "verify_phone_request", prop);
					sendChannelCollect(REQ_TYPE_GET_PHONE_CODE);
				} catch (Exception e) {
					e.printStackTrace();
					JMiUtil.toast(e.getMessage());
				}

				break;
			case R.id.btn_call_get_check_code:
				// 语音验证
				try {
					verificationGetPhoneCode();
					BTN_FLAG = true;
					// GetVoiceCodeReq receives only the trimmed number, while the SMS request
					// sends the country and the untrimmed text.
					String phone = edtPhone.getText().toString().trim();
					HttpLoader.getDefault(this).getVoiceCode(new GetVoiceCodeReq(phone), new GetVoiceCodeHandler(this, REQ_TYPE_GET_VOICE_CODE));
					sendChannelCollect(REQ_TYPE_GET_PHONE_CODE);
				} catch (Exception e) {
					e.printStackTrace();
					JMiUtil.toast(e.getMessage());
				}
				break;
		}
	}

	/**
	 * 验证手机 验证码
	 * 
	 * @throws Exception
	 */
	private void verificationCheckPhoneCode() throws Exception {

		// TextUtils.isEmpty treats null and "" as empty, so a phone made only of spaces passes
		// this check.
		if (TextUtils.isEmpty(edtPhone.getText())) {
			throw new Exception(getString(R.string.address_edit_phone_empty));
		}
		if (TextUtils.isEmpty(edtCode.getText())) {
			throw new Exception(getString(R.string.sms_code_empty_tip));
		}
	}

	/**
	 * 验证获取 验证码
	 * 
	 * @throws Exception
	 */
	private void verificationGetPhoneCode() throws Exception {

		if (TextUtils.isEmpty(edtPhone.getText())) {
			throw new Exception(getString(R.string.address_edit_phone_empty));
		}
		if (StringUtil.isBlank(country)) {
			throw new Exception(getString(R.string.country_code_not_null));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// On OK, the label is built from the extras. For example, cname "Japan" and telCode "81"
		// give "Japan( +81 )", and country becomes "81".
		if (resultCode == RESULT_OK) {
			String cname = data.getStringExtra("extra_cname");
			String telCode = data.getStringExtra("extra_tel_code");
			tvCountry.setText(cname + "( +" + telCode + " )");
			country = telCode;
		}
	}

	/**
	 * 更改text状态
	 */
	private void changeBtnStatus() {
		// Both branches set the same labels; the flag only changes the background colour and the
		// enabled state.
		if (!BTN_FLAG) {
			btnGetCheckCode.setText(getResources().getString(R.string.sms_get_check_code));
			btnGetCheckCode.setBackgroundColor(getResources().getColor(R.color.common_yellow));
			btnGetCheckCode.setEnabled(true);
			btnGetVoiceCode.setText(getResources().getString(R.string.call_get_check_code));
			btnGetVoiceCode.setBackgroundColor(getResources().getColor(R.color.common_yellow));
			btnGetVoiceCode.setEnabled(true);
		} else {
			btnGetCheckCode.setText(getResources().getString(R.string.sms_get_check_code));
			btnGetCheckCode.setBackgroundColor(getResources().getColor(R.color.common_gray_light));
			btnGetCheckCode.setEnabled(false);
			btnGetVoiceCode.setText(getResources().getString(R.string.call_get_check_code));
			btnGetVoiceCode.setBackgroundColor(getResources().getColor(R.color.common_gray_light));
			btnGetVoiceCode.setEnabled(false);
		}
	}

	@Override
	public void onResponse(int code, Object jsonObject, Object userData) {
		// Without user data the type stays -1, no case matches, and the reply is ignored.
		int type = -1;
		if (userData != null) {
			type = (Integer) userData;
		}
		switch (type) {

			case REQ_TYPE_CHECK_PHONE_CODE:
				switch (code) {
					// Code 0 arrives before the result and shows the wait dialog; the other codes
					// close it.
					case 0:
						showWaitDialog(getString(R.string.finish_verification_prompt)); // 数据回传中，请稍后
						break;
					case 1: {
						Boolean isOk = false; // 暂时屏蔽不执行执行
						if (isOk) {
							Properties prop = new Properties();
							prop.put("user_id_self", Global.getUserId()); // 用户ID
							prop.put("user_phone_number", edtPhone.getText().toString()); // 手机号码
							JMiStatUtil.trackCustomKVEvent(this, "verify_phone_checkOK", prop);
							finish();
						} else {
							JMiUtil.toast(this, jsonObject instanceof BaseResponse ? ((BaseResponse) jsonObject).getMoreInfo() : ""); // 绑定失败
						}
						cancelWaitDialog();
						break;
					}
					case 2:
						JMiUtil.toast(this, jsonObject instanceof BaseResponse ? ((BaseResponse) jsonObject).getMoreInfo() : ""); // 验证失败
						cancelWaitDialog();
						break;
					case 3:
						JMiUtil.toast(this, jsonObject instanceof BaseResponse ? ((BaseResponse) jsonObject).getMoreInfo() : ""); // 绑定失败
						cancelWaitDialog();
						break;
					case 4:
						JMiUtil.toast(this, R.string.common_network_unavaiable); // 网络不稳定，请检查网络设置后重试
						cancelWaitDialog();
						break;
				}
				break;
			case REQ_TYPE_GET_PHONE_CODE: {
				switch (code) {
					case 0:
						showWaitDialog();
						break;
					case 1: {
						// getData returns a Boolean that is unboxed by the if test below.
						Boolean isOk = ((GetPhoneCodeResp) jsonObject).getData();
						String error = ((GetPhoneCodeResp) jsonObject).getError();
						if (isOk) {
							// Only the SMS button shows the seconds left; the voice button is
							// disabled by changeBtnStatus on each tick.
							getCountDownTimer(TIME, btnGetCheckCode, SEND_CODE);
							JMiUtil.toast(this, R.string.request_sms_code_success); // 请求短信验证码成功
						} else {
							JMiUtil.toast(this, error); // 发送验证码失败
						}
						cancelWaitDialog();
						break;
					}
					case 2:
						JMiUtil.toast(this, jsonObject instanceof BaseResponse ? ((BaseResponse) jsonObject).getMoreInfo() : ""); // 发送验证码失败
						cancelWaitDialog();
						break;
					case 3:
						JMiUtil.toast(this, jsonObject instanceof BaseResponse ? ((BaseResponse) jsonObject).getMoreInfo() : ""); // 发送验证码失败
						cancelWaitDialog();
						break;
					case 4:
						JMiUtil.toast(this, R.string.common_network_unavaiable); // 网络不稳定，请检查网络设置后重试
						cancelWaitDialog();
						break;
				}
				break;
			}
			case REQ_TYPE_GET_VOICE_CODE:
				switch (code) {
					case 0:
						showWaitDialog();
						break;
					case 1: {
						cancelWaitDialog();
						Boolean isOk = ((GetVoiceCodeResp) jsonObject).getData();
						String error = ((GetVoiceCodeResp) jsonObject).getError();
						if (isOk) {
							// On success the voice button shows the countdown and no success toast
							// is shown.
							getCountDownTimer(TIME, btnGetVoiceCode, SENDED_CODE);
						} else {
							JMiUtil.toast(this, error); // 发送验证码失败
						}
						break;
					}
					case 2:
						JMiUtil.toast(this, jsonObject instanceof BaseResponse ? ((BaseResponse) jsonObject).getMoreInfo() : ""); // 发送验证码失败
						cancelWaitDialog();
						break;
					case 3:
						JMiUtil.toast(this, jsonObject instanceof BaseResponse ? ((BaseResponse) jsonObject).getMoreInfo() : ""); // 发送验证码失败
						cancelWaitDialog();
						break;
					case 4:
						JMiUtil.toast(this, R.string.common_network_unavaiable); // 网络不稳定，请检查网络设置后重试
						cancelWaitDialog();
						break;
				}
				break;
			case REQ_TYPE_CHECK_PHONE_BUNDLE: {
				switch (code) {
					case 0:
						showWaitDialog();
						break;
					case 1: {
						cancelWaitDialog();
						Boolean isOk = ((CheckPhoneIsBundleResp) jsonObject).getData();
						// If the phone is already bound, a confirm dialog shows the bound-phone
						// prompt and its second listener dismisses it. When the phone is not
						// bound, nothing more happens here.
						if (isOk) {
							mConfirmDialog = new ConfirmDialog(this, new View.OnClickListener() {
								@Override
								public void onClick(View v) {
								}
							}, new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									mConfirmDialog.dismiss();
								}
							}, getString(R.string.phone_is_bundle_prompt));
							mConfirmDialog.show();
							// 数据采集
							sendChannelCollect(2);
						}
						break;
					}
					case 2:
						JMiUtil.toast(this, jsonObject instanceof BaseResponse ? ((BaseResponse) jsonObject).getMoreInfo() : "");
						cancelWaitDialog();
						break;
					case 3:
						JMiUtil.toast(this, jsonObject instanceof BaseResponse ? ((BaseResponse) jsonObject).getMoreInfo() : "");
						cancelWaitDialog();
						break;
					case 4:
						JMiUtil.toast(this, R.string.common_network_unavaiable); // 网络不稳定，请检查网络设置后重试
						cancelWaitDialog();
						break;
				}
				break;
			}
			case REQ_TYPE_GET_COUNTRY_CODE:
				switch (code) {
					case 1:
						list = ((CountryRegionResp) jsonObject).getData();
						// Every matching entry sets the label and country, so if several entries
						// share the short code, the last one wins.
						for (CountryRegionVO countryRegionVO : list) {
							// countryCode is non-null here, because the country request is only
							// sent when it is set.
							if (countryCode.equalsIgnoreCase(countryRegionVO.getShortCode())) {
								tvCountry.setText(getChina(countryRegionVO.getCname(), countryRegionVO.getTelCode()));
								country = countryRegionVO.getTelCode();
							}
						}
						break;
				}
				break;
		}
	}

	/**
	 * @Title: getCountDownTimer
	 * @Description: 发送验证码倒计时
	 */
	private void getCountDownTimer(long time, final TextView textView, final int flag) {
		// Ticks every 1000 ms. With 60000 ms the first tick shows about 60 and later ticks count
		// down one second at a time.
		CountDownTimer countDownTimer = new CountDownTimer(time, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				if (textView != null) {
					// Each tick reruns changeBtnStatus, which resets both labels, and then
					// overwrites the target button's text with the seconds left.
					BTN_FLAG = true;
					changeBtnStatus();
					textView.setText(String.valueOf((millisUntilFinished / 1000)) + "s后重新获取");
				}
			}

			@Override
			public void onFinish() {
				if (textView != null) {
					// Clearing the flag re-enables both buttons with their normal labels and
					// yellow background.
					BTN_FLAG = false;
					changeBtnStatus();
					// 注意cancel
					cancel();
				}
			}
		};
		countDownTimer.start();
		mCountDownTimer = countDownTimer;
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops further ticks from touching the buttons after the screen is destroyed.
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}
		super.onDestroy();
	}

	private String getChina() {
		StringBuilder sb = new StringBuilder();
		// Builds the default label "中国  ( +86 )", matching the initial country value of 86.
		sb.append("中国").append("  (").append(" +86 )");
		return sb.toString();
	}

	private String getChina(String country, String teleCode) {
		StringBuilder sb = new StringBuilder();
		// For example, ("Japan", "81") gives "Japan ( +81 )". The spacing differs from the label
		// built in onActivityResult.
		sb.append(country).append(" ( +").append(teleCode).append(" )");
		return sb.toString();

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		JMiUtil.exit(VerificationPhoneActivity.this);
		finish();
	}

}
