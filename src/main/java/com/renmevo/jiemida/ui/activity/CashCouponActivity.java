/*
 * Shows the user's usable cash coupons in a pull-to-refresh list and offers two exits: the right
 * title button opens the coupon exchange screen, and the overdue link opens the expired-coupon
 * screen. Each onResume and each pull-down sends the same coupon request, and the reply comes back
 * through onResponse tagged with HTTP_GET_USABLE. onResponse ends the refresh animation, then
 * either shows the empty text or fills the adapter. It also moves the overdue link beneath
 * whichever of the two views is visible.
 */
package com.renmevo.jiemida.ui.activity;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renmevo.jiemida.R;
import com.renmevo.jiemida.app.IntentManager;
import com.renmevo.jiemida.app.JMiApplication;
import com.renmevo.jiemida.data.domain.bizentity.CashCouponVO;
import com.renmevo.jiemida.data.domain.bizentity.CashCouponsVO;
import com.renmevo.jiemida.data.http.HttpLoader;
import com.renmevo.jiemida.data.http.bizinterface.GetCashCouponHandler;
import com.renmevo.jiemida.data.http.bizinterface.GetCashCouponReq;
import com.renmevo.jiemida.data.http.bizinterface.GetCashCouponResp;
import com.renmevo.jiemida.ui.adapter.CouponListItemAdapter;
import com.renmevo.jiemida.utils.base.JMiUtil;

import java.util.List;

/**
 * 现金券列表界面
 */
public class CashCouponActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {

	/**
	 * Tag given to the handler and returned as userData, so onResponse can tell this request's
	 * replies apart.
	 */
	private final static int HTTP_GET_USABLE = 1;

	/**
	 * Coupon state codes; only COUPON_USABLE is used in this class, to set up the adapter.
	 */
	public final static int COUPON_USABLE = 1;
	public final static int COUPON_USED = 2;
	public final static int COUPON_OVERDUE = 3;
	
	/**
	 * Sent as the last request argument on every load; this screen never pages.
	 */
	private final static int MAX_COUPON_SIZE = 9999;
	
	private PullToRefreshListView mListView;
	private TextView mEmptyTextView;
	private TextView mGotoOverdueTextView;
	private CouponListItemAdapter mAdapter;
	
	@Override
	protected void initTop() {
		enableNormalTitle(true, getString(R.string.my_cash_coupon_text));
		enableBack(true);
		enableRightNav(true, getString(R.string.to_get_cash_coupon));
	}
	
	@Override
	protected void initLayouts() {
		setContentView(R.layout.cash_coupon_layout);
	}
	
	@Override
	protected void initViews() {
		mListView = (PullToRefreshListView) findViewById(R.id.available_coupon_listview);
		mEmptyTextView = (TextView) findViewById(R.id.no_coupon_text);
		mGotoOverdueTextView = (TextView) findViewById(R.id.overdue_coupon);
		// The list stays hidden until a successful reply decides between it and the empty text.
		mListView.setVisibility(View.GONE);
	}

	@Override
	protected void initDatas() {
		mListView.setOnRefreshListener(this);
		mAdapter = new CouponListItemAdapter(this, COUPON_USABLE);
		mListView.setAdapter(mAdapter);
	}

	@Override
	protected void initListeners() {
		findViewById(R.id.overdue_coupon).setOnClickListener(this);
		setOnNavRightListener(new OnNavRightListener() {
			
			@Override
			public void onNavRight() {
				exchangeCashCoupon();
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Requesting on every resume, not only on create, reloads the coupons whenever the user
		// comes back to this screen, for example from the exchange screen.
		httpRequestGetUsableCoupon();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.overdue_coupon:
			checkOverdueCashCoupon();
			break;
		default:
			break;
		}
		// Base click handling runs after this screen's own case, for every click.
		super.onClick(v);
	}
	
	private void httpRequestGetUsableCoupon() {
		// All arguments are fixed, so a resume and a pull-down send an identical request.
		GetCashCouponReq req = new GetCashCouponReq(1, 0, MAX_COUPON_SIZE);
		HttpLoader.getDefault(this).getAllCoupon(req, new GetCashCouponHandler(this, HTTP_GET_USABLE));
	}
	
	/**
	 * 兑换现金券
	 */
	private void  exchangeCashCoupon() {
		IntentManager.goExchangeCashCouponActivity(this);
	}
	
	/**
	 * 查看过期的现金券
	 */
	private void checkOverdueCashCoupon() {
		IntentManager.goOverdueCouponActivity(this);
	}
	
	/**
	 * Ends the pull-to-refresh animation 200 ms later on the main thread rather than at once. It
	 * is called for every reply code except 0, so a code 0 reply leaves the animation running
	 * until a later reply arrives.
	 */
	private void stopListView() {
		if(null!=mListView) {
			JMiApplication.getInstance().executeInMainThreadWithDelay(new Runnable() {
				
				@Override
				public void run() {
					mListView.onRefreshComplete();
				}
			}, 200);
		}
	}
	
	@Override
	public void onResponse(int code, Object jsonObject, Object userData) {
		// Replies with another tag, or with null or non-Integer userData, are ignored.
		if (userData != null && userData instanceof Integer) {
			Integer type = (Integer) userData;
			if (type.intValue() == HTTP_GET_USABLE) {
				switch (code) {
				case 2:
				case 3:
					stopListView();
					JMiUtil.toast(this, R.string.get_coupon_failure);
					break;
				case 4:
					stopListView();
					JMiUtil.toast(this, R.string.common_network_unavaiable);
					break;
				case 1://成功获取数据
					stopListView();
					if (jsonObject != null && jsonObject instanceof GetCashCouponResp) {
						GetCashCouponResp resp = (GetCashCouponResp)jsonObject;
						CashCouponsVO couponVO = resp.getData();
						if(null!=couponVO) {
							List<CashCouponVO> couponList = couponVO.getCouponList();
							// Only a non-null list with no items takes the empty path.
							if(couponList!=null && couponList.size()<=0) {//空数据逻辑
								mEmptyTextView.setVisibility(View.VISIBLE);
								mListView.setVisibility(View.GONE);
								// The overdue link is anchored below the empty text so it stays
								// under the visible content; the else branch anchors it below the
								// list instead.
								RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mGotoOverdueTextView.getLayoutParams();
								params.addRule(RelativeLayout.BELOW, mEmptyTextView.getId());
								mGotoOverdueTextView.setLayoutParams(params);
							} else {//正常数据逻辑
								mEmptyTextView.setVisibility(View.GONE);
								mListView.setVisibility(View.VISIBLE);
								RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mGotoOverdueTextView.getLayoutParams();
								params.addRule(RelativeLayout.BELOW, mListView.getId());
								mGotoOverdueTextView.setLayoutParams(params);
								if(null!=mAdapter) {
									// The adapter gets the whole new list on each success, so a
									// refresh replaces rather than appends.
									mAdapter.updateList(couponList);
								}
							}
						}
					}
					break;
				// Code 0 neither stops the refresh animation nor changes any views.
				case 0:
					break;
				default:
					stopListView();
					break;
				}
			}
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Sets the pull header's last-updated label to the current abbreviated date and time
		// before reloading.
		String label = DateUtils
				.formatDateTime(this ,System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME|DateUtils.FORMAT_SHOW_DATE|DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		httpRequestGetUsableCoupon();
	}
}
