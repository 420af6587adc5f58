/*
 * Drives the home tab: it places its layout inside the base fragment's container, wires the
 * order-count buttons, the operations links, the headline board and the ship button, and loads
 * their data through HttpLoader. Each request passes this fragment plus a REQUEST_* code, and
 * onResponse routes every callback by that code and by resultCode. Headlines feed a Handler loop
 * that rotates the TextSwitcher every FLIP_INTERVAL ms while mRunning is true, while links and
 * counts are stored or shown when they arrive. The ship flow either opens a selection screen for a
 * result or jumps straight to the send-out screen.
 */
package com.renmevo.jiemida.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.app.IntentManager;
import com.renmevo.jiemida.app.JMiApplication;
import com.renmevo.jiemida.data.domain.bizentity.HeadlineVO;
import com.renmevo.jiemida.data.domain.bizentity.HomeCountVO;
import com.renmevo.jiemida.data.domain.bizentity.HomeTabsVO;
import com.renmevo.jiemida.data.domain.bizentity.LogisticsCountryVO;
import com.renmevo.jiemida.data.domain.bizentity.LogisticsProgramVO;
import com.renmevo.jiemida.data.http.HttpLoader;
import com.renmevo.jiemida.data.http.bizinterface.BaseResponse;
import com.renmevo.jiemida.data.http.bizinterface.GetHeadlineHandler;
import com.renmevo.jiemida.data.http.bizinterface.GetHeadlineReq;
import com.renmevo.jiemida.data.http.bizinterface.GetHeadlineResp;
import com.renmevo.jiemida.data.http.bizinterface.GetHomeTabsHandler;
import com.renmevo.jiemida.data.http.bizinterface.GetHomeTabsReq;
import com.renmevo.jiemida.data.http.bizinterface.GetHomeTabsResp;
import com.renmevo.jiemida.data.http.bizinterface.GetLogisticsProgramDescHandler;
import com.renmevo.jiemida.data.http.bizinterface.GetLogisticsProgramDescReq;
import com.renmevo.jiemida.data.http.bizinterface.GetLogisticsProgramDescResp;
import com.renmevo.jiemida.data.http.bizinterface.HomeCountHandler;
import com.renmevo.jiemida.data.http.bizinterface.HomeCountReq;
import com.renmevo.jiemida.data.http.bizinterface.HomeCountResp;
import com.renmevo.jiemida.ui.activity.SelectLogisticsProgramActivity;
import com.renmevo.jiemida.ui.activity.base.MainFragmentActivity;
import com.renmevo.jiemida.ui.dialog.DialogUtil;
import com.renmevo.jiemida.ui.fragment.base.BaseTabFragment;
import com.renmevo.jiemida.ui.widget.CustomHomeButtonItemView;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.renmevo.jiemida.utils.base.LogUtil;
import com.renmevo.jiemida.utils.base.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 首页TabFragment,包括首页公共头部，公告板，以及中间部分
 *
 */
public class HomeTabFragment extends BaseTabFragment implements ViewSwitcher.ViewFactory {

	/**
	 * 支付按钮
	 */
	private CustomHomeButtonItemView mPayManger;

	/**
	 * 派件按钮
	 */
	private CustomHomeButtonItemView mShipManger;

	/**
	 * 完税按钮
	 */
	private CustomHomeButtonItemView mTaxManger;

	/**
	 * 包裹接收地址按钮
	 */
	private LinearLayout mReceiveAddressLL;

	/**
	 * 查看按钮
	 */
	private LinearLayout mSeeLL;

	/**
	 * 关税按钮
	 */
	private LinearLayout mtariffsLL;

	/**
	 * 立即发货按钮
	 */
	private ImageView mSendLogistics;

	/**
	 * 文字切换
	 */
	private TextSwitcher mHeadlineTextSwitcher;

	/**
	 * 公告板列表
	 */
	private List<HeadlineVO.Headline> mHeadlineLists = new ArrayList<HeadlineVO.Headline>();

	/**
	 * 公告板循环是否开启标志
	 */
	private volatile boolean mRunning = false;

	/**
	 * 公告板索引
	 */
	private int mHeadlineIndex = -1;

