/*
 * Logs the user in to the app's own server, either as a newly created guest or with credentials
 * saved from an earlier QQ, WeChat, Weibo or phone sign-in. login reads the stored access token,
 * checks the third-party session where it can, and sends a login request. onResponse routes each
 * reply by request code. On success, handleLoginResponse stores the user in Global, in preferences
 * and in the local user table, logs into chat and broadcasts the login. updateToken sends
 * refreshed credentials and calls login again once the server returns user data. Progress and
 * failures go to an optional OnLoginListener.
 */
package com.renmevo.jiemida.manager;

import android.content.Context;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.app.IntentManager;
import com.renmevo.jiemida.common.helper.JMiChatUtil;
import com.renmevo.jiemida.common.helper.JMiStatUtil;
import com.renmevo.jiemida.data.cache.Global;
import com.renmevo.jiemida.data.domain.bizentity.AuthTokenVO;
import com.renmevo.jiemida.data.domain.bizentity.UserInfoVO;
import com.renmevo.jiemida.data.http.HttpLoader;
import com.renmevo.jiemida.data.http.HttpResponseListener;
import com.renmevo.jiemida.data.http.bizinterface.BaseResponse;
import com.renmevo.jiemida.data.http.bizinterface.LoginHandler;
import com.renmevo.jiemida.data.http.bizinterface.LoginReq;
import com.renmevo.jiemida.data.http.bizinterface.LoginResp;
import com.renmevo.jiemida.data.http.bizinterface.TokenHandler;
import com.renmevo.jiemida.data.http.bizinterface.TokenReq;
import com.renmevo.jiemida.data.http.bizinterface.TokenResp;
import com.renmevo.jiemida.data.localsetting.db.dao.UserDao;
import com.renmevo.jiemida.data.localsetting.pref.JMiPreferences;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.renmevo.jiemida.utils.base.LogUtil;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

import java.util.Properties;

public class LoginManager extends BaseManager implements HttpResponseListener
{
	/**
	 * The status passed to onLoginFail when a failure reply is not a BaseResponse.
	 */
	public static final int LOGIN_TIME_OUT = 406;

	/**
	 * The status passed to onLoginFail when the saved third-party session has expired; no login
	 * request is sent in that case.
	 */
	public static final int TOKEN_INVALID_ERROR = 405;
	
	/**
	 * Request codes handed to the handlers and matched in onResponse to choose the response
	 * handler.
	 */
	private static final int REQUEST_NODELAY_LOGIN = 1;
	
	private static final int REQUEST_TOKEN = 8;
	
	private OnLoginListener mListener;
	
	private Context mContext;
	
	public LoginManager(Context context)
	{
		super();
		mContext = context;
	}

	public void setOnLoginListener(OnLoginListener listener)
	{
		mListener = listener;
	}

	// 登录类型: 0 QQ, 1 微信, 2 微博, 3 手机
	private boolean isTokenValid(AuthTokenVO tokenVO)
	{
		boolean isValid = true;
		// Weibo (2) and QQ (0) are checked through their SDK session. WeChat (1) and phone (3)
		// stay true without a check, and any other type is false. For example, type 4 gives false,
		// so login reports TOKEN_INVALID_ERROR.
		if (tokenVO.getLogin_type() == 2) {
			Oauth2AccessToken mWeiBoAccessToken = JMiUtil.getWeiboToken(mContext);
			isValid = mWeiBoAccessToken.isSessionValid();
		} else if (tokenVO.getLogin_type() == 0) {
			isValid = JMiUtil.getQQToken(mContext).isSessionValid();
		} else if (tokenVO.getLogin_type() != 1
				&& tokenVO.getLogin_type() != 3) {
			isValid = false;
		}
		
		return isValid;
	}
	
	public void login()
	{
		int loginType = JMiPreferences.readAccessToken(mContext).getLogin_type();
		// -1 means no saved login, so a guest account is created; element 0 is sent as the user id
		// and element 1 as the token.
		if (loginType == -1)
		{
			String[] uidAndPwd = JMiUtil.creatGuestAccount();
			sendLoginReq(uidAndPwd[0],uidAndPwd[1]);
		}
		else
		{
			AuthTokenVO tokenVO = JMiPreferences.readAccessToken(mContext);
			boolean isTokenValid = isTokenValid(tokenVO);
			
			// 判断是不是有访问权限的 token
			if (isTokenValid)
			{
				LogUtil.d(tag, "AccessToken is valid, call login Uid:" + tokenVO.getId());
				sendLoginReq(tokenVO.getId(), tokenVO.getAccess_token());
			}
			else
			{
				if (null != mListener)
				{
					// No request is sent, so the listener gets no onLoginStart before this
					// failure.
					mListener.onLoginFail(TOKEN_INVALID_ERROR, mContext.getString(R.string.token_overdate));
				}
			}
		}
		
		// Tracked on every path, including the guest and invalid-token paths; getProp gives empty
		// properties for -1 and 3.
		JMiStatUtil.trackCustomKVEvent(mContext, "loginpage_obseve_login_start", getProp(loginType));
	}

