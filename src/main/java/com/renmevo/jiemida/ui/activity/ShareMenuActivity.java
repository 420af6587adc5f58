/*
 * Share menu that reads a title, description, image URL, link URL and share type from the
 * launching intent. It lists three targets in a one-row grid and hands the chosen one to the
 * ShareManager singleton. The menu closes when the root view or the cancel button is tapped, or
 * when a broadcast arrives on the share action; that receiver is registered in initListener and
 * unregistered in onDestroy. Weibo authorization results arrive through onActivityResult and are
 * passed on to the manager's SsoHandler.
 */
package com.renmevo.jiemida.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.manager.ShareManager;
import com.renmevo.jiemida.ui.adapter.ShareAdapter;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.renmevo.jiemida.utils.base.LogUtil;
import com.renmevo.jiemida.utils.base.StringUtil;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.umeng.analytics.MobclickAgent;

/**
 * @description 分享菜单页面
 */
public class ShareMenuActivity extends Activity implements View.OnClickListener {
	private final static String tag = Class.class.getName();
	private GridView mShareGridView;
	/**
	 * These stay null, and mShareType stays 0, when the intent carries no extras.
	 */
	private String mShareTitle, mShareDesc, mShareImageUrl, mShareLinkUrl;
	private int mShareType;
	private SinaReceiver mReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		initDatas();
		initListener();
	}

	private void initViews() {
		this.setContentView(R.layout.activity_share_menu);
		mShareGridView = (GridView) findViewById(R.id.share_menu_gridview);
		findViewById(R.id.share_menu_root).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ShareMenuActivity.this.finish();
					}
				});
	}

	private void initDatas() {
		if (null != getIntent()) {
			Bundle extras = getIntent().getExtras();
			if (null != extras) {
				mShareTitle = extras.getString("share_title");
				mShareDesc = extras.getString("share_desc");
				mShareImageUrl = extras.getString("share_imagurl");
				mShareLinkUrl = extras.getString("share_link_url");
				mShareType = extras.getInt("share_type");
			}
		}
		// icon
		int[] shareIcons = new int[] { R.drawable.btn_sina_enable,
				R.drawable.wx_selected, R.drawable.wx_group_selected, };

		// The order of the icons and of these texts must match the POSITION_ constants in
		// ShareItemClickListener: index 0 is Weibo, 1 is WeChat chat and 2 is the WeChat group.
		String[] iconTexts = new String[] { getString(R.string.share_to_weibo),
				getString(R.string.share_to_wechat),
				getString(R.string.share_to_wechat_group), };
		ShareAdapter mAdapter = new ShareAdapter(this, shareIcons, iconTexts);
		mShareGridView.setAdapter(mAdapter);
		// One column per icon, so all three targets sit in a single row.
		mShareGridView.setNumColumns(shareIcons.length);
		// A non-blank link with no query string gets "?" added, then the user id parameter: a link
		// "page" becomes "page?" followed by what addUserIdForUrl returns. A link that already
		// contains "?" is left unchanged.
		if (StringUtil.isNotBlank(mShareLinkUrl) && !mShareLinkUrl.contains("?")) {
			mShareLinkUrl += "?";
			mShareLinkUrl += JMiUtil.addUserIdForUrl();
		}

	}

	private void initListener() {
		findViewById(R.id.pd_btn_cancel).setOnClickListener(this);
		mShareGridView.setOnItemClickListener(new ShareItemClickListener());

		// 添加广播接收者
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.renmevo.jiemida.BROADCAST_ACTION.SHARE_ACTION");
		mReceiver = new SinaReceiver();
		// Any broadcast with this action closes the menu. The receiver is unregistered in
		// onDestroy.
		registerReceiver(mReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (null != mReceiver)
			unregisterReceiver(mReceiver);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pd_btn_cancel:
			ShareMenuActivity.this.finish();
			break;

		default:
			break;
		}
	}

	private class ShareItemClickListener implements AdapterView.OnItemClickListener {

		private static final int POSITION_SINA = 0;
		private static final int POSITION_WECHAT = 1;
		private static final int POSITION_WE_GROUP = 2;

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			LogUtil.d(tag,
					"   mShareDesc==" + mShareDesc + " mShareType="
							+ mShareType);
			ShareManager manager = ShareManager.getInstance();
			manager.setShareInOrder(false);// 分享页面不需要按顺序，只是点击一下就可以了
			manager.setShareType(mShareType);
			// 先判定网络
			if (!JMiUtil.isNetworkConnected(ShareMenuActivity.this)) {
				// Without a connection the click only shows a toast, though the in-order flag and
				// the share type have already been set on the manager above.
				JMiUtil.toast(ShareMenuActivity.this,
						R.string.common_network_unavaiable);
				return;
			}
			switch (position) {
			case POSITION_SINA:
				manager.sinaWeiboShare(ShareMenuActivity.this, mShareDesc,
						mShareImageUrl, mShareLinkUrl);
				break;
			case POSITION_WECHAT:
				// Both WeChat entries call the same wechatShare. Only the value passed to
				// setWxShareType beforehand tells them apart: 0 here and 1 for the group entry.
				manager.setWxShareType(0);
				manager.wechatShare(ShareMenuActivity.this, mShareTitle,
						mShareDesc, mShareImageUrl, mShareLinkUrl);
				break;
			case POSITION_WE_GROUP:
				manager.setWxShareType(1);
				manager.wechatShare(ShareMenuActivity.this, mShareTitle,
						mShareDesc, mShareImageUrl, mShareLinkUrl);
				break;

			default:
				break;

			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 微博需要在SsoHandler回调授权结果
		SsoHandler ssoHandler = ShareManager.getInstance()
				.getmSsoHandler();
		// When the manager holds no SsoHandler, the result is not passed on.
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the onPause call below, so the analytics library knows when this screen is
		// in front.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private class SinaReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			ShareMenuActivity.this.finish();
		}
	}
}
