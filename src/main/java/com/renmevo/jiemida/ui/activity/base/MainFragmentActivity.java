package com.renmevo.jiemida.ui.activity.base;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.easemob.chat.ConnectionListener;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.renmevo.jiemida.R;
import com.renmevo.jiemida.app.IntentManager;
import com.renmevo.jiemida.app.JMiApplication;
import com.renmevo.jiemida.broadcast.NeedLoginReceiver;
import com.renmevo.jiemida.common.helper.JMiChatUtil;
import com.renmevo.jiemida.common.helper.JMiStatUtil;
import com.renmevo.jiemida.data.cache.Global;
import com.renmevo.jiemida.data.domain.bizentity.ChatUserVO;
import com.renmevo.jiemida.data.localsetting.db.dao.HXUserDao;
import com.renmevo.jiemida.data.localsetting.db.dao.MessageDao;
import com.renmevo.jiemida.ui.fragment.HomeTabFragment;
import com.renmevo.jiemida.ui.fragment.MessageCenterTabFragment;
import com.renmevo.jiemida.ui.fragment.OutLogisticsTabFragment;
import com.renmevo.jiemida.ui.fragment.SelfTabFragment;
import com.renmevo.jiemida.ui.widget.LSTabWidget;
import com.renmevo.jiemida.upgrade.CheckUpdateManager;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.renmevo.jiemida.utils.base.LogUtil;
import com.renmevo.jiemida.utils.base.StringUtil;

import java.util.List;
import java.util.Properties;

/**
 * 主界面，管理后台消息的更新提醒、 退出或按返回键的提示！ 主界面有4个tab，这4个tab通过fragment实现。
 */