	/**
	 * 标识公告板循环的标识信息
	 */
	private static final int FLIP_MSG = 1;

	/**
	 * Operations links from the home tabs request, indexed by the TAB_* constants; null until the
	 * first successful response, then replaced whole by each later one.
	 */
	private List<HomeTabsVO> mHomeTabsLists;

	/**
	 * 公告板标志
	 */
	private static final int REQUEST_HEADLINE = 1;

	/**
	 * 请求 运营链接
	 */
	private static final int REQUEST_HOME_TABS = 2;

	/**
	 * 首页订单数量统计请求
	 */
	private static final int REQUEST_HOME_COUNT = 3;

	/**
	 * 发货请求 标志
	 */
	private static final int REQUEST_LOGISTICS_PROGRAM_DEFAULT = 4;

	/**
	 * Keys into the count map of the home count response; a key absent from the map leaves that
	 * button's number at 0.
	 */
	private static final String HOME_TAB_TO_PAID = "1002"; // 支付

	private static final String HOME_TAB_TO_SHIPPED = "1003";// 派件

	private static final String HOME_TAB_TO_TAXED = "1007";// 完税

	/**
	 * 选择国家标志
	 */
	private static final int ACTIVITY_REQUEST_SELECT_COUNTRY = 1;

	/**
	 * 收货地址标志位
	 */
	private static final int TAB_ADDRESS = 0;

	/**
	 * 查看标志位
	 */
	private static final int TAB_SEE = 1;

	/**
	 * 关税标志位
	 */
	private static final int TAB_TARIFFS = 2;

	/**
	 * Delay in milliseconds between headline flips, so each title stays up for 3 seconds.
	 */
	private static final int FLIP_INTERVAL = 3000;

