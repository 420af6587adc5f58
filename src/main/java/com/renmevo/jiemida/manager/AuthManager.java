/*
 * Runs third-party login through QQ, Sina Weibo and WeChat, and reports each successful login to
 * one registered onAuthListener. The listener receives a provider-prefixed id, a token, an expiry
 * and a TYPE_ code. QQ and Weibo results reach SDK callback objects created for each call. The
 * WeChat result arrives later as a broadcast handled by mWXReceiver, which weiXinAuth registers on
 * the current activity once, guarded by isWXReceiverReg. Each auth call replaces mContext with the
 * given activity, and the callbacks later use it for strings, toasts and stats. Set the listener
 * before starting auth, because the callbacks skip it while it is null.
 */
package com.renmevo.jiemida.manager;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.common.helper.JMiStatUtil;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.renmevo.jiemida.utils.base.LogUtil;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.legacy.FriendshipsAPI;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthManager {
	private static final String tag = "AuthManager";
	/**
	 * Provider codes passed as the last argument of authSuccess.
	 */
	public static final int TYPE_QQ = 0;
	public static final int TYPE_WEIXIN = 1;
	public static final int TYPE_SINNAWEIBO = 2;
	public static final int TYPE_PHONE=3;
	public static final int TYPE_GUEST = -1;//游客
	
	/**
	 * Created by sinaWeiboAuth and reachable through getSsoHandler; it is null until Weibo auth
	 * has started.
	 */
	private SsoHandler mSsoHandler;// wei bo

	/**
	 * Replaced by each auth call. The callbacks use it, and the WeChat receiver is registered on
	 * it.
	 */
	private Activity mContext;

	private boolean isWXReceiverReg = false;//是否注册了微信监听广播：接收用户点登录时防止重复注册

	public AuthManager(Activity context) {
		mContext = context;
	}

	public boolean isWXReceiverReg() {
		return isWXReceiverReg;
	}

	/**
	 * After the receiver is unregistered through getWXReciver, reset this to false so the next
	 * weiXinAuth registers it again.
	 */
	public void setWXReceiverReg(boolean isReg) {
		isWXReceiverReg = isReg;
	}

	public void setOnAuthListener(onAuthListener listener) {
		this.mListener = listener;
	}

	/**
	 * Starts QQ login only when the SDK reports no valid session. Otherwise nothing happens and no
	 * callback fires.
	 */
	public void QQAuth(Activity context) {
		mContext = context;

		Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);

		if (!mTencent.isSessionValid()) {
			IUiListener listener = new BaseUiListener() {
				@Override
				protected void doComplete(JSONObject mQQAccessToken) {

					LogUtil.i(tag, "mQQAuth auth success");

					String openId = null, access_token = null;
					long expires_in = 0;
					try {
						openId = mQQAccessToken.getString("openid");
						access_token = mQQAccessToken.getString("access_token");
						expires_in = mQQAccessToken.getLong("expires_in");

					} catch (JSONException e) {
						JMiStatUtil.reportException(mContext, e);
						e.printStackTrace();
					}
					
					// Turns the lifetime in seconds into an absolute expiry in milliseconds, e.g.
					// expires_in 3600 gives now plus 3600000. If a JSON field is missing, the
					// values not yet parsed stay null or 0 and the listener is still called.
					long expires_time = System.currentTimeMillis() + expires_in *1000;

					if (mListener != null) {
						mListener.authSuccess("QQ:"+openId, access_token, expires_time, TYPE_QQ);
					}
					
					Properties prop = new Properties();
					prop.put("qq_id", openId);
					JMiStatUtil.trackCustomKVEvent(mContext, "qq_auth", prop);
		
					// Logging out after handing the token on leaves no valid session, so the next
					// QQAuth shows the login again.
					mTencent.logout(mContext);
				}
			};
			
			mTencent.login(context, "all", listener);
		}

	}

	public SsoHandler getSsoHandler() {
		return mSsoHandler;
	}

	/**
	 * Keeps the SsoHandler in mSsoHandler so that it can be reached through getSsoHandler after
	 * authorize starts.
	 */
	public void sinaWeiboAuth(Activity context) {
		mContext = context;

		AuthInfo mAuthInfo = new AuthInfo(context, "YOUR_WEIBO_APP_KEY", "http://www.sina.com.cn", "");

		mSsoHandler = new SsoHandler(context, mAuthInfo);

		mSsoHandler.authorize(new MyWeiboAuthListener());
		
	}


	/**
	 * Registers the receiver before sending the request so the token broadcast is caught. If
	 * WeChat is missing or its API is unsupported, a toast is shown and no request is sent.
	 */
	public void weiXinAuth(Activity context) {
		mContext = context;
		if (!isWXReceiverReg) {
			registBroadcastReceiver();
		}
		
		IWXAPI wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);
		boolean registerApp = wxApi.registerApp("YOUR_WX_APP_ID");
		LogUtil.i(tag, "wx login registerApp:"+registerApp); 
		if (wxApi.isWXAppInstalled() && wxApi.isWXAppSupportAPI()) {
			
			 SendAuth.Req req = new SendAuth.Req();
			 req.scope= "snsapi_userinfo"; 
			 req.state = "5751";
			 boolean result = wxApi.sendReq(req);
			 LogUtil.i(tag, "wx login result:"+result); 
		}else {
			JMiUtil.toast(context, R.string.wx_not_install_tip);
		}

	}

	/**
	 * onComplete casts the response to JSONObject and hands it to doComplete, which QQAuth
	 * overrides. Errors reach the listener's authError, while cancel only shows a toast.
	 */
	private class BaseUiListener implements IUiListener {

		@Override
		public void onComplete(Object response) {
		     LogUtil.d(tag, "QQ auth onComplete");
			doComplete((JSONObject) response);
		}

		protected void doComplete(JSONObject values) {

		}

		@Override
		public void onError(UiError e) {
			JMiUtil.toast("onError: " + e.errorDetail);
			if (mListener != null) {
				mListener.authError(e.errorDetail);
			}
		}

		@Override
		public void onCancel() {
			JMiUtil.toast("onCancel");
		}
	}

	/**
	 * A valid session sends the uid, token and SDK expiry time to the listener and follows the
	 * official account named in resources. An invalid one logs the returned code and shows a
	 * failure toast without calling the listener.
	 */
	class MyWeiboAuthListener implements WeiboAuthListener {
		private Oauth2AccessToken mWeiBoAccessToken;

		@Override
		public void onComplete(Bundle values) {

			mWeiBoAccessToken = Oauth2AccessToken.parseAccessToken(values);

			if (mWeiBoAccessToken.isSessionValid()) {

				LogUtil.i(tag, "sinaweibo auth success");
	
				FriendshipsAPI mFriendshipsAPI = new FriendshipsAPI(null, "YOUR_WEIBO_APP_KEY", mWeiBoAccessToken);//新浪微博api
				// The follow request reports only to reqListener, which logs the result, so its
				// outcome does not affect login.
				mFriendshipsAPI.create(mContext.getString(R.string.offical_weibo_name), reqListener);
				
				if (mListener != null) {
					mListener.authSuccess("WB:"+mWeiBoAccessToken.getUid(), mWeiBoAccessToken.getToken(), mWeiBoAccessToken.getExpiresTime(),TYPE_SINNAWEIBO);
				}
				Properties prop = new Properties();
				prop.put("weibo_id", mWeiBoAccessToken.getUid());
				JMiStatUtil.trackCustomKVEvent(mContext, "sina_weibo_auth", prop);
				

			} else {

				String code = values.getString("code");

				LogUtil.e(tag, "sinaweibo auth failed Obtained the code: " + code);
				
				JMiUtil.toast(mContext, R.string.login_failure);

			}

		}

		@Override
		public void onCancel() {

			LogUtil.d(tag, "sinaweibo auth cancel");

		}

		@Override
		public void onWeiboException(WeiboException e) {

			LogUtil.e(tag, "sinaweibo auth exception : " + e.getMessage());
			JMiUtil.toast(mContext, R.string.login_failure);

		}
	}

	private RequestListener reqListener = new RequestListener() {

		@Override
		public void onComplete(String response) {

			if (!TextUtils.isEmpty(response)) {
				LogUtil.i(tag, "weibo RequestListener onComplete called ,response:"+response);

			}
		}

		@Override
		public void onWeiboException(WeiboException e) {

			LogUtil.e(tag, "weibo RequestListener onWeiboException called ,exception info:"+e.getMessage());
		}
	};
	
	

	/**
	 * Handles the WeChat token broadcast. The id is unionid prefixed with WX, and the expiry is
	 * passed as 0 because the broadcast carries none.
	 */
	private BroadcastReceiver mWXReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null) {
				return;
			}
			if ("com.renmevo.jiemida.BROADCAST_ACTIONS.WX_TOKEN_REQUSET".equals(intent.getAction())) {

				String accessToken = intent.getStringExtra("accessToken");
				String unionid = intent.getStringExtra("unionid");

				LogUtil.i(tag, "onReceive called , openId:"+unionid);

				if (mListener != null) {
					mListener.authSuccess("WX:"+unionid, accessToken, 0, TYPE_WEIXIN);
				}
				
			}
		}
	};

	private void registBroadcastReceiver() {
		IntentFilter loginFilter = new IntentFilter();
		loginFilter.addAction("com.renmevo.jiemida.BROADCAST_ACTIONS.WX_TOKEN_REQUSET");
		// From API 33 the not-exported flag limits the receiver to broadcasts from this app and
		// the system; older versions use the two-argument call.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			mContext.registerReceiver(mWXReceiver, loginFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			mContext.registerReceiver(mWXReceiver, loginFilter);
		}

		isWXReceiverReg = true;

	}

	/**
	 * Gives callers the receiver instance, e.g. to unregister it from the activity.
	 */
	public BroadcastReceiver getWXReciver() {
		return mWXReceiver;
	}
	


	private onAuthListener mListener; // 回调

	/**
	 * openId carries a QQ:, WB: or WX: prefix, and type is the matching TYPE_ constant.
	 * expires_time is an absolute time in milliseconds for QQ, the SDK expiry for Weibo, and 0 for
	 * WeChat.
	 */
	public interface onAuthListener {

		public void authSuccess(String openId, String token,long expires_time ,int type);

		public void authError(String error);

	}

}
