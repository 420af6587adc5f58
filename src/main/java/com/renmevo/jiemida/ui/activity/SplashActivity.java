/*
 * Launch screen that decides where the user goes after an automatic login. Without a network,
 * onCreate only shows a dialog that offers system settings or quitting. With a network, it starts
 * analytics and crash reporting, requests the remote config, sets the splash background and
 * records the installed version name. onResume schedules a single login. The login callbacks then
 * open either the login screen or, once the splash has lasted at least spaceTime milliseconds, the
 * main screen.
 */
package com.renmevo.jiemida.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.app.IntentManager;
import com.renmevo.jiemida.app.JMiApplication;
import com.renmevo.jiemida.common.helper.JMiStatUtil;
import com.renmevo.jiemida.data.cache.Global;
import com.renmevo.jiemida.data.localsetting.pref.JMiPreferences;
import com.renmevo.jiemida.manager.ConfigManager;
import com.renmevo.jiemida.manager.LoginManager;
import com.renmevo.jiemida.ui.dialog.ConfirmDialog;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.testin.agent.TestinAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 欢迎界面 : 用于登陆
 */
public class SplashActivity extends BaseActivity implements LoginManager.OnLoginListener {

	/**
	 * Minimum time in milliseconds from login start to leaving for the main screen.
	 */
	private final int spaceTime = 3000;
	/**
	 * Set in onLoginStart from elapsedRealtime, which wall-clock changes do not affect, and read
	 * in onLoginSuccess.
	 */
	private long startLoginTime = 0;
	private RelativeLayout mRootLayout;
	private ConfirmDialog mDialog;

