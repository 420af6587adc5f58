/*
 * Hosts a JavaScript-enabled WebView that opens the URL from the launching intent with a user-id
 * query appended. It lets the page and native code exchange share data. Tapping the share button,
 * or a share request from the web view client, runs a parse strategy. The strategy evaluates
 * script that reads four page element values and hands them to the injected local_obj bridge. The
 * bridge stores them in this activity's fields and posts to the handler, which opens the share
 * menu. A receiver registered in onCreate reports the share outcome back to the page's shareBack
 * function, and titles from the chrome client update the top bar.
 */
package com.renmevo.jiemida.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.app.IntentManager;
import com.renmevo.jiemida.data.cache.Global;
import com.renmevo.jiemida.data.domain.bean.EShareType;
import com.renmevo.jiemida.data.domain.bizentity.ProductDetailVO;
import com.renmevo.jiemida.ui.webclient.CommonWebChromeClient;
import com.renmevo.jiemida.ui.webclient.CommonWebViewClient;
import com.renmevo.jiemida.utils.base.DeviceConfig;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.renmevo.jiemida.utils.base.LogUtil;
import com.renmevo.jiemida.utils.base.StringUtil;

public class WebActivity extends BaseActivity implements CommonWebViewClient.OnParseWeb,
		CommonWebChromeClient.OnReceivedTitle, CommonWebViewClient.IShareListener {

	/**
	 * Intent action of the share-result broadcast; the receiver registered in onCreate listens
	 * only for this action.
	 */
	public static final String SHAREWEB="SHREA_WEB";
	private WebView mWebView;
	private RelativeLayout mLayoutRoot;
	/**
	 * Message codes handled by mHandler; bridge callbacks post these instead of touching the UI
	 * themselves.
	 */
	private final int UPDATE_WEB_TITLE = 11;
	private final int GOTO_SHARE_ACTIVITY = 22;
	private String mUrl;

	private String mShareTitle;
	private String mShareDesc;
	private String mShareImageUrl;

	private String mShareLinkUrl;
	private String mShareWebName;
	private String mTitle = "";
	/**
	 * Passed to the share menu; nothing in this class changes it from SHARE_WEB.
	 */
	private int mShareType = EShareType.SHARE_WEB.getValue();

	/**
	 * Filled from the "need_share" extra and decides whether initTop shows the share icon.
	 */
	private boolean isNeedShare = false;

	public ValueCallback<Uri> mUploadMessage;
	
	public ShareBroadcastReceiver shareBroadcastReceiver;

	/**
	 * Reads share fields from elements with fixed ids through document.getElementById(...).value;
	 * if an element is missing the script throws and the bridge method is never reached.
	 */
	class ParseNormalWeb extends ParseStrategy {

		@Override
		protected void setVoData(final ProductDetailVO vo) {
		}

		@Override
		protected void parseImg() {
			WebActivity.this.mWebView
					.loadUrl("javascript:window.local_obj.saveImg(document.getElementById('"
							+ JS_ID_SHARE_IMAGE_URL + "').value);");

		}

		@Override
		protected void parseName() {

			// Each field is reported by its own script call; none of these setters posts
			// GOTO_SHARE_ACTIVITY, so they only store values.
			WebActivity.this.mWebView
					.loadUrl("javascript:window.local_obj.saveDesc(document.getElementById('"
							+ JS_ID_SHARE_DESC + "').value);");

			WebActivity.this.mWebView
					.loadUrl("javascript:window.local_obj.saveURL(document.getElementById('"
							+ JS_ID_SHARE_LINK_URL + "').value);");

			WebActivity.this.mWebView
					.loadUrl("javascript:window.local_obj.saveShareTitle(document.getElementById('"
							+ JS_ID_SHARE_TITLE + "').value);");
		}

		private static final String JS_ID_SHARE_TITLE = "shareTitle";

		private static final String JS_ID_SHARE_DESC = "shareDesc";

		private static final String JS_ID_SHARE_LINK_URL = "shareLinkUrl";

		private static final String JS_ID_SHARE_IMAGE_URL = "shareImageUrl";

		@Override
		protected void parseShareData() {
			// Argument order title, description, image, link must match the parameter order of
			// saveShareData, which also triggers the share menu.
			WebActivity.this.mWebView
					.loadUrl("javascript:window.local_obj.saveShareData(document.getElementById('"
							+ JS_ID_SHARE_TITLE
							+ "').value, document.getElementById('"
							+ JS_ID_SHARE_DESC
							+ "').value, document.getElementById('"
							+ JS_ID_SHARE_IMAGE_URL
							+ "').value, document.getElementById('"
							+ JS_ID_SHARE_LINK_URL + "').value);");
		}
	}

	/**
	 * 分享数据解析策略基类，由子类实现具体的页面解析方式
	 */
	abstract class ParseStrategy {

		/**
		 * Only the combined call is used, so the deprecated per-field methods are not reached from
		 * here.
		 */
		public void doParse() {
			parseShareData();
		}

		@Deprecated
		protected abstract void parseImg();

		@Deprecated
		protected abstract void parseName();

		protected abstract void parseShareData();

		/**
		 * 设置VO数据
		 * @param vo
		 */
		protected abstract void setVoData(ProductDetailVO vo);
	}

	/**
	 * Replaced with a fresh ParseNormalWeb on every share().
	 */
	ParseStrategy parse_data_strategy = null;

	final class InJavaScriptLocalObj {
		public void setShareImageUrl(String shareImageUrl) {
			mShareLinkUrl = shareImageUrl;
		}

		@JavascriptInterface
		public void saveShareData(String shareTitle, String shareDesc,
				String shareImageUrl, String shareLinkUrl) {
			mShareTitle = shareTitle;
			mShareDesc = shareDesc;
			mShareImageUrl = shareImageUrl;
			mShareLinkUrl = shareLinkUrl;
			// Bridge methods run on a WebView background thread, so launching the share menu is
			// handed to the main-thread handler.
			mHandler.sendEmptyMessage(GOTO_SHARE_ACTIVITY);
		}

		@JavascriptInterface
		public void saveWebTitle(final String str) {
			LogUtil.d(tag, "====>shareWebTitle=" + str);
		}

		@JavascriptInterface
		public void getBody(final String bodyStr) {
			LogUtil.d(tag, "====>bodyStr=" + bodyStr);
			// A blank body, reported by parseWebBody, closes the activity.
			if (StringUtil.isBlank(bodyStr)) {
				finish();
			}
		}

		// 获取用户ID
		@JavascriptInterface
		public String getUid() {
			// Falls back to "0" when there is no user info or its uid is null or empty.
			String uid = "0";
			if (Global.getUserInfo() != null
					&& Global.getUserInfo().getUid() != null
					&& Global.getUserInfo().getUid().length() > 0) {
				uid = Global.getUserInfo().getUid();
			}
			return uid;
		}

		// 获取设备ID与IMSI
		@JavascriptInterface
		public String getDeviceId() {
			// Device ID and IMSI are joined with no separator.
			return DeviceConfig.getDeviceId(WebActivity.this)
					+ DeviceConfig.getImsi(WebActivity.this);
		}

		@JavascriptInterface
		public void saveShareTitle(final String shareTitle) {
			mShareTitle = shareTitle;
		}

		@JavascriptInterface
		public void saveURL(final String shareWebUrl) {
			mShareLinkUrl = shareWebUrl;
			LogUtil.d(tag, "====>shareWebUrl=" + mShareLinkUrl);
		}

		@JavascriptInterface
		public void saveName(final String shareWebName) {
			mShareWebName = shareWebName;
			LogUtil.d(tag, "====>name=" + mShareWebName);
		}

		@JavascriptInterface
		public void saveImg(final String image) {
			mShareImageUrl = image;
			LogUtil.d(tag, "====>image=" + mShareImageUrl);
		}

		@JavascriptInterface
		public void saveDesc(final String shareDesc) {
			// Replaces each exact "\n\t\t" run with a space, e.g. "a\n\t\tb" becomes "a b"; other
			// whitespace is kept.
			mShareDesc = shareDesc.replace("\n\t\t", " ");
			LogUtil.d(tag, "====>desc=" + mShareDesc);
		}

		@JavascriptInterface
		public void showSource(final String html) {
			LogUtil.d(tag, "====>html=" + html);
		}
	}

	private static final String JS_LOCAL_NAME = "local_obj";

	// 接收分享结果广播，并将结果回传给页面
	public class ShareBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Missing extras give success false and shareType 0.
			boolean success  = intent.getBooleanExtra("success", false);
			int shareType = intent.getIntExtra("shareType",0);
			Log.i("share_debug", "shareType"+shareType+"success"+success);
			// Calls the page's shareBack with type, "1" or "0", and user id, all quoted; e.g. type
			// 2 succeeding gives shareBack('2','1','<uid>').
			if(success){
				mWebView
				.loadUrl("javascript:shareBack('"+shareType+"','1','"+Global.getUserId()+"')");
			}else{
				mWebView
				.loadUrl("javascript:shareBack('"+shareType+"','0','"+Global.getUserId()+"')");
			}
		}
	}
	
	/**
	 * Created without an explicit Looper, so it handles messages on the thread that builds the
	 * activity.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPDATE_WEB_TITLE:
				// mTitle may be null from the intent, hence nullToEmpty.
				enableNormalTitle(true, StringUtil.nullToEmpty(mTitle));
				break;

			case GOTO_SHARE_ACTIVITY:
				IntentManager.goShareMenuActivity(WebActivity.this,
						mShareTitle, mShareDesc, mShareImageUrl, mShareLinkUrl,
						mShareType);
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The URL and title fields are set here, before super.onCreate, because initViews and
		// initTop read them.
		Intent intent = getIntent();
		if (intent != null) {
			String scheme = intent.getScheme();
			Uri data = intent.getData();
			if (data != null) {
				String host = data.getHost();
			}
			mTitle = intent.getStringExtra("title");
			mUrl = intent.getStringExtra("url");
			mShareImageUrl = intent.getStringExtra("share_imagurl");
			mShareTitle = intent.getStringExtra("share_title");

			Bundle bundle = intent.getExtras();
			isNeedShare = intent.getBooleanExtra("need_share", false);
		}

		// A missing or blank "url" extra falls back to a fixed default page.
		if (StringUtil.isBlank(mUrl)) {
			mUrl = "http://www.shop.example/";
		}
		super.onCreate(savedInstanceState);
		shareBroadcastReceiver = new ShareBroadcastReceiver();
		//注册广播
		registerReceiver(shareBroadcastReceiver, new IntentFilter(SHAREWEB));
	}

	private void parseWebTitle() {
		// The title is reported to saveWebTitle, which only logs it.
		mWebView.loadUrl("javascript:window." + JS_LOCAL_NAME
				+ ".saveWebTitle(document.querySelector('title').innerHTML);");
	}

	private void parseWebBody() {
		// Sends the body HTML to getBody, which closes the activity when it is blank.
		mWebView.loadUrl("javascript:window." + JS_LOCAL_NAME
				+ ".getBody(document.body.innerHTML);");
	}

	@Override
	protected void initTop() {
		enableBack(true);
		enableNormalTitle(true, StringUtil.nullToEmpty(mTitle));
		// Default share image when the intent supplied none.
		if (StringUtil.isBlank(mShareImageUrl)) {
			mShareImageUrl = "http://www.store.example/resources/img/ewmFooter.png";
		}

		enableRightDrawableNav(isNeedShare, R.drawable.share);
		setOnNavRightListener(new OnNavRightListener() {

			@Override
			public void onNavRight() {
				share();
			}
		});
	}

	@Override
	protected void initViews() {
		mLayoutRoot = (RelativeLayout) findViewById(R.id.web_layout_root);

		mWebView = (WebView) findViewById(R.id.web_id_webview);

		WebSettings webSettings = mWebView.getSettings();

		// 启用支持javascript
		webSettings.setJavaScriptEnabled(true);

		webSettings.setUseWideViewPort(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		webSettings.setLoadWithOverviewMode(true);

		// 缩放操作
		webSettings.setSupportZoom(true); // 支持缩放，默认为true。是下面那个的前提。
		webSettings.setBuiltInZoomControls(true); // 设置内置的缩放控件。若为false，则该WebView不可缩放
		mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);// 滚动条有两个选项

		// 与android结合
		// 注入JS对象
		mWebView.addJavascriptInterface(new InJavaScriptLocalObj(), JS_LOCAL_NAME);

		CommonWebViewClient webClient = new CommonWebViewClient(this, false,
				mUrl);
		webClient.setParseweb(this);
		webClient.setShareListener(this);
		mWebView.setWebViewClient(webClient);

		CommonWebChromeClient chromeclient = new CommonWebChromeClient(this);
		chromeclient.setOnReceivedTitle(this);
		mWebView.setWebChromeClient(chromeclient);

		// Joins with "&" if the URL already has a query, otherwise "?"; e.g. "page?x=1" becomes
		// "page?x=1&" followed by the user-id part.
		String openUrl = mUrl + (mUrl.contains("?") ? "&" : "?") + JMiUtil.addUserIdForUrl();

		LogUtil.d(tag, "Open url =" + openUrl);

		mWebView.loadUrl(openUrl);
	}

	private void share() {
		// The current URL is only logged; the strategy chosen does not depend on it.
		String url = mWebView.getUrl();
		LogUtil.d(tag, "====>url=" + url);

		// share normal web
		parse_data_strategy = new ParseNormalWeb();

		if (parse_data_strategy != null) {
			parse_data_strategy.doParse();
		}
	}

	@Override
	protected void initLayouts() {
		setContentView(R.layout.activity_web);
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Nulled after unregistering so a second pass does not unregister it again.
		if (shareBroadcastReceiver != null) {
			unregisterReceiver(shareBroadcastReceiver);
			shareBroadcastReceiver = null;
		}
		if (mWebView != null) {
			// Detached from its parent and cleared before destroy so the destroyed view is no
			// longer in the layout.
			mLayoutRoot.removeView(mWebView);
			mWebView.removeAllViews();
			mWebView.clearView();
			mWebView.setVisibility(View.GONE);
			mWebView.destroy();
		}
	}

	@Override
	public void doParseWeb() {
		parseWebTitle();
		parseWebBody();
	}

	@Override
	public void onReceivedTitle(String title) {
		// A blank title closes the activity, as a blank body does.
		if (!StringUtil.isBlank(title)) {
			mTitle = title;
			// Even with zero delay the update is queued on the handler and runs after this
			// callback returns.
			mHandler.sendEmptyMessageDelayed(UPDATE_WEB_TITLE, 0);
		} else {
			finish();
		}

	}

	@Override
	public void onShare() {
		share();
	}
}
