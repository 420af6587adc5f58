/*
 * Shows the coupons the user can apply and returns the tapped coupon's ID and amount to the
 * caller. The coupon request is sent on every onResume and on each pull-to-refresh. Replies reach
 * onResponse tagged with HTTP_GET_USABLE; it fills the adapter or shows the empty text, then ends
 * the refresh animation after a short delay. Until the first reply the list is hidden and the
 * empty text is shown.
 */
package com.renmevo.jiemida.ui.activity;

import android.content.Intent;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renmevo.jiemida.R;
import com.renmevo.jiemida.app.JMiApplication;
import com.renmevo.jiemida.data.domain.bizentity.CashCouponVO;
import com.renmevo.jiemida.data.domain.bizentity.CashCouponsVO;
import com.renmevo.jiemida.data.http.HttpLoader;
import com.renmevo.jiemida.data.http.bizinterface.BaseResponse;
import com.renmevo.jiemida.data.http.bizinterface.GetCashCouponHandler;
import com.renmevo.jiemida.data.http.bizinterface.GetCashCouponReq;
import com.renmevo.jiemida.data.http.bizinterface.GetCashCouponResp;
import com.renmevo.jiemida.ui.adapter.CouponListItemAdapter;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.renmevo.jiemida.utils.base.StringUtil;

import java.util.List;

/**
 * 
 * @Description 选择优惠券
 * @FileName ChooseCouponActivity.java
 * 
 */
public class ChooseCouponActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {
	
	private PullToRefreshListView mListView;// 下拉刷新列表
	private CouponListItemAdapter mAdapter;// 适配器
	private TextView mEmptyTextView;
	/**
	 * Passed as the third GetCashCouponReq argument; the screen has no paging and requests once
	 * per resume or refresh.
	 */
	private static final int MAX_COUPON_SIZE = 9999;
	/**
	 * userData tag that routes replies in onResponse; replies with any other tag are ignored.
	 */
	private static final int HTTP_GET_USABLE = 1;
	
	@Override
	protected void initTop() {
		enableNormalTitle(true, getString(R.string.choose_coupon_title));
		enableBack(true);
	}
	
	@Override
	protected void initLayouts() {
		setContentView(R.layout.choose_cash_coupon_layout);
	}
	
	@Override
	protected void initViews() {
		mEmptyTextView = (TextView) findViewById(R.id.empty_tv);
		mListView = (PullToRefreshListView) findViewById(R.id.available_coupon_listview);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Rows that are not a CashCouponVO still finish the screen with RESULT_OK,
				// returning an empty ID and an amount of 0.
				String couponID = "";
				double couponMoney = 0d;
				Object obj = parent.getItemAtPosition(position);
				if (obj != null && obj instanceof CashCouponVO) {
					CashCouponVO vo = (CashCouponVO) obj;
					couponID = vo.getId();
					couponMoney = vo.getCouponMoney();
				}
				Intent intent = new Intent();
				intent.putExtra("coupon_id", couponID);
				intent.putExtra("coupon_money", couponMoney);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}
	
	@Override
	protected void initDatas() {
		mListView.setOnRefreshListener(this);
		mAdapter = new CouponListItemAdapter(this, 1);
		mListView.setAdapter(mAdapter);
		
		// Starts in the empty state; onResponse switches to the list once coupons arrive.
		mListView.setVisibility(View.GONE);
		mEmptyTextView.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Reloads on each resume, the first one included, so the list is refetched whenever the
		// screen comes back to the front.
		httpRequestGetUsableCoupon();
	}
	
	/**
	 * 获取所有可以使用的礼券
	 */
	private void httpRequestGetUsableCoupon() {
		GetCashCouponReq req = new GetCashCouponReq(1, 0, MAX_COUPON_SIZE);
		HttpLoader.getDefault(this).getAllCoupon(req, new GetCashCouponHandler(this, Integer.valueOf(HTTP_GET_USABLE)));
	}
	
	private void stopListView() {
		if (mListView != null) {
			// Completion is deferred 200 ms on the main thread; every reply except code 0 calls
			// this.
			JMiApplication.getInstance().executeInMainThreadWithDelay(new Runnable() {
				
				@Override
				public void run() {
					mListView.onRefreshComplete();
				}
			}, 200L);
		}
	}
	
	@Override
	public void onResponse(int code, Object jsonObject, Object userData) {
		if (userData != null && userData instanceof Integer) {
			Integer type = (Integer) userData;
			switch (type.intValue()) {
			case HTTP_GET_USABLE:
				switch (code) {
				case 0:
					break;
				case 1:
					stopListView();
					if (jsonObject != null && jsonObject instanceof GetCashCouponResp) {
						GetCashCouponResp resp = (GetCashCouponResp) jsonObject;
						CashCouponsVO couponVO = resp.getData();
						if (couponVO != null) {
							List<CashCouponVO> couponList = couponVO.getCouponList();
							
							// Only a non-null empty list shows the empty text; any other list,
							// null included, is shown and passed to updateList.
							if (couponList != null && couponList.size() <= 0) {
								mListView.setVisibility(View.GONE);
								mEmptyTextView.setVisibility(View.VISIBLE);
							} else {
								mListView.setVisibility(View.VISIBLE);
								mEmptyTextView.setVisibility(View.GONE);
								
								if (mAdapter != null) {
									mAdapter.updateList(couponList);
								}
							}
						}
					}
					break;
				case 3:
				case 2:
					stopListView();
					// Codes 2 and 3 toast the server's moreInfo when a BaseResponse carries a
					// non-blank one, else the default failure text.
					String errorString = getString(R.string.get_coupon_failure);
					if (jsonObject != null && jsonObject instanceof BaseResponse) {
						String moreInfo = ((BaseResponse) jsonObject).getMoreInfo();
						if (StringUtil.isNotBlank(moreInfo)) {
							errorString = moreInfo;
						}
					}
					JMiUtil.toast(this, errorString);
					break;
				default:
					stopListView();
					// Other codes stop the refresh and fall back to the base class handling.
					super.onResponse(code, jsonObject, userData);
					break;
				}
				
				break;
			}
		}
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Stamps the pull header with the current date and time, abbreviated, before reloading.
		String label = DateUtils.formatDateTime(this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
				| DateUtils.FORMAT_ABBREV_ALL);
		// Update the LastUpdatedLabel
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		
		httpRequestGetUsableCoupon();
	}
	
}
