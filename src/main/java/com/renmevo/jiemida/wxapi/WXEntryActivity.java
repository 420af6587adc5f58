/*
 * Receives WeChat SDK callbacks routed to this activity through handleIntent. A successful
 * SendAuth login response is handled in two asynchronous HTTP steps: sendAuth's code is exchanged
 * for an access token and openid, then the user info request returns a unionid, and the token and
 * unionid are broadcast. Every other response is mapped to a string resource and a success flag,
 * which go out in a share-action broadcast. The static isLogin flag decides whether that path also
 * shows a Toast. The mAccessToken field carries the token from the first HTTP callback into the
 * second.
 */
package com.renmevo.jiemida.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.utils.base.LogUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 此类主要是一个中间者，处理内部微信回调，当此线程被回调后，
 * 分发出去一个广播意图，通知相关者外部微信登录回调事件
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	
	public static final String TAG = "WXEntryActivity";
	private IWXAPI api;
	/**
	 * Read only in onResp's non-login branch: when false, the result text is also shown as a
	 * Toast; the default true means no Toast.
	 */
	public static boolean isLogin = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Both calls use the same app id; registering it lets the SDK match this app to the WeChat
		// callback.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		api.registerApp("YOUR_WECHAT_APP_ID");
		
		// Parses the launching intent and calls back onReq or onResp on this activity; the result
		// is logged only.
		boolean result = api.handleIntent(getIntent(), this);
		LogUtil.i(TAG, "handleIntent " + result);
	}

	@Override
	public void onReq(BaseReq req) {
		// Requests coming from WeChat are not handled; the activity just closes.
		finish();
		LogUtil.i(TAG, "onReq req " + req);
	}

	/**如何得到微信用户的openid跟unionid，直接获取微信用户个人信息api接口里有
	 */

	@Override
	public void onResp(BaseResp resp) {
		boolean instanceOf = resp instanceof SendAuth.Resp;
		LogUtil.i(TAG, "onResp resp == null" + (resp == null) + "resp:"
				+ resp + " instanceSendAuth:" + instanceOf);

		// Only a SendAuth response with ERR_OK takes the token path; an ERR_OK of any other type,
		// such as a share result, falls to the else branch, which is why ERR_OK is also a case
		// there.
		if (resp != null && resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
			final SendAuth.Resp sendAuthRespuThis = (SendAuth.Resp) resp;
			AsyncHttpClient client = new AsyncHttpClient();
			LogUtil.i(TAG, "response code : " + sendAuthRespuThis.code);
			// WeChat OAuth2 code-for-token exchange; the code is valid for one exchange.
			String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid="
					+ "YOUR_WECHAT_APP_ID"
					+ "&secret="
					+ "YOUR_WECHAT_APP_SECRET"
					+ "&code="
					+ sendAuthRespuThis.code
					+ "&grant_type=authorization_code";
			client.get(url, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] dataOrig, byte[] responseBody) {
					String tokenResult = new String(responseBody);
					try {
						JSONObject obj = new JSONObject(tokenResult);
						if (obj != null) {
							// Kept in a field because the second callback reads mAccessToken, not
							// its parameter. A reply without access_token makes getString throw,
							// so the catch below broadcasts a failed share-action flag.
							mAccessToken = obj.getString("access_token");
							String mOpenId = obj.getString("openid");
							// Stored and logged only; expiry is not checked anywhere in this
							// class.
							mExpiresIn = obj.getLong("expires_in");
							LogUtil.i(TAG, "weixin mExpiresIn " + mExpiresIn);
							
							sendGetUnionIdReq(mAccessToken, mOpenId);
						}
					} catch (Exception e) {
						LogUtil.e(TAG, e.toString());
						sendSinaBroadcast(WXEntryActivity.this, false);
					}
					LogUtil.i(TAG, "get wx access_token response received");
				}

				@Override
				public void onProgress(int bytesWritten, int totalSize) {
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
						Throwable error) {
					if (responseBody != null) {
						String tokenResult = new String(responseBody);
						LogUtil.i(TAG, "get wx onFailure:" + tokenResult);
					}

				}
			});
			// Finishes as soon as the request is queued; the outcome reaches other components only
			// through the broadcasts sent from the callbacks.
			finish();
		} else {
			boolean isSuccess = true;
			// Holds a string resource id, which Toast.makeText accepts directly.
			int result = R.string.errcode_success;
			switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				LogUtil.i(TAG, "wechat  result success");
				result = R.string.errcode_success;
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				LogUtil.i(TAG, "wechat  result ERR_AUTH_DENIED");
				result = R.string.errcode_deny;
				isSuccess = false;
				break;
			// Covers user cancel and every other code, all reported as failure.
			default:
				result = R.string.errcode_unknown;
				isSuccess = false;
				LogUtil.i(TAG, "wechat  result errcode_unknown");
				break;
			}
			/**如果不是登录的意图，则此处会有一个Toast提示**/
			if (!isLogin) {
				Toast.makeText(this, result, Toast.LENGTH_LONG).show();
			}
			sendSinaBroadcast(this, isSuccess);
			finish();
		}
	}
	
	/**
	 * Used both for share outcomes and for a failed token parse; receivers read the boolean under
	 * "sina_share_flag".
	 */
	private void sendSinaBroadcast(Context context,boolean isSuccess){
		Intent i = new Intent("com.renmevo.jiemida.BROADCAST_ACTION.SHARE_ACTION");
		i.putExtra("sina_share_flag", isSuccess);
		context.sendBroadcast(i);
	}
	
	/**
	 * Second step: the userinfo reply carries the unionid for the token and openid from the first
	 * step.
	 */
	private void sendGetUnionIdReq(final String accessToken,String openId){
		AsyncHttpClient client = new AsyncHttpClient();
		String url = "https://api.weixin.qq.com/sns/userinfo?access_token="+accessToken+"&openid="+openId;
		client.get(url, new AsyncHttpResponseHandler(){

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable error) {
				if(error != null){
					LogUtil.e(TAG, error.toString());
				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String uninonIdResult = new String(responseBody);
				LogUtil.d(TAG, uninonIdResult);
				try {
					JSONObject obj = new JSONObject(uninonIdResult);
					if(obj != null){
						String unionid = obj.getString("unionid");
						
						// Carries mAccessToken set in the token callback plus the unionid. If
						// unionid is absent, getString throws and is caught, so nothing is
						// broadcast and the activity is not finished here.
						Intent intent = new Intent("com.renmevo.jiemida.BROADCAST_ACTIONS.WX_TOKEN_REQUSET");
						intent.putExtra("accessToken", mAccessToken);
						intent.putExtra("unionid", unionid);
						sendBroadcast(intent);
						finish();
					}
				} catch (Exception e) {
					LogUtil.e(TAG, e.toString());
				}
			}
			
		});
	}
	
	/**
	 * Written in the token callback, read later in the userinfo callback.
	 */
	private String mAccessToken;
	private long mExpiresIn;
}
