/*
 * Serves as the common parent of the app's screens. onCreate installs a shared base layout holding
 * a header bar, a content frame and a failure text, then runs the subclass hooks initTop,
 * initLayouts, initViews, initDatas and initListeners in that order. Subclasses put their own
 * layout into the content frame through the overridden setContentView, and they lazily inflate
 * header parts (title, left back button, right nav) from ViewStubs through the enable methods.
 * Clicks on those parts route through onClick to optional listeners. Lifecycle callbacks feed the
 * statistics and chat SDKs and defer wait dialogs until the screen is resumed, and a registered
 * receiver turns the login broadcast into onLogined.
 */
package com.renmevo.jiemida.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.renmevo.jiemida.R;
import com.renmevo.jiemida.app.IntentManager;
import com.renmevo.jiemida.common.helper.JMiChatUtil;
import com.renmevo.jiemida.common.helper.JMiStatUtil;
import com.renmevo.jiemida.data.cache.Global;
import com.renmevo.jiemida.data.domain.bizentity.AuthTokenVO;
import com.renmevo.jiemida.data.http.HttpLoader;
import com.renmevo.jiemida.data.http.HttpResponseListener;
import com.renmevo.jiemida.data.http.bizinterface.ChannelCollectReq;
import com.renmevo.jiemida.data.http.bizinterface.CheckPhoneCodeHandler;
import com.renmevo.jiemida.data.localsetting.pref.JMiPreferences;
import com.renmevo.jiemida.ui.dialog.ConfirmDialog;
import com.renmevo.jiemida.ui.dialog.DialogUtil;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.renmevo.jiemida.utils.base.LogUtil;
import com.renmevo.jiemida.utils.base.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.testin.agent.TestinAgent;
import com.umeng.analytics.MobclickAgent;

/**
 * 
 * @function 所有Activity的基类
 */