public class MainFragmentActivity extends BaseFragmentActivity implements
		LSTabWidget.OnTabSelectedListener, View.OnTouchListener {
	/** 首页下标 */
	public static final int TAB_INDEX_HOME = 0;
	/** 进度下标 */
	public static final int TAB_INDEX_ORDER = 1;
	/** 消息下标 */
	public static final int TAB_INDEX_MESSAGE = 2;
	/** 我下标 */
	public static final int TAB_INDEX_SELF = 3;
	/** tab未初始化 */
	public static final int TAB_INDEX_NOMAL = -1;
	/** 用于保存Bundle中的标签 */
	public static final String FRAGMENT_TAB_KEY = "main_index";

	/** 退出时间间隔 */
	private static final long INTERVAL = 2000;

	/** 用户当前访问的主页面下标 */
	private int mCurrentTabIndex = TAB_INDEX_HOME;
	private FragmentManager mFragmentManager;
	private HomeTabFragment mHomeFragment;
	private SelfTabFragment mSelfFragment;
	private OutLogisticsTabFragment mOutLogisticsTabFragment;
	private MessageCenterTabFragment mMessageFragment;
	private LSTabWidget mTabWidget;

	private MessageReceiver mMsgReceiver;
	private BroadcastReceiver mNeedLoginReceiver;

	private NewMessageBroadcastReceiver msgReceiver;

	private EMConnectionListener mConnectionListener;

	private MessageDao msgDao;

	private boolean isConflictDialogShow;

	private GestureDetector mGesture = null;

	private long exitTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LogUtil.i(tag, "MainFragmentActivity onCreate, index is:" + mCurrentTabIndex);

		setContentView(R.layout.activity_fragment_main);

		// 初始化底部TABBAR
		mTabWidget = (LSTabWidget) findViewById(R.id.tab_widget);
		mTabWidget.setOnTabSelectedListener(this);

		// 实例化NeedLogin 广播接受者
		mNeedLoginReceiver = new NeedLoginReceiver();

		mFragmentManager = this.getSupportFragmentManager();

		// 注册消息广播
		prepareMessageReceiver();
		// 环信的广播
		initEMChatReceiver();
		// 注册login广播
		registerReceiver(mNeedLoginReceiver, new IntentFilter(
				"com.renmevo.jiemida.BROADCAST_ACTION.UNLOGIN_ACTION"));

		// 登录环信
		JMiChatUtil.loginHXWithRamData();

		// 把Activity传递到Application中
		JMiApplication.getInstance().setmMainFragment(this);
		onTabSelected(mCurrentTabIndex);

		// 升级相关检测
		CheckUpdateManager.getInstance().checkFirstLaunchAfterUpdate(this);
		CheckUpdateManager.getInstance().autoCheckUpdate(this);
	}

	// 监听环信
	private void initEMChatReceiver() {
		// 注册一个接收消息的BroadcastReceiver
		msgReceiver = new NewMessageBroadcastReceiver();
		IntentFilter intentFilter = new IntentFilter(EMChatManager.getInstance()
				.getNewMessageBroadcastAction());
		intentFilter.setPriority(3);
		registerReceiver(msgReceiver, intentFilter);

		// 注册一个ack回执消息的BroadcastReceiver
		IntentFilter ackMessageIntentFilter = new IntentFilter(EMChatManager
				.getInstance().getAckMessageBroadcastAction());
		ackMessageIntentFilter.setPriority(3);
		registerReceiver(ackMessageReceiver, ackMessageIntentFilter);

		IntentFilter offlineMessageIntentFilter = new IntentFilter(
				EMChatManager.getInstance().getOfflineMessageBroadcastAction());
		registerReceiver(offlineMessageReceiver, offlineMessageIntentFilter);

		// 注册一个监听连接状态的listener
		mConnectionListener = new EMConnectionListener();
		EMChatManager.getInstance().addConnectionListener(
				mConnectionListener);
		EMChat.getInstance().setAppInited();
	}

	/**
	 * 注册消息
	 */
	private void prepareMessageReceiver() {
		// 注册广播
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.renmevo.jiemida.BROADCAST_ACTION.MESSAGE_ACTION");
		mMsgReceiver = new MessageReceiver();
		registerReceiver(mMsgReceiver, filter);
	}

	/**
	 * 测试用户是否已经登陆了 如果是游客，则跳转到登陆界面
	 * 
	 * @return 返回登陆/未登录
	 */
	public boolean checkLogin() {
		boolean isLogin = false;
		if (Global.getUserInfo() != null) {
			if (!Global.getUserInfo().isGuest_User()) {
				isLogin = true;
			} else {
				// 跳转到登陆界面
				IntentManager.goLoginActivity(this);
			}
		}
		return isLogin;
	}

	@Override
	protected void onStart() {
		LogUtil.i(tag, "MainFragmentActivity onStart, index is:" + mCurrentTabIndex);
		super.onStart();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		if (intent.getBooleanExtra("conflict", false)) {
			if (!isConflictDialogShow) {
				showConflictDialog();
			}
		}
		int newTabIndex = intent.getIntExtra(FRAGMENT_TAB_KEY, TAB_INDEX_NOMAL);
		if (mCurrentTabIndex != newTabIndex
				&& newTabIndex != TAB_INDEX_NOMAL) {
			onTabSelected(newTabIndex);
		}
		LogUtil.i(tag, "MainFragmentActivity onNewIntent, index is:" + mCurrentTabIndex);
		super.onNewIntent(intent);
	}

	/**
	 * 恢复保存的tab下标
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// 恢复上次的位置
		onTabSelected(savedInstanceState.getInt(FRAGMENT_TAB_KEY));
		LogUtil.i(tag, "onRestoreInstanceState is called,mTabIndex is:" + mCurrentTabIndex);
	}

	@Override
	protected void onResume() {
		super.onResume();

		LogUtil.i(tag, "MainFragmentActivity onResume, index is:" + mCurrentTabIndex);

		if (mCurrentTabIndex == TAB_INDEX_HOME) {
			Intent it = this.getIntent();
			if (it != null) {
				LogUtil.i(tag, "MainFragmentActivity onResume, intent not null");
				int index = it.getIntExtra(FRAGMENT_TAB_KEY,
						TAB_INDEX_HOME);
				if (index != mCurrentTabIndex) {
					onTabSelected(index);
				}
			}
		}
		LogUtil.i(tag, "MainFragmentActivity onResume,index is:" + mCurrentTabIndex);
		mTabWidget.setTabBarDisplay(this, mCurrentTabIndex);

		refreshMessagePoint();
	}

	@Override
	protected void onPause() {
		LogUtil.i(tag, "MainFragmentActivity onPause, index is:" + mCurrentTabIndex);
		super.onPause();
	}

	@Override
	protected void onStop() {
		LogUtil.i(tag, "MainFragmentActivity onStop, index is:" + mCurrentTabIndex);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		LogUtil.i(tag, "MainFragmentActivity onDestroy, index is:" + mCurrentTabIndex);

		if (msgDao != null) {
			msgDao = null;
		}
		if (mConnectionListener != null) {
			EMChatManager.getInstance().removeConnectionListener(mConnectionListener);
		}
		try {
			unregisterReceiver(mMsgReceiver);
			unregisterReceiver(ackMessageReceiver);
			unregisterReceiver(offlineMessageReceiver);
			unregisterReceiver(msgReceiver);
			unregisterReceiver(mNeedLoginReceiver);
			if(mMessageFragment != null) {
				unregisterReceiver(mMessageFragment.getNewMsgBordcastReceiver());
			}
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	@Override
	public void onTabSelected(int index) {
		Properties prop = new Properties();

		// 重新取得FragmentManager
		FragmentTransaction fragmentTransaction = mFragmentManager
				.beginTransaction();

		switch (index) {
		case TAB_INDEX_HOME: {
			hideFragments(fragmentTransaction);
			// 如果Fragment未创建，那么先进行创建
			if (mHomeFragment == null) {
				mHomeFragment = new HomeTabFragment();
				fragmentTransaction.add(R.id.center_layout, mHomeFragment);
			} else {
				fragmentTransaction.show(mHomeFragment);
			}
			// 事务提交
			fragmentTransaction.commitAllowingStateLoss();

			// 记录统计事件
			JMiStatUtil.trackCustomKVEvent(this,
					"mainpage_tabclick_1",
					prop);
		}
			break;
		case TAB_INDEX_ORDER:
			// 先判断是否已经登陆
			if (checkLogin()) {
				jumpToOrders(-1);
			} else {
				return;
			}
			break;
		case TAB_INDEX_MESSAGE:
			if (checkLogin()) {
				hideFragments(fragmentTransaction);
				if (mMessageFragment == null) {
					mMessageFragment = new MessageCenterTabFragment();
					fragmentTransaction.add(R.id.center_layout, mMessageFragment);
				} else {
					fragmentTransaction.show(mMessageFragment);
				}
				// 事务提交
				fragmentTransaction.commitAllowingStateLoss();
				
				//统计数据
				JMiStatUtil.trackCustomKVEvent(this,
				"mainpage_tabclick_4",
				prop);

			}else{
				return;
			}
			break;
		case TAB_INDEX_SELF:
			if (checkLogin()) {
				hideFragments(fragmentTransaction);
				if (mSelfFragment == null) {
					mSelfFragment = new SelfTabFragment();
					fragmentTransaction.add(R.id.center_layout, mSelfFragment);
				} else {
					fragmentTransaction.show(mSelfFragment);
				}
				// 事务提交
				fragmentTransaction.commitAllowingStateLoss();
				
				//统计数据
				JMiStatUtil.trackCustomKVEvent(this,
				"mainpage_tabclick_5",
				prop);

			}else{
				return;
			}
			break;
		default:
			break;
		}
		// 记录当前的tab
		mCurrentTabIndex = index;
	}

	/**
	 * 隐藏Fragment
	 * 
	 * @param ft
	 */
	private void hideFragments(FragmentTransaction ft) {
		// 隐藏其他Fragment
		if (mHomeFragment != null) {
			ft.hide(mHomeFragment);
		}
		if (mOutLogisticsTabFragment!= null) {
			ft.hide(mOutLogisticsTabFragment);
		}
		if (mMessageFragment != null) {
			ft.hide(mMessageFragment);
		}
		if (mSelfFragment != null) {
			ft.hide(mSelfFragment);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// 保存位置
		outState.putInt(FRAGMENT_TAB_KEY, mCurrentTabIndex);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if ((System.currentTimeMillis() - exitTime) > INTERVAL) {
				String str = getResources().getString(R.string.app_exit);
				JMiUtil.toast(this, str);
				exitTime = System.currentTimeMillis();
			} else {
				this.finish();
				// 设置后台标识为true /退出app
				JMiApplication.getInstance().setAppInBackground(true);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 消息广播接收者，刷新红点和消息页
	 */
	private class MessageReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.renmevo.jiemida.BROADCAST_ACTION.MESSAGE_ACTION".equals(intent.getAction())) {
				// 设置红点
				refreshMessagePoint();
				int msgType = intent.getIntExtra("broadcast_msg_type", 0);
				LogUtil.i(tag, "[Receive type] msgType is " + msgType);
				if (mMessageFragment != null) {
					mMessageFragment.refreshFragment(msgType);
				}
			}
		}

	}

	/**
	 * 刷新消息数量
	 */
	public void refreshMessagePoint() {
		if (msgDao == null) {
			msgDao = new MessageDao(this);
		}
		String userId = Global.getUserId();
		long count = msgDao.getUnReadCount(userId);
		if (count > 0) {
			mTabWidget.setIndicateDisplay(this, TAB_INDEX_MESSAGE,
					true, count);
		} else {
			mTabWidget.setIndicateDisplay(this, TAB_INDEX_MESSAGE,
					false, count);
		}
	}

	/**
	 * 跳转到物流信息连接
	 * 
	 * @param pageIndex
	 *            显示的接单或者已委托
	 */
	public void jumpToOrders(int pageIndex) {
		mCurrentTabIndex = TAB_INDEX_ORDER;
		mTabWidget.setTabBarDisplay(this, TAB_INDEX_ORDER);
		FragmentTransaction fragmentTransaction = mFragmentManager
				.beginTransaction();
		hideFragments(fragmentTransaction);
		if (mOutLogisticsTabFragment == null) {
			mOutLogisticsTabFragment = new OutLogisticsTabFragment();
			if (pageIndex >= 0) {
				// 通过参数定位到指定页
				Bundle data = new Bundle();
				data.putInt("index",
						pageIndex);
				mOutLogisticsTabFragment.setArguments(data);
			}
			fragmentTransaction.add(R.id.center_layout, mOutLogisticsTabFragment);
		} else {
			if (pageIndex >= 0) {
				// Fragment已创建，直接定位到指定页
				mOutLogisticsTabFragment.setPage(pageIndex);
			}
			fragmentTransaction.show(mOutLogisticsTabFragment);
		}
		fragmentTransaction.commitAllowingStateLoss();
		// 记录统计事件
		JMiStatUtil.trackCustomKVEvent(this,
				"mainpage_tabclick_2",
				new Properties());
	}

	/** 显示帐号在其他设备登陆dialog */
	private void showConflictDialog() {
		isConflictDialogShow = true;
		JMiChatUtil.logoutEMChat();
		if (!isFinishing()) {
			JMiChatUtil.checkIsLogin(this);
		}
	}

	/**
	 * 连接监听listener
	 */
	private class EMConnectionListener implements ConnectionListener {

		@Override
		public void onConnected() {
		}

		@Override
		public void onDisConnected(String errorString) {
			if (errorString != null && errorString.contains("conflict")) {
				showConflictDialog();
			}
		}

		@Override
		public void onReConnected() {
			LogUtil.i(tag, "reconnect chat server");
		}

		@Override
		public void onReConnecting() {
			LogUtil.i(tag, "onReConnecting chat server");
		}

		@Override
		public void onConnecting(String progress) {
			LogUtil.i(tag, "onConnecting chat server");
		}
	}

	/**
	 * 新消息广播接收者
	 * 
	 */
	private class NewMessageBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			JMiUtil.AcquireWakeLock(context);
			// 消息id
			String msgId = intent.getStringExtra("msgid");
			EMMessage message = EMChatManager.getInstance().getMessage(msgId);

			String from_avatar = null;
			String from_nickname = null;
			if (message == null) {
				LogUtil.e(tag,
						"huanxin messageReceiver, EMChatManager.getInstance().getMessage(msgId) == null");
				return;
			}
			try {
				from_nickname = message.getStringAttribute("jiemi_nickname");
				from_avatar = message.getStringAttribute("from_avatar");
			} catch (EaseMobException e) {
				e.printStackTrace();
			}
			LogUtil.i(tag, "main'接收到新消息，保存数据");
			HXUserDao hxUserDao = new HXUserDao(getApplicationContext());
			List<ChatUserVO> u = hxUserDao.getChatUser(message.getFrom());
			if ((u == null || u.isEmpty())
					&& StringUtil.isNotBlank(from_nickname)
					&& StringUtil.isNotBlank(message.getFrom())) {
				LogUtil.i(tag, "main增加了数据...");
				hxUserDao.addChatUser(new ChatUserVO(from_nickname, message
						.getFrom(), from_avatar));
			}
			refreshMessagePoint();
		}
	}

	/**
	 * 消息回执BroadcastReceiver
	 */
	private BroadcastReceiver ackMessageReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String msgid = intent.getStringExtra("msgid");
			String from = intent.getStringExtra("from");
			EMConversation conversation = EMChatManager.getInstance()
					.getConversation(from);
			if (conversation != null) {
				// 把message设为已读
				EMMessage msg = conversation.getMessage(msgid);
				if (msg != null) {
					msg.isAcked = true;
				}
			}
			abortBroadcast();
		}
	};

	/**
	 * 离线消息BroadcastReceiver
	 * 通知UI 有哪些人发来了离线消息
	 */
	private BroadcastReceiver offlineMessageReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			String[] users = intent.getStringArrayExtra("fromuser");
			String[] groups = intent.getStringArrayExtra("fromgroup");
			if (users != null)
			{
				for (String user : users)
				{
					System.out.println("收到user离线消息：" + user);
				}
			}
			if (groups != null)
			{
				for (String group : groups)
				{
					System.out.println("收到group离线消息：" + group);
				}
			}
			abortBroadcast();
		}
	};

	/**
	 * 将触摸事件交给手势检测器处理
	 */
	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouch(View v, MotionEvent event) {
		return mGesture.onTouchEvent(event);
	}
}