	/**
	 * 获取下一个公告板索引
	 */
	private void nextHeadlineIndex() {
		// Wraps around the list: with 3 headlines the index runs -1, 0, 1, 2, 0, 1 and so on,
		// while a null or empty list resets it to -1 so no reader finds a valid index.
		if (mHeadlineLists == null || mHeadlineLists.size() == 0) {
			mHeadlineIndex = -1;
		} else {
			mHeadlineIndex++;
			if (mHeadlineIndex >= mHeadlineLists.size()) {
				mHeadlineIndex = 0;
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		mFragmentView = inflater.inflate(R.layout.fragment_home_tab, container, false);
		// The inflated content goes into the base class's container and the base root view is
		// returned, so the base fragment's frame wraps this layout.
		mContainLayout.addView(mFragmentView);
		LogUtil.i(tag, "onCreateView,maxMemory:" + Runtime.getRuntime().maxMemory());
		return mRootFragmentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Views must be found before initView touches them, and both must happen before requests
		// whose callbacks write to those views.
		findViewById();
		initView();
		httpRequest();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Counts are fetched again every time the fragment resumes, so badges follow orders
		// changed elsewhere.
		httpRequestHomeCount();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		if (!hidden) {
			// Switching tabs by show and hide does not call onResume, so a tab becoming visible
			// again refreshes its counts here instead.
			httpRequestHomeCount();
		}
		super.onHiddenChanged(hidden);
	}

	/**
	 * 请求首页各类订单数量统计
	 */
	private void httpRequestHomeCount() {
		HttpLoader.getDefault(mMainActivity).getHomeCount(new HomeCountReq(), new HomeCountHandler(this, REQUEST_HOME_COUNT));
	}

	/**
	 * 首页初始化网络网络请求，进行运营公告板请求和运营栏目请求
	 */
	private void httpRequest() {
		// Both requests run from a runnable scheduled with zero delay rather than inline inside
		// onViewCreated.
		JMiApplication.getInstance().executeInMainThreadWithDelay(new Runnable() {
			@Override
			public void run() {
				HttpLoader.getDefault(mMainActivity).getHeadline(new GetHeadlineReq(),
						new GetHeadlineHandler(HomeTabFragment.this, REQUEST_HEADLINE));
				HttpLoader.getDefault(mMainActivity).getHeadTabs(new GetHomeTabsReq(),
						new GetHomeTabsHandler(HomeTabFragment.this, REQUEST_HOME_TABS));
			}
		}, 0L);
	}

	/**
	 * 初始化View,以及按钮设置监听器
	 */
	private void initView() {
		enableTop(false);
		mPayManger.setBackGroudAndText(R.drawable.home_to_pay, R.string.pay_manger);
		mShipManger.setBackGroudAndText(R.drawable.home_to_send, R.string.order_list_status_paid);
		mTaxManger.setBackGroudAndText(R.drawable.home_to_tariff, R.string.home_to_pay_tariff);
		mPayManger.setOnClickListener(this);
		mShipManger.setOnClickListener(this);
		mTaxManger.setOnClickListener(this);
		mReceiveAddressLL.setOnClickListener(this);
		mSeeLL.setOnClickListener(this);
		mtariffsLL.setOnClickListener(this);
		mSendLogistics.setOnClickListener(this);
		mHeadlineTextSwitcher.setOnClickListener(this);
		// setFactory makes the switcher call makeView for each child it alternates between; it has
		// to be set before the flip loop first calls setText.
		mHeadlineTextSwitcher.setFactory(this);
	}

	/**
	 * 寻找控件的Id
	 */
	private void findViewById() {
		mPayManger = (CustomHomeButtonItemView) mFragmentView.findViewById(R.id.pay_manger);
		mShipManger = (CustomHomeButtonItemView) mFragmentView.findViewById(R.id.send_manger);
		mTaxManger = (CustomHomeButtonItemView) mFragmentView.findViewById(R.id.tariff_manger);
		mReceiveAddressLL = (LinearLayout) mFragmentView.findViewById(R.id.home_receive_address);
		mSeeLL = (LinearLayout) mFragmentView.findViewById(R.id.home_see);
		mtariffsLL = (LinearLayout) mFragmentView.findViewById(R.id.home_tariffs);
		mSendLogistics = (ImageView) mFragmentView.findViewById(R.id.send_logistics);
		mHeadlineTextSwitcher = (TextSwitcher) mFragmentView.findViewById(R.id.jmd_top_msg_ts);
	}

	/**
	 * 跳转到运营栏目所对应的web
	 */
	private void tabsJumpToUrl(int tabIndex) {
		// Covers taps before the links have arrived (null list) and a server reply holding fewer
		// entries than the tapped TAB_* index.
		if (mHomeTabsLists == null || tabIndex < 0 || tabIndex >= mHomeTabsLists.size()) {
			LogUtil.e(tag, "Home tabs url error");
		} else {
			HomeTabsVO vo = mHomeTabsLists.get(tabIndex);
			if (vo == null) {
				LogUtil.e(tag, "Home tabs url is empty");
			} else {
				IntentManager.goWebActivity(mMainActivity, vo.getTitle(), vo.getLinkurl(), null);
			}
		}
	}

	/**
	 * 获取对应的父Activity
	 */
	private MainFragmentActivity getParent() {
		MainFragmentActivity ret = null;
		FragmentActivity activity = getActivity();
		if (activity != null && activity instanceof MainFragmentActivity) {
			ret = (MainFragmentActivity) activity;
		}
		return ret;
	}

	/**
	 * 登录后跳转到对应的订单列表
	 */
	private void tabsJumpToOrders(int tabIndex) {
		// Does nothing when the fragment is detached or its activity is not a
		// MainFragmentActivity; checkLogin decides whether the order list opens.
		MainFragmentActivity activity = getParent();
		if (activity != null) {
			if (activity.checkLogin()) {
				activity.jumpToOrders(tabIndex);
			}
		}
	}

	/**
	 * 设置按钮上的数量
	 *
	 * @param payNum
	 *            支付
	 * @param shipNum
	 *            派件
	 * @param taxNum
	 *            完税
	 */
	private void setCountNumber(int payNum, int shipNum, int taxNum) {
		mPayManger.setNum(payNum);
		mShipManger.setNum(shipNum);
		mTaxManger.setNum(taxNum);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// 支付按钮点击事件
		case R.id.pay_manger:
			// Order list indices passed on to jumpToOrders: pay uses 2, ship 1, tax 3.
			tabsJumpToOrders(2);
			break;
		// 派件按钮点击事件
		case R.id.send_manger:
			tabsJumpToOrders(1);
			break;
		// 完税按钮点击事件
		case R.id.tariff_manger:
			tabsJumpToOrders(3);
			break;
		// 公告板点击事件
		case R.id.jmd_top_msg_ts:
			LogUtil.i(tag, "message text switcher " + mHeadlineIndex);
			// mHeadlineIndex stays -1 until the flip loop has shown a first title, so a tap before
			// that only logs.
			if (mHeadlineLists == null || mHeadlineIndex < 0 || mHeadlineIndex >= mHeadlineLists.size()) {
				LogUtil.e(tag, "mHeadlineIndex [" + mHeadlineIndex + "] is error");
				return;
			}
			HeadlineVO.Headline headline = mHeadlineLists.get(mHeadlineIndex);
			if (headline == null) {
				LogUtil.e(tag, "mHeadlineIndex [" + mHeadlineIndex + "] headline is null");
				return;
			}
			IntentManager.goWebActivity(mMainActivity, headline.getTitle(), headline.getLinkurl(), null);
			break;
		// 收货地址点击事件
		case R.id.home_receive_address:
			tabsJumpToUrl(TAB_ADDRESS);
			break;
		// 查看后台运营点击事件
		case R.id.home_see:
			tabsJumpToUrl(TAB_SEE);
			break;
		// 关税后台运营点击事件
		case R.id.home_tariffs:
			tabsJumpToUrl(TAB_TARIFFS);
			break;

		case R.id.send_logistics:
			MainFragmentActivity activity = getParent();
			// Without a MainFragmentActivity or a login the method returns here, and super.onClick
			// is not reached.
			if (activity != null && activity.checkLogin()) {
				sendDefaultRequest();
				break;
			}
			return;
		}
		// Every case that breaks out of the switch, and any id not listed, also reaches the base
		// class handler.
		super.onClick(view);
	}

	/**
	 * 发送发货请求信息
	 */
	private void sendDefaultRequest() {
		GetLogisticsProgramDescReq request = new GetLogisticsProgramDescReq();
		HttpLoader.getDefault(mMainActivity).getLogisticsProgramDesc(request,
				new GetLogisticsProgramDescHandler(this, REQUEST_LOGISTICS_PROGRAM_DEFAULT));
	}

	@Override
	public void onResponse(int resultCode, Object response, Object obj) {
		// The REQUEST_* code given to each handler comes back in obj; any other value leaves what
		// at -1, which matches no branch.
		int what = -1;
		if (obj != null && obj instanceof Integer) {
			what = ((Integer) obj).intValue();
		}
		if (REQUEST_HEADLINE == what) {
			// 公告板信息处理
			switch (resultCode) {
			// For the headline, tabs and count requests only resultCode 1 carries data; 0 and the
			// error codes just log or do nothing, keeping whatever is already shown.
			case 0:
				break;
			case 2:
			case 3:
				LogUtil.e(tag, "[Request Headline] Request fail");
				break;
			// 网络异常
			case 4:
				LogUtil.e(tag, "[Request Headline] The network is not OK");
				break;
			case 1:
				if (response == null || !(response instanceof GetHeadlineResp)) {
					LogUtil.e(tag, "[Request Headline] data is null");
					break;
				}
				GetHeadlineResp headlineResp = (GetHeadlineResp) response;
				HeadlineVO headlineVO = headlineResp.getData();
				if (headlineVO == null) {
					LogUtil.e(tag, "[Request Headline] headlineVO is null");
					break;
				}
				List<HeadlineVO.Headline> headlies = headlineVO.getHeadline();
				if (headlies == null) {
					LogUtil.e(tag, "[Request Headline] headlines is null");
					break;
				}
				LogUtil.i(tag, "[Request Headline] headlie size: " + headlies.size());
				// The list is refilled in place instead of swapped, because the flip handler keeps
				// reading this same field.
				mHeadlineLists.clear();
				for (int i = 0; i < headlies.size(); i++) {
					mHeadlineLists.add(headlies.get(i));
				}
				if (mHeadlineLists.size() > 0) {
					// 标识开始循环播放
					LogUtil.i(tag, "Begin loop animation");
					// Only the first non-empty response starts the loop; later responses just
					// change the list, and the running loop picks up the new titles on its next
					// tick, wrapping if the list got shorter.
					if (!mRunning) {
						mRunning = true;
						Message msg = mHandler.obtainMessage(FLIP_MSG);
						mHandler.sendMessageDelayed(msg, 0);
					}
				}
				break;
			default:
				LogUtil.e(tag, "[Request Headline] Request fail");
				break;
			}
		} else if (REQUEST_HOME_TABS == what) {
			// 运营栏目信息处理
			List<HomeTabsVO> tabsLists;
			switch (resultCode) {
			case 0:
				break;
			case 2:
			case 3:
				LogUtil.e(tag, "[Request Home tabs] Request fail");
				break;
			// 网络异常
			case 4:
				LogUtil.e(tag, "[Request Home tabs] The network is not OK");
				break;
			case 1:
				if (response == null || !(response instanceof GetHomeTabsResp)) {
					LogUtil.e(tag, "[Request Home Tabs] data is null");
					break;
				}
				GetHomeTabsResp getHomeTabsResp = (GetHomeTabsResp) response;
				tabsLists = getHomeTabsResp.getData();
				if (tabsLists == null) {
					LogUtil.e(tag, "[Request Home Tabs] tabs is null");
					break;
				}
				mHomeTabsLists = tabsLists;
				break;
			default:
				LogUtil.e(tag, "[Request Home tabs] Unknow error : " + resultCode);
				break;
			}
		} else if (REQUEST_HOME_COUNT == what) {
			// 首页订单数量统计处理
			int payNum = 0;
			int shipNum = 0;
			int taxNum = 0;
			HomeCountVO homeCountVO;
			switch (resultCode) {
			case 0:
				break;
			case 2:
			case 3:
				LogUtil.e(tag, "[Request Home tabs] Request fail");
				break;
			// 网络异常
			case 4:
				LogUtil.e(tag, "[Request Home tabs] The network is not OK");
				break;
			case 1:
				if (response == null || !(response instanceof HomeCountResp)) {
					LogUtil.e(tag, "[Request Home Count] data error");
					break;
				}
				HomeCountResp homeCountResp = (HomeCountResp) response;
				homeCountVO = homeCountResp.getData();
				if (homeCountVO == null) {
					LogUtil.e(tag, "[Request Home Count] data is null");
					break;
				}
				Map<String, Integer> map = homeCountVO.getHomeCount();
				if (map == null) {
					LogUtil.e(tag, "[Request Home Count] data is null");
					break;
				}
				if (map.containsKey(HOME_TAB_TO_PAID)) {
					payNum = map.get(HOME_TAB_TO_PAID);
					LogUtil.i(tag, "payNum : " + payNum);
				}
				if (map.containsKey(HOME_TAB_TO_SHIPPED)) {
					shipNum = map.get(HOME_TAB_TO_SHIPPED);
					LogUtil.i(tag, "shipNum : " + shipNum);
				}
				if (map.containsKey(HOME_TAB_TO_TAXED)) {
					taxNum = map.get(HOME_TAB_TO_TAXED);
					LogUtil.i(tag, "taxNum : " + taxNum);
				}

				setCountNumber(payNum, shipNum, taxNum);
				break;
			default:
				LogUtil.e(tag, "[Request Home tabs] Unknow error : " + resultCode);
				break;
			}
		} else if (REQUEST_LOGISTICS_PROGRAM_DEFAULT == what) {
			// 发货请求
			String errMsg;
			switch (resultCode) {
			// 请求错误
			case 2:
			case 3:
				// Errors close the wait dialog opened at resultCode 0 and toast the server's
				// moreInfo text when it is not blank, else the generic logistics failure string.
				DialogUtil.cancelWaitDialog();
				errMsg = getString(R.string.logistics_failure);
				if (response != null && response instanceof BaseResponse) {
					BaseResponse base = (BaseResponse) response;
					String errorMsg = base.getMoreInfo();
					if (StringUtil.isNotBlank(errorMsg)) {
						errMsg = errorMsg;
					}
				}
				JMiUtil.toast(mMainActivity, errMsg);
				break;
			// 发货请求开始
			case 0:
				DialogUtil.showWaitDialog(mMainActivity);
				break;
			// 发货请求数据返回
			case 1:
				DialogUtil.cancelWaitDialog();
				boolean start = false;
				if (response != null && response instanceof GetLogisticsProgramDescResp) {
					GetLogisticsProgramDescResp descResp = (GetLogisticsProgramDescResp) response;
					LogisticsProgramVO vo = descResp.getData();
					if (vo == null) {
						LogUtil.e(tag, "LOGISTICS_PROGRAM_DEFAULT data null");
						JMiUtil.toast(mMainActivity, R.string.logistics_failure);
						break;
					}
					List<LogisticsCountryVO> list = vo.getCountrys();
					// A non-empty country list means the user picks a program first, finished in
					// onActivityResult; otherwise the returned program goes straight to the
					// send-out screen.
					if (list != null && list.size() > 0) {
						start = true;
						goSelectLogisticsProgramActivity();
					}

					if (!start) {
						IntentManager.goSendOutLogisticsFragmentActivity(getParent(), null, null, vo);
					}
				} else {
					LogUtil.e(tag, "LOGISTICS_PROGRAM_DEFAULT response null");
					JMiUtil.toast(mMainActivity, R.string.logistics_failure);
				}
				break;
			default:
				DialogUtil.cancelWaitDialog();
				// Any other result code, such as 4, closes the dialog and is passed to the base
				// class.
				super.onResponse(resultCode, response, obj);
				break;
			}
		}
	}

	private void goSelectLogisticsProgramActivity() {
		Intent intent = new Intent(getActivity(), SelectLogisticsProgramActivity.class);
		startActivityForResult(intent, ACTIVITY_REQUEST_SELECT_COUNTRY);
	}

	@Override
	public View makeView() {
		// Builds one switcher child: single-line, vertically centred dark gray text at the
		// normal-small size, cut with an ellipsis at the end.
		TextView tv = new TextView(mMainActivity);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		tv.setLayoutParams(layoutParams);
		tv.setGravity(Gravity.CENTER_VERTICAL);
		tv.setTextColor(getResources().getColor(R.color.common_gray_dark));
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getResources().getDimensionPixelSize(R.dimen.font_size_normal_small));
		tv.setHorizontallyScrolling(true);
		tv.setLines(1);
		tv.setEllipsize(TextUtils.TruncateAt.END);
		return tv;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Ends the flip loop: a message already queued still runs once but no longer reschedules
		// itself.
		mRunning = false;
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			if (FLIP_MSG == msg.what) {
				// Each tick shows the next title and queues the following tick FLIP_INTERVAL
				// later, so the loop continues until mRunning turns false.
				if (mRunning) {
					nextHeadlineIndex();
					if (mHeadlineLists != null && mHeadlineIndex >= 0 && mHeadlineIndex < mHeadlineLists.size()) {
						HeadlineVO.Headline headline = mHeadlineLists.get(mHeadlineIndex);
						if (headline != null) {
							mHeadlineTextSwitcher.setText(headline.getTitle());
						}
					}
					Message message = mHandler.obtainMessage(FLIP_MSG);
					mHandler.sendMessageDelayed(message, FLIP_INTERVAL);
				}
			}
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (ACTIVITY_REQUEST_SELECT_COUNTRY == requestCode) {
			switch (resultCode) {
			case Activity.RESULT_OK:
				if (data != null) {
					// The selection screen returns its choice under this extra key; a cancelled
					// result or one without a LogisticsProgramVO is ignored.
					Serializable serializable = data.getSerializableExtra("logistics_program_vo");
					if (serializable != null && serializable instanceof LogisticsProgramVO) {
						LogisticsProgramVO mProgram = (LogisticsProgramVO) serializable;
						// 跳转到对应的界面
						IntentManager.goSendOutLogisticsFragmentActivity(getParent(), null, null, mProgram);
					}
				}
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