public abstract class BaseActivity extends FragmentActivity implements
		View.OnClickListener, HttpResponseListener {
	/** 当前类名 **/
	protected final String tag = this.getClass().getSimpleName();
	/** 广播 */
	private LoginedReceiver mLoginedReceiver;
	/**
	 * Created in onCreate by initBaseActivity, so submit and cancelSumbit only work after onCreate
	 * has begun; the no-argument Handler binds to the looper of the thread that creates the
	 * activity.
	 */
	protected Handler mHandler;
	/**
	 * Content frame of layout_base that receives every subclass layout; enableFailure(true, ...)
	 * hides it.
	 */
	private FrameLayout mFlRoot;
	private LinearLayout mLlTop;
	/**
	 * Failure text toggled by enableFailure; a click on it goes to failed, which forwards to the
	 * OnFailureListener if one is set.
	 */
	private TextView mIxtFailure;
	private TextView mTxtNormalName;
	/**
	 * Each header stub is inflated at most once, and the matching mIs...Inflate flag records this,
	 * because an inflated ViewStub leaves the view hierarchy and cannot be inflated again.
	 */
	private ViewStub mStubTitle;
	private ViewStub mStubLeftNav;
	private ViewStub mStubRightNav;
	protected ImageLoader mImageLoader;
	private TextView mTxtNavRight;
	private TextView mTxtNavLeft;
	private boolean mIsLeftNavInflate;
	private boolean mIsRightNavInflate;
	private boolean mIsTitleInflate;
	private OnFailureListener mFailureListener;
	private OnBackListener mNavLeftListener;
	private OnTitleListener mTitleListener;
	private OnNavRightListener mNavRightListener;
	/**
	 * True only from onResume until onPause, onStop or onDestroy; showWaitDialog checks it to
	 * decide between showing the dialog now and deferring it.
	 */
	private boolean isResumed = false;
	private ConfirmDialog mDialog;
	/**
	 * Pending request left by showWaitDialog while not resumed; onResume replays it with
	 * mDialogText, and onPause and cancelWaitDialog clear it.
	 */
	private boolean shouldShowWaitDialog = false;
	private String mDialogText;

	/**
	 * 初始化完成界面头部，调用：
	 * {@link #enableNormalTitle(boolean, String)}
	 * {@link #enableBack(boolean)}
	 * {@link #enableRightNav(boolean, String)}
	 * {@link #enableFailure(boolean, boolean)}
	 */
	protected void initTop() {
	};

	/**
	 * 初始化界面
	 */
	protected void initLayouts() {
	}

	/**
	 * 初始化界面控件
	 */
	protected void initViews() {
	}

	/**
	 * 初始化界面数据
	 */
	protected void initDatas() {
	}

	/**
	 * 初始化监听
	 */
	protected void initListeners() {
	}

	/**
	 * 初始化错误提示界面，由子类根据需要重写
	 */
	protected void initErrorView() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Calls the superclass version directly because this class overrides setContentView to add
		// views into mFlRoot, which is not yet assigned at this point.
		super.setContentView(R.layout.layout_base);
		
		LogUtil.i(tag, tag + "==onCreate is called!");
		// Runs before the subclass hooks so that mHandler, mImageLoader and the login receiver are
		// ready when initViews or initDatas use them.
		initBaseActivity();

		// 初始化拿到各个容器
		mLlTop = (LinearLayout) findViewById(R.id.content_top_id_root);
		// Must be assigned before initLayouts runs, since a subclass that calls setContentView
		// there adds its view into this frame.
		mFlRoot = (FrameLayout) findViewById(R.id.content_id_root);
		mIxtFailure = (TextView) findViewById(R.id.content_id_failure);
		mIxtFailure.setOnClickListener(this);
		mStubLeftNav = (ViewStub) findViewById(R.id.content_top_id_nav_left);
		mStubTitle = (ViewStub) findViewById(R.id.content_top_id_title);
		mStubRightNav = (ViewStub) findViewById(R.id.content_top_id_nav_right);

		// Hook order is header, then the subclass layout, the views looked up in it, data, and
		// finally listeners; a subclass whose initViews uses findViewById relies on initLayouts
		// having set its content first.
		initTop();
		initLayouts();
		initViews();
		initDatas();
		initListeners();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		LogUtil.i(tag, tag + "onSaveInstanceState is called");
		if (outState != null) {
			// Stores only whether a user was logged in, so onRestoreInstanceState can detect that
			// the in-memory user info was lost when the process was recreated.
			outState.putBoolean("isLogin", Global.getUserInfo() != null);
		}
	}
	
	// 这个方法只是在Activity被杀后，再次打开时会回调
	@Override
	public void onRestoreInstanceState(Bundle outState) {
		super.onRestoreInstanceState(outState);
		LogUtil.i(tag, tag + "onRestoreInstanceState is called");
		if (outState != null && outState.getBoolean("isLogin")) {
			// SplashActivity is excluded so the splash screen does not redirect to itself.
			if (Global.getUserInfo() == null && !(this instanceof SplashActivity)) {
				// 当前异常情况，当前处于已登录状态，但用户信息丢失，则转入开始页
				LogUtil.w(tag, "goSplashActivity from BaseActvity");
				IntentManager.goSplashActivity(this);
			}
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		LogUtil.i(tag, tag + "onNewIntent is called");
		super.onNewIntent(intent);
	}

	@Override
	protected void onStart() {
		LogUtil.i(tag, tag + "==onStart is called!");
		super.onStart();

		
		TestinAgent.onStart(this);
	}

	@Override
	protected void onResume() {
		isResumed = true;
		LogUtil.i(tag, tag + "==onResume is called!");
		// Replays a wait dialog requested while the screen was not resumed; isResumed is already
		// true here, so showWaitDialog shows it at once instead of deferring it again.
		if (shouldShowWaitDialog) {
			showWaitDialog(mDialogText);	// 立即显示要显示的等待中的对话框
			shouldShowWaitDialog = false;
			mDialogText = null;
		}
		super.onResume();
		
		// Page tracking starts under the class's simple name, and onPause ends it with the same
		// tag, so the begin and end calls pair up on every resume and pause.
		JMiStatUtil.onResume(this);
		JMiStatUtil.trackBeginPage(this, tag);
		EMChatManager.getInstance().activityResumed();
        JMiChatUtil.onActivityResumed();
		
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		isResumed = false;
		// Drops any deferred request so that a wait dialog asked for before pausing is not shown
		// on a later resume.
		shouldShowWaitDialog = false;
		LogUtil.i(tag, tag + "==onPause is called!");
		super.onPause();
		
		JMiStatUtil.onPause(this);
		JMiStatUtil.trackEndPage(this, tag);
		
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onStop() {
		isResumed = false;
		LogUtil.i(tag, tag + "==onStop is called!");
		super.onStop();

		
		TestinAgent.onStop(this);
	}

	@Override
	protected void onDestroy() {
		isResumed = false;
		super.onDestroy();
		LogUtil.i(tag, tag + "==onDestroy is called!");
		
		// 取消广播监听注册
		if (mLoginedReceiver != null) {
			// Unregisters the receiver registered in initBaseActivity during onCreate.
			this.unregisterReceiver(mLoginedReceiver);
		}
	}

	@Override
	public void setContentView(int layoutResID) {
		// Inflates without a parent and appends the view to mFlRoot, so the layout_ attributes of
		// the XML root are not applied against the frame; repeated calls stack views in the frame
		// rather than replacing them.
		View view = (View) LayoutInflater.from(this).inflate(layoutResID, null);
		mFlRoot.addView(view);
	}

	@Override
	public void setContentView(View view) {
		mFlRoot.addView(view);
	}

	@Override
	public void onClick(View v) {
		// The failure text and all inflated header views register this activity as their click
		// listener, so a subclass that overrides onClick for its own views must call super to keep
		// these cases working.
		switch (v.getId()) {
		case R.id.content_id_failure: // 网络错误，测试重连
			failed();
			break;
		case R.id.content_top_id_nav_left_name: // 左侧导航分支
			navLeft();
			break;
		case R.id.content_top_id_nav_right_name: // 右侧导航分支
			navRight();
			break;
		case R.id.content_top_id_title_normal_name: // 导航标题分支
			title();
			break;

		default:
			break;
		}
	}

	public void showWaitDialog() {
		showWaitDialog(null);
	}

	/**
	 * Shows the dialog through DialogUtil only while resumed. Otherwise it stores the request and
	 * its text for onResume, and a later call made while still paused overwrites the stored text.
	 */
	public void showWaitDialog(String text) {
		if (isResumed) {
			DialogUtil.showWaitDialog(this, text);
		} else {
			shouldShowWaitDialog = true;
			if (text != null)
				mDialogText = text;
			else
				mDialogText = null;
			LogUtil.w(tag, "showWaitDialog, but isResumed == false");
		}
	}

	public void cancelWaitDialog() {
		shouldShowWaitDialog = false;
		// Clears any deferred request as well, so a dialog asked for while paused and cancelled
		// before resuming never appears.
		DialogUtil.cancelWaitDialog();
	}

	/**
	 * 设置头部是否显示
	 * 
	 * @param enable
	 */
	public void enableTop(boolean enable) {
		if (enable) {
			mLlTop.setVisibility(View.VISIBLE);
		} else {
			mLlTop.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置标题
	 * 
	 * @param enable
	 * @param title
	 */
	public void enableNormalTitle(boolean enable, int title) {
		// Treats a non-positive id as no title, which the String overload turns into an empty
		// string; for example, enableNormalTitle(true, 0) shows a visible but empty title.
		if (title <= 0) {
			enableNormalTitle(enable, (String) null);
		} else {
			enableNormalTitle(enable, getString(title));
		}
	}

	/**
	 * 设置标题
	 * 
	 * @param enable
	 * @param title
	 */
	public void enableNormalTitle(boolean enable, String title) {
		if (enable) {
			// Inflates the title stub only on the first enabling call; later calls just update the
			// text and visibility.
			if (!mIsTitleInflate) {
				mStubTitle
						.setLayoutResource(R.layout.layout_content_top_title_normal);
				mTxtNormalName = (TextView) mStubTitle.inflate();
				mTxtNormalName.setOnClickListener(this);
				mIsTitleInflate = true;
			}
			if (mTxtNormalName != null) {
				String t = StringUtil.nullToEmpty(title);
				mTxtNormalName.setText(t);
				mTxtNormalName.setVisibility(View.VISIBLE);
			}
		} else {
			// Hiding the title before it was ever inflated does nothing, because mTxtNormalName is
			// still null.
			if (mTxtNormalName != null) {
				mTxtNormalName.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 设置返回按钮
	 * 
	 * @param enable
	 */
	public void enableBack(boolean enable) {
		if (enable) {
			if (!mIsLeftNavInflate) {
				mStubLeftNav
						.setLayoutResource(R.layout.layout_content_top_nav_left);
				mTxtNavLeft = (TextView) mStubLeftNav.inflate();
				mTxtNavLeft.setOnClickListener(this);
				mIsLeftNavInflate = true;
			}
			if (mTxtNavLeft != null) {
				// Explicit bounds are needed because setCompoundDrawables, unlike its
				// WithIntrinsicBounds variant, draws nothing for a drawable whose bounds are
				// empty; here the bounds are set to the drawable's minimum size.
				Drawable draw = getResources().getDrawable(R.drawable.btn_back_normal);
				draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
				mTxtNavLeft.setCompoundDrawables(draw, null, null, null);
				mTxtNavLeft.setVisibility(View.VISIBLE);
			}
		} else {
			if (mTxtNavLeft != null) {
				mTxtNavLeft.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * 设置返回按钮(可以自定义字符)
	 * @param title
	 */
	public void enableBack(int title) {
		// The resource id doubles as the enable flag: a positive id shows the left nav with that
		// text, and zero or below hides it. Text longer than six characters is cut to its first
		// six followed by "...", so a nine-character label becomes six characters plus three dots.
		if(title > 0) {
			if (!mIsLeftNavInflate) {
				mStubLeftNav.setLayoutResource(R.layout.layout_content_top_nav_left);
				mTxtNavLeft = (TextView) mStubLeftNav.inflate();
				mTxtNavLeft.setOnClickListener(this);
				mIsLeftNavInflate = true;
			}
			if (mTxtNavLeft != null) {
				String t = StringUtil.nullToEmpty(getString(title));
				if(t.length()>6){
					t = t.substring(0, 6)+"...";
				}
				mTxtNavLeft.setText(t);
				mTxtNavLeft.setVisibility(View.VISIBLE);
			}
		} else{
			if (mTxtNavLeft != null) {
				mTxtNavLeft.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 设置返回按钮(可以自定义图片)
	 * @param enable
	 * @param drawbleLeft
	 */
	public void enableBack(boolean enable, int drawbleLeft) {
		if (enable) {
			if (!mIsLeftNavInflate) {
				mStubLeftNav
						.setLayoutResource(R.layout.layout_content_top_nav_left);
				mTxtNavLeft = (TextView) mStubLeftNav.inflate();
				mTxtNavLeft.setOnClickListener(this);
				mIsLeftNavInflate = true;
			}
			// With a non-positive drawable id the view is still inflated, but this call neither
			// sets an image nor makes it visible.
			if (mTxtNavLeft != null && drawbleLeft > 0) {
				Drawable draw = getResources().getDrawable(drawbleLeft);
				draw.setBounds(0, 0, draw.getMinimumWidth(),
						draw.getMinimumHeight());
				mTxtNavLeft.setCompoundDrawables(draw, null, null, null);
				mTxtNavLeft.setVisibility(View.VISIBLE);
			}
		} else {
			if (mTxtNavLeft != null) {
				mTxtNavLeft.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 设置右侧导航
	 * 
	 * @param enable
	 * @param rightNav
	 */
	public void enableRightNav(boolean enable, int rightNav) {
		// A non-positive id means no label; the String overload then shows the right nav with
		// empty text when enabled.
		if (rightNav <= 0) {
			enableRightNav(enable, (String) null);
		} else {
			enableRightNav(enable, getString(rightNav));
		}
	}

	/**
	 * 设置右侧导航
	 * 
	 * @param enable
	 * @param rightNav
	 */
	public void enableRightNav(boolean enable, String rightNav) {
		if (enable) {
			// The minimum width is applied only on first inflation, so the overload that inflates
			// the stub decides the width for all later calls.
			if (!mIsRightNavInflate) {
				mStubRightNav
						.setLayoutResource(R.layout.layout_content_top_nav_right);
				mTxtNavRight = (TextView) mStubRightNav.inflate();
				mTxtNavRight.setMinWidth((int) getResources().getDimension(
						R.dimen.top_bottom_height));
				mTxtNavRight.setOnClickListener(this);
				mIsRightNavInflate = true;
			}
			if (mTxtNavRight != null) {
				String t = StringUtil.nullToEmpty(rightNav);
				// A label of eight characters such as "ABCDEFGH" becomes "ABCDEF..."; labels of
				// six or fewer characters are shown unchanged.
				if(t.length()>6){
					t = t.substring(0, 6)+"...";
				}
				mTxtNavRight.setText(t);
				mTxtNavRight.setVisibility(View.VISIBLE);
			}
		} else {
			if (mTxtNavRight != null) {
				mTxtNavRight.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 设置右侧导航
	 * 
	 * @param enable
	 * @param rightNav
	 */
	public void enableRightNav(boolean enable, String rightNav, int dimenId) {
		if (enable) {
			if (!mIsRightNavInflate) {
				mStubRightNav
						.setLayoutResource(R.layout.layout_content_top_nav_right);
				mTxtNavRight = (TextView) mStubRightNav.inflate();
				// dimenId takes effect only when this call is the one that inflates the stub; if
				// another overload inflated it first, the dimension is ignored.
				mTxtNavRight.setMinWidth((int) getResources().getDimension(
						dimenId));
				mTxtNavRight.setOnClickListener(this);
				mIsRightNavInflate = true;
			}
			if (mTxtNavRight != null) {
				String t = StringUtil.nullToEmpty(rightNav);
				if(t.length()>6){
					t = t.substring(0, 6)+"...";
				}
				mTxtNavRight.setText(t);
				mTxtNavRight.setVisibility(View.VISIBLE);
			}
		} else {
			if (mTxtNavRight != null) {
				mTxtNavRight.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 设置右侧导航图片
	 * 
	 * @param enable
	 * @param rightNav
	 * @param drawbleRight
	 */
	public void enableRightNav(boolean enable, String rightNav,
			int drawbleRight, int radio) {
		if (enable) {
			if (!mIsRightNavInflate) {
				mStubRightNav
						.setLayoutResource(R.layout.layout_content_top_nav_right);
				mTxtNavRight = (TextView) mStubRightNav.inflate();
				mTxtNavRight.setMinWidth((int) getResources().getDimension(
						R.dimen.top_bottom_height));
				mTxtNavRight.setOnClickListener(this);
				mIsRightNavInflate = true;
			}
			if (mTxtNavRight != null) {
				String t = StringUtil.nullToEmpty(rightNav);
				if(t.length()>6){
					t = t.substring(0, 6)+"...";
				}
				mTxtNavRight.setText(t);
				mTxtNavRight.setVisibility(View.VISIBLE);
				if (drawbleRight > 0) {
					Drawable draw = getResources().getDrawable(drawbleRight);
					// The bounds are the minimum size divided by radio with integer division, so
					// radio 2 on a 48x48 drawable gives 24x24; radio must not be zero.
					draw.setBounds(0, 0, draw.getMinimumWidth() / radio,
							draw.getMinimumHeight() / radio);
					mTxtNavRight.setCompoundDrawables(draw, null, null, null);
				}
			}
		} else {
			if (mTxtNavRight != null) {
				mTxtNavRight.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * 设置右侧图片
	 */
	public void enableRightDrawableNav(boolean enable, int drawbleRight) {
		if (enable) {
			if (!mIsRightNavInflate) {
				mStubRightNav
						.setLayoutResource(R.layout.layout_content_top_nav_right);
				mTxtNavRight = (TextView) mStubRightNav.inflate();
				mTxtNavRight.setMinWidth((int) getResources().getDimension(
						R.dimen.top_bottom_height));
				mTxtNavRight.setOnClickListener(this);
				mIsRightNavInflate = true;
			}
			if (mTxtNavRight != null) {
				// Without a positive id the right nav keeps whatever drawable it had before and is
				// simply made visible.
				if (drawbleRight > 0) {
					Drawable draw = getResources().getDrawable(drawbleRight);
					draw.setBounds(0, 0, draw.getMinimumWidth(),
							draw.getMinimumHeight());
					mTxtNavRight.setCompoundDrawables(draw, null, null, null);
				}
				mTxtNavRight.setVisibility(View.VISIBLE);
			}
		} else {
			if (mTxtNavRight != null) {
				mTxtNavRight.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 禁止右侧导航
	 * @param forbidden
	 */
	public void forbidRightNav(boolean forbidden) {
		// Does nothing before the right nav has been inflated. A forbidden nav also stops taking
		// clicks, whereas greyRightNav only changes its colour.
		if (mTxtNavRight != null) {
			if (forbidden) {
				mTxtNavRight.setClickable(false);
				mTxtNavRight.setTextColor(Color.GRAY);
			} else {
				mTxtNavRight.setClickable(true);
				mTxtNavRight.setTextColor(getResources().getColor(R.color.common_red));
			}
		}
	}
	/**
	 * Changes only the text colour and leaves the right nav clickable.
	 */
	public void greyRightNav(boolean forbidden) {
		if (mTxtNavRight != null) {
			if (forbidden) {
				mTxtNavRight.setTextColor(Color.GRAY);
			} else {
				mTxtNavRight.setTextColor(getResources().getColor(R.color.common_red));
			}
		}
	}
	/**
	 * 设置网络错误层
	 * 
	 * @param enable
	 * @param reloader
	 */
	public void enableFailure(boolean enable, boolean reloader) {
		// Enabling always hides the content frame, and reloader decides whether the tappable
		// failure text appears; disabling restores the frame and hides the text.
		if (enable) {
			mFlRoot.setVisibility(View.GONE);
			if (reloader) {
				mIxtFailure.setVisibility(View.VISIBLE);
			} else {
				mIxtFailure.setVisibility(View.GONE);
			}
		} else {
			mFlRoot.setVisibility(View.VISIBLE);
			mIxtFailure.setVisibility(View.GONE);
		}
	}

	public void setOnFailureListener(OnFailureListener listener) {
		mFailureListener = listener;
	}

	public void setOnBackListener(OnBackListener listener) {
		mNavLeftListener = listener;
	}

	public void setOnNavRightListener(OnNavRightListener listener) {
		mNavRightListener = listener;
	}

	public void setOnTitleListener(OnTitleListener listener) {
		mTitleListener = listener;
	}

	public static interface OnFailureListener {
		public void onFailed();
	}

	public static interface OnBackListener {
		public void onBack();
	}

	public static interface OnNavRightListener {
		public void onNavRight();
	}

	public static interface OnTitleListener {
		public void onTitle();
	}

	protected void submit(Runnable r) {
		submit(r, 0);
	}

	/**
	 * A delay of zero or below posts the runnable for the next loop pass; a positive delay is in
	 * milliseconds.
	 */
	protected void submit(Runnable r, long delayMills) {
		if (delayMills > 0) {
			mHandler.postDelayed(r, delayMills);
		} else {
			mHandler.post(r);
		}
	}

	/**
	 * Removes only pending posts of this same Runnable instance; one that has already started
	 * running is not affected.
	 */
	protected void cancelSumbit(Runnable r) {
		mHandler.removeCallbacks(r);
	}

	private void failed() {
		if (mFailureListener != null) {
			mFailureListener.onFailed();
		}
	}

	/**
	 * With no OnBackListener set, tapping the left nav finishes the activity.
	 */
	private void navLeft() {
		if (mNavLeftListener != null) {
			mNavLeftListener.onBack();
		} else {
			finish();
		}
	}

	/**
	 * With no OnNavRightListener set, tapping the right nav also finishes the activity.
	 */
	private void navRight() {
		if (mNavRightListener != null) {
			mNavRightListener.onNavRight();
		} else {
			finish();
		}
	}

	/**
	 * With no OnTitleListener set, title taps are ignored.
	 */
	private void title() {
		if (mTitleListener != null) {
			mTitleListener.onTitle();
		}
	}
	
	private void initBaseActivity() {
		mImageLoader = ImageLoader.getInstance();
		mHandler = new Handler();
		
		mLoginedReceiver = new LoginedReceiver();
		IntentFilter loginFilter = new IntentFilter();
		// Only this action is received, and every such broadcast triggers onLogined whatever its
		// extras hold.
		loginFilter.addAction("com.renmevo.jiemida.BROADCAST_ACTION.LOGINED_ACTION");
		this.registerReceiver(mLoginedReceiver, loginFilter);
	}
	
	@Override
	public void onResponse(int respCode, Object result, Object parserResult) {
		Log.v(tag, "called from subClass of BaseActivity, response code = " + respCode);
		
    	// Only respCode 4 is handled here, so a subclass that overrides onResponse must call super
    	// to keep the network prompt.
    	switch (respCode) {
    		case 4: // 网络不可用
    			JMiUtil.toast(this, R.string.common_network_unavaiable);
    			// A previous dialog is dismissed first, so repeated failures leave at most one
    			// such dialog from this activity on screen.
    			if (mDialog != null) {
    				mDialog.dismiss();
    			}
    			mDialog = new ConfirmDialog(this, this.getString(R.string.user_setting), settingBtnListener, 
        			this.getString(R.string.common_cancel), cancelBtnListener, this.getString(R.string.common_network_unavaiable));
    			mDialog.show();
    			break;
			default:
				break;
    	}
		
	}
	
	private View.OnClickListener settingBtnListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Opens the system settings screen; the dialog is dismissed after the activity is
			// launched.
			Intent i = new Intent(Settings.ACTION_SETTINGS); 
	        BaseActivity.this.startActivity(i);
	        mDialog.dismiss();
		}
	};
	
	private View.OnClickListener cancelBtnListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			mDialog.dismiss();
		}
	};

	/** 处理登录成功广播 */
	private class LoginedReceiver extends BroadcastReceiver{

		/**
		 * Runs on the main thread for a receiver registered without a handler, so onLogined may
		 * update views directly.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			LogUtil.d(tag, "=========BaseActivity action:"+intent.getAction());
			onLogined();
		}
		
	}
	
	/** 登录后的操作，由子类根据需要重写 */
	public void onLogined(){};

	
	// 隐藏键盘
	public void hideKeyboard(EditText etCommentInput) {
		// The EditText's window token is used, so the field must be non-null and attached to a
		// window.
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(etCommentInput.getWindowToken(),
				InputMethodManager.RESULT_UNCHANGED_SHOWN);
	}
	
	
	/** 分页大小 */
	protected static final int PAGE_SIZE = 20;
	
	// 发送渠道统计信息
	public void sendChannelCollect(String page) {
		// Each optional field is set only when its value is non-blank, and the user id and country
		// also require logged-in user info; the request is then sent on the default HttpLoader.
		ChannelCollectReq req = new ChannelCollectReq(this);
		if (StringUtil.isNotBlank(page)) {
			req.setPage(page);
		}
		if (Global.getUserInfo() != null && StringUtil.isNotBlank(Global.getUserId())) {
			req.setUserId(Global.getUserId());
		}
		AuthTokenVO tokenVO = JMiPreferences.readAccessToken(this);
		if (tokenVO != null && StringUtil.isNotBlank(tokenVO.getLogin_type() + "")) {
			req.setThirdAccountType(tokenVO.getLogin_type() + "");
		}
		if (Global.getUserInfo() != null && StringUtil.isNotBlank(Global.getUserInfo().getAddr())) {
			req.setCountry(Global.getUserInfo().getAddr());
		}
		HttpLoader.getDefault(this).channelCollect(req, new CheckPhoneCodeHandler(this, 10086));
	}
	
}