	private LoginManager mLoginManager;
	private boolean mLoginScheduled = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 检查网络
		if (!JMiUtil.isNetworkConnected(this)) {
			showConnectDialog();
		} else {
			TestinAgent.init(this, "YOUR_TESTIN_APP_KEY","main");
			sendChannelCollect("000_splash");
			// 友盟在线参数配置
			MobclickAgent.updateOnlineConfig(this);
			//处理首页的button和图片
			ConfigManager.getInstance().getConfigHttpRequest();

			showDisplaySplashBg();

			PackageManager manager = getPackageManager();
			try {
				PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
				String versionName = info.versionName;//获取当前版本号
				String lastVersionName = (String) JMiPreferences.getData(this, "version_name", "");
				// On first launch the stored value is the default empty string, so the current
				// version name is saved. Later launches rewrite it only when the version has
				// changed.
				if (!versionName.equals(lastVersionName)) { //记录版本变化
					JMiPreferences.saveData(getApplicationContext(), "version_name", versionName);
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			// 初始化分析sdk
			JMiStatUtil.initStat(this);
			// 启动分析和崩溃搜集功能
			JMiStatUtil.startStatService(this);
		}

	}
	private View.OnClickListener settingBtnListener = new View.OnClickListener() {
		public void onClick(android.view.View v) {
			// Opens system settings. This screen stays alive, so returning to it runs onResume
			// again and schedules the login if it has not been scheduled yet.
			Intent intent = new Intent(Settings.ACTION_SETTINGS);
			startActivity(intent);
			if (mDialog != null) {
				mDialog.dismiss();
			}
		};
	};
	/**
	 * Quitting from the no-network dialog closes the splash and marks the application as in the
	 * background.
	 */
	private View.OnClickListener cancelBtnListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (mDialog != null) {
				mDialog.dismiss();
			}
			SplashActivity.this.finish();
			JMiApplication.getInstance().setAppInBackground(true);
		}
	};
	private void showConnectDialog() {
		mDialog = new ConfirmDialog(this, this.getString(R.string.user_setting),
				settingBtnListener, this.getString(R.string.common_cancel),
				cancelBtnListener, this
						.getString(R.string.common_network_unavaiable));
		mDialog.show();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}


	@Override
	protected void onDestroy() {
		if (null != mRootLayout) {
			//清除背景
			mRootLayout.setBackgroundResource(0);
			// setBackground exists from API 16 (Jelly Bean); older devices use
			// setBackgroundDrawable. Both calls drop the view's reference to the splash bitmap.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				mRootLayout.setBackground(null);
			} else {
				mRootLayout.setBackgroundDrawable(null);
			}
		}
		//清除缓存
		if (null != mImageLoader) {
			// Clearing both caches also throws away the downloaded splash image, so the next
			// launch has to download it again.
			mImageLoader.clearDiskCache();
			mImageLoader.clearMemoryCache();
		}
		//释放资源
		System.gc();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// Login runs 300 ms after the first resume with a network connection. It is scheduled only once.
		if (!mLoginScheduled && JMiUtil.isNetworkConnected(this)) {
			mLoginScheduled = true;
			JMiApplication.getInstance().executeInMainThreadWithDelay(new Runnable() {

				@Override
				public void run() {
					mLoginManager.login();
				}
			}, 300);
		}

		super.onResume();
	}

	@Override
	protected void initTop() {
		enableTop(false);
	}

	@Override
	protected void initLayouts() {
		this.setContentView(R.layout.activity_splash);
		mRootLayout = (RelativeLayout) findViewById(R.id.root_layout);
	}

	@Override
	protected void initDatas() {
		mLoginManager = new LoginManager(this);
	}

	@Override
	protected void initListeners() {
		mLoginManager.setOnLoginListener(this);
	}

	private void showDisplaySplashBg() {
		String imgurl = "";
		List<String> list = ConfigManager.getInstance().getSplashOrLoginUrl("splash_img_url");
		// Only the first configured URL is used. A null or empty list, or an empty first entry,
		// falls back to the bundled login_bg drawable.
		if (null != list && list.size() > 0) {
			imgurl = list.get(0);
		}
		if (!TextUtils.isEmpty(imgurl)) {
			// The image loads asynchronously, and the background is set only when loading
			// completes. If loading fails, this method leaves the root layout without a
			// background.
			mImageLoader.loadImage(imgurl, new SimpleImageLoadingListener() {
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						mRootLayout.setBackground(new BitmapDrawable(loadedImage));
					} else {
						mRootLayout.setBackgroundDrawable(new BitmapDrawable(loadedImage));
					}
				}
			});
		} else {
			mRootLayout.setBackgroundResource(R.drawable.login_bg);
		}

	}

	@Override
	public void onLoginStart() {
		startLoginTime = SystemClock.elapsedRealtime();
	}

	@Override
	public void onLoginSuccess(Object jsonObject) {
		//游客账号需进入登录页
		if (Global.isGuest_User()) {
			// Guests go straight to the login screen without the splash delay.
			gotoLogin();
			finish();
			return;
		}

		// Math.max keeps the delay from going negative. A login that took 4500 ms gives 3000 -
		// 4500 = -1500, which becomes 0, so the main screen opens at once.
		long endLoginTime = SystemClock.elapsedRealtime();
		// Pads the splash up to spaceTime of elapsed time. A login that took 1200 ms waits 1800 ms
		// more, without blocking the main thread.
		JMiApplication.getInstance().executeInMainThreadWithDelay(new Runnable() {
			@Override
			public void run() {
				IntentManager.goMainFragmentActivity(SplashActivity.this);
				finish();
			}
		}, Math.max(0, spaceTime - (endLoginTime - startLoginTime)));
	}

	@Override
	public void onLoginFail(int errorCode, String errorMsg) {
		// The failure message is shown and the user is sent to the manual login screen.
		JMiUtil.toast(this, errorMsg);
		gotoLogin();
		finish();
	}

	private void gotoLogin() {
		// Registers this activity as the listener again before opening the login screen;
		// initListeners makes the same call.
		mLoginManager.setOnLoginListener(this);
		IntentManager.goLoginActivity(this);
	}
}