	private Properties getProp(int loginType)
	{
		Properties prop = new Properties();
		// Only types 0, 1 and 2 add a channel entry; any other type yields an empty Properties.
		switch (loginType)
		{
			case 0:

				prop.put("channel", "qq");
				break;

			case 1:

				prop.put("channel", "weixin");
				break;

			case 2:

				prop.put("channel", "sina");
				break;
		}
		return prop;
	}
	
	public void updateToken(String openId, String token, int loginType)
	{
		TokenReq req = new TokenReq(openId, token, loginType);
		// The reply is handled by handleUpdateTokenResponse through the REQUEST_TOKEN code.
		HttpLoader.getDefault(mContext).token(req, new TokenHandler(this, REQUEST_TOKEN));
	}

	private void sendLoginReq(String userId, String token)
	{
		LoginReq req = new LoginReq(userId, token);
		HttpLoader.getDefault(mContext).login(req, new LoginHandler(this, REQUEST_NODELAY_LOGIN));
	}

	@Override
	public void onResponse(int state, Object jsonObject, Object userData)
	{
		// Null user data becomes -1, which matches no request code, so the reply is ignored.
		int requestCode = userData == null ? -1 : (Integer) userData;

		if (requestCode == REQUEST_NODELAY_LOGIN)
		{
			handleLoginResponse(state, jsonObject);
		}
		else if (requestCode == REQUEST_TOKEN)
		{
			handleUpdateTokenResponse(state, jsonObject);
		}
	}
	
	/**
	 * 处理登陆响应
	 * @param state
	 * @param jsonObject
	 */
	private void handleLoginResponse(int state,Object jsonObject) {
		switch (state) {
		case 0: // 网络加载数据

			if (null != mListener) {
				mListener.onLoginStart();
			}

			break;

		// The retry counter is reset on any state-1 reply, even one whose data is null.
		case 1:// 返回数据

			// 重置重试次数
			Global.mRetryTagTimes = 0;

			LoginResp loginResp = (LoginResp) jsonObject;
			final UserInfoVO userInfoMap = loginResp.getData();
			if (userInfoMap != null) {
				Global.mRetryTagTimes = 0;
				// The user data is saved before the chat login and the broadcast are triggered;
				// keep this order if those steps read the current user.
				Global.setUserInfo(userInfoMap);
				Global.setSendMoreInfoLog(userInfoMap.getSendLog() == 1);

				JMiPreferences.setUserId(mContext, userInfoMap.getUid());
				UserDao userDao = new UserDao(mContext);
				userDao.addUser(userInfoMap);

				JMiChatUtil.loginHXWithRamData();

				IntentManager.sendLoginBroadcast(mContext);// 发送了登录成功广播

				if (null != mListener) {
					mListener.onLoginSuccess(jsonObject);
				}
			}

			// Tracked even when the data is null, reading the login type from preferences again.
			JMiStatUtil.trackCustomKVEvent(mContext, "loginpage_obseve_login_success",
					getProp(JMiPreferences.readAccessToken(mContext).getLogin_type()));

			break;

		case 2: // 逻辑失败

		case 3:

			if (jsonObject instanceof LoginResp) {
				LoginResp resp = (LoginResp) jsonObject;
				// An error code of 401 clears the saved access token, so the next login call reads
				// the cleared value.
				if (resp.getErrorCode() == 401) {
					JMiPreferences.clearAccessToken(mContext);
				}
			}
			if (null != mListener) {
				if (jsonObject instanceof BaseResponse) {
					BaseResponse resp = (BaseResponse) jsonObject;
					// The reply state (2 or 3) is passed as the status, not a server error code.
					mListener.onLoginFail(state, resp.getMoreInfo() + "");
				} else {
					mListener.onLoginFail(LOGIN_TIME_OUT, mContext.getString(R.string.common_request_fail));
				}
			}

			break;
		}
	}


	/**
	 * onLoginStart fires on state 0. onLoginSuccess receives the whole LoginResp, not only the
	 * user data.
	 */
	public interface OnLoginListener
	{
		public void onLoginStart();
		
		public void onLoginSuccess(Object data);
		
		public void onLoginFail(int status, String msg);
	}
	
    /**
     * 处理更新授权信息响应
     * @param state
     * @param jsonObject
     */
	private void handleUpdateTokenResponse(int state,Object jsonObject){
		switch (state) {
		case 1:

			TokenResp tokenResp = (TokenResp) jsonObject;
			final UserInfoVO userInfoVO = tokenResp.getData();
			if (userInfoVO != null) {
				// login rereads credentials from preferences, not the values given to updateToken,
				// and the returned user data is not stored here.
				login();
			}
			break;
		case 2:
		case 3:
			// Failures only show a toast; the listener is not told.
			JMiUtil.toast(mContext, "更新授权信息失败，请重试...");
			break;
		}
	}

}
