/*
 * Shows a login chooser laid out as a dialog. The phone option opens a separate screen, while the
 * WeChat and Weibo options go through AuthManager. A successful authorization stores the token in
 * preferences and passes it to LoginManager, whose start and success callbacks close this screen
 * and whose failure only shows a toast. Weibo single sign-on needs onActivityResult to forward the
 * result to its handler, and onDestroy undoes the WeChat receiver registration that AuthManager
 * flags.
 */
package com.renmevo.jiemida.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.app.IntentManager;
import com.renmevo.jiemida.common.helper.JMiStatUtil;
import com.renmevo.jiemida.data.localsetting.pref.JMiPreferences;
import com.renmevo.jiemida.manager.AuthManager;
import com.renmevo.jiemida.manager.LoginManager;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

import java.util.Properties;

public class LoginActivity extends BaseActivity
		implements AuthManager.onAuthListener, LoginManager.OnLoginListener {

	/**
	 * Both managers are created in initLayouts and get their listeners in initListeners, so they
	 * must exist before the listeners are attached.
	 */
	private LoginManager mLoginManager;

	private AuthManager mAuthManager;

	@Override
	protected void initTop() {
		super.initTop();
		enableTop(false);
		// An empty Properties object, so the appearance event is recorded without extra key-value
		// data.
		Properties prop = new Properties();
		JMiStatUtil.trackCustomKVEvent(this, "loginpage_observe_create_appear", prop);
	}

	@Override
	protected void initLayouts() {
		super.initLayouts();
		setContentView(R.layout.layout_login_dialog);

		mLoginManager = new LoginManager(this);
		mAuthManager = new AuthManager(this);
	}

	@Override
	protected void initViews() {
		super.initViews();

		// Reaches the two container views above the dialog root and clears their backgrounds, and
		// gives the direct FrameLayout parent full width and content height, so only the dialog
		// layout itself shows.
		LinearLayout mLlLayoutRoot = (LinearLayout)findViewById(R.id.login_dialog_root);
		ViewParent parentRoot1 = mLlLayoutRoot.getParent();
		ViewParent parentRoot2 = parentRoot1.getParent();
		if(parentRoot1 != null && parentRoot1 instanceof FrameLayout) {
			((FrameLayout)parentRoot1).setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
			if(Build.VERSION.SDK_INT >= 16){
				((FrameLayout)parentRoot1).setBackground(null);
			}else{
				((FrameLayout)parentRoot1).setBackground(null);
			}
		}
		if(parentRoot2 != null && parentRoot2 instanceof RelativeLayout) {
			if(Build.VERSION.SDK_INT >= 16){
				((RelativeLayout)parentRoot2).setBackground(null);
			}else{
				((RelativeLayout)parentRoot2).setBackground(null);
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		findViewById(R.id.login_id_phone).setOnClickListener(this);
		findViewById(R.id.login_id_weixin).setOnClickListener(this);
		findViewById(R.id.login_id_sinaweibo).setOnClickListener(this);
		findViewById(R.id.tv_protocol).setOnClickListener(this);
		mAuthManager.setOnAuthListener(this);
		mLoginManager.setOnLoginListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.login_id_phone:
			IntentManager.goPhoneLoginActivity(this);
			break;
		case R.id.login_id_weixin:
			// Authorization results arrive asynchronously through authSuccess or authError, not
			// here.
			mAuthManager.weiXinAuth(this);
			break;
		case R.id.login_id_sinaweibo:
			mAuthManager.sinaWeiboAuth(this);
			break;
		case R.id.tv_forget_password:
			IntentManager.goRegCheckPhoneActivity(this, 0);
			break;
		case R.id.tv_protocol:
			IntentManager.goWebActivity(this, getString(R.string.jiemi_agreement),"http://share.example/serviceTerm",false);
			// The chooser closes after opening the terms page, so leaving that page does not
			// return to this screen.
			finish();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Weibo single sign-on reports back through this activity's result, so without this
		// forwarding the authorization would never complete; the null check skips results when no
		// handler exists.
		SsoHandler ssoHandler = mAuthManager.getSsoHandler();
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	public void authSuccess(final String openId, String token,
                            final long expressTime, final int loginType) {
		// The token is saved to preferences before LoginManager is asked to update it with the
		// same open id and login type.
		JMiPreferences.writeAccessToken(this, openId, token, expressTime, loginType);
		mLoginManager.updateToken(openId, token, loginType);
	}

	@Override
	public void authError(final String exception) {
		JMiUtil.toast(this, "" + exception);
	}

	@Override
	public void onLoginStart() {
		JMiUtil.toast(this, this.getString(R.string.login_wait));
		// The screen closes as soon as login begins instead of waiting for the outcome.
		finish();
	}

	@Override
	public void onLoginSuccess(Object jsonObject) {
		JMiUtil.toast(this, this.getString(R.string.login_success));
		finish();
	}

	@Override
	public void onLoginFail(int errorCode,String errorMsg) {
		JMiUtil.toast(this, errorMsg);
	}

	@Override
	protected void onDestroy() {
		// The flag is cleared after the attempt whether or not the receiver was actually
		// registered, so a later check will not try again.
		if (mAuthManager.isWXReceiverReg()) {
			try {
				unregisterReceiver(mAuthManager.getWXReciver());
			} catch (IllegalArgumentException e) {
				if (e.getMessage().contains("Receiver not registered")) {
					Log.d("Loginactivity", "Receiver not registered === ");
					// Ignore this exception. This is exactly what is desired
				} else {
					// unexpected, re-throw
					throw e;
				}
			}
			mAuthManager.setWXReceiverReg(false);
		}
		super.onDestroy();
	}

	/**
	 * Any touch that no child view consumes reaches this method, finishes the activity and is
	 * reported as handled by returning true.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 点击外部区域，关闭弹框
		finish();
		return true;
	}

}
