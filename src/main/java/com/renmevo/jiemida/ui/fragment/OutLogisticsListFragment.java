/*
 * Shows logistics orders filtered by one status, loaded page by page from the server into
 * LoigisticsOrderListItemAdapter with pull-to-refresh. The fragment gets a type number that picks
 * the status and a listener it calls on each pull down, and it acts as its own refresh and
 * response listener. updateViewForOuterControl resets paging and fetches page 0, pulling up
 * fetches the next page, and onResponse replaces the list for page 0, appends later pages, and
 * moves the page counter on only when rows came back. Type 0 loads itself once when its view is
 * created; other types wait for an outside call or a pull.
 */
package com.renmevo.jiemida.ui.fragment;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renmevo.jiemida.R;
import com.renmevo.jiemida.app.JMiApplication;
import com.renmevo.jiemida.data.domain.bean.ELoigisticsOrderStatus;
import com.renmevo.jiemida.data.domain.bizentity.SendLogisticsMessageVO;
import com.renmevo.jiemida.data.http.HttpLoader;
import com.renmevo.jiemida.data.http.HttpResponseListener;
import com.renmevo.jiemida.data.http.bizinterface.BaseResponse;
import com.renmevo.jiemida.data.http.bizinterface.LoigisticsOrderListHandler;
import com.renmevo.jiemida.data.http.bizinterface.LoigisticsOrderListReq;
import com.renmevo.jiemida.data.http.bizinterface.LoigisticsOrderListResp;
import com.renmevo.jiemida.ui.adapter.LoigisticsOrderListItemAdapter;
import com.renmevo.jiemida.ui.fragment.base.BaseTabFragment;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.renmevo.jiemida.utils.base.LogUtil;
import com.renmevo.jiemida.utils.base.StringUtil;

import java.util.List;

public class OutLogisticsListFragment extends BaseTabFragment implements HttpResponseListener, PullToRefreshBase.OnRefreshListener2<ListView> {

	/**
	 * Sent with each order-list request; onResponse ignores replies carrying any other value.
	 */
	private static final int REQUEST_ORDER_LIST_TYPE = 32;
	private static final int PAGE_SIZE = 10;
	
	protected LoigisticsOrderListItemAdapter mAllAdapter;
	private PullToRefreshListView mListView;
	
	private RelativeLayout mEmptyView;
	
	/**
	 * Set once by the constructor; 0 means all orders, and 1 to 4 are mapped to statuses in
	 * changeTypeToServerStatus.
	 */
	private int mType;
	private long mTimes;
	/**
	 * Zero-based page sent with the next request; reset to 0 on refresh and raised by one after
	 * each non-empty reply.
	 */
	private int mCurrentPage;
	private ICountChangeListener mCountChangeListener;
	
	/**
	 * The listener must not be null, because onPullDownToRefresh calls it without a check.
	 */
	public OutLogisticsListFragment(int type, ICountChangeListener countChangeListener){
		mType = type;
		mCountChangeListener = countChangeListener;
	}
	
	public interface ICountChangeListener{
		public void notifyCountChange();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		mFragmentView = inflater.inflate(R.layout.logistics_fragment_order, container, false);
		mContainLayout.addView(mFragmentView);
		LogUtil.i(tag, "onCreateView,maxMemory:" + Runtime.getRuntime().maxMemory());
		return mRootFragmentView;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initViews must run first, because it sets mListView, which the adapter is attached to.
		initViews();
		mAllAdapter = new LoigisticsOrderListItemAdapter(mMainActivity);
		mListView.setAdapter(mAllAdapter);
		
		if(mType == 0){ // 全部则更新一次
			updateViewForOuterControl();
		}
	}
	
	/**
	 * 设置下拉刷新
	 */
	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(
				getActivity().getApplicationContext(),
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy()
				.setLastUpdatedLabel(label);

		
		// Reloads from page 0 and then tells the outer listener, so one pull down refreshes both
		// this list and whatever the listener updates.
		updateViewForOuterControl();
		mCountChangeListener.notifyCountChange();

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		
		// With rows shown, pulling up requests the page held in mCurrentPage; with none, it closes
		// the spinner after 200 ms and shows a no-more toast.
		if (mAllAdapter != null && mAllAdapter.getCount() > 0) {
			getOrderList();

		} else {
			
			JMiApplication.getInstance().executeInMainThreadWithDelay(
					new Runnable() {
						@Override
						public void run() {
							mListView.onRefreshComplete();
						}
					}, 200);
			JMiUtil.toast(mMainActivity, R.string.home_no_nore_feed);
		}
	}

	
	private void initViews(){
		enableTop(false);
		mListView = (PullToRefreshListView) mFragmentView.findViewById(R.id.fragment_order_listview);
		mEmptyView = (RelativeLayout) mFragmentView.findViewById(R.id.empty_view);
		mListView.setOnRefreshListener(this);

	}
	
	
	/**
	 * Lets an outer screen reload this list; resetting paging makes the reply replace the adapter
	 * contents instead of appending to them.
	 */
	public void updateViewForOuterControl(){
		mCurrentPage = 0;
		mTimes = 0;
		getOrderList();
	}
	
	
	/**
	 * Maps mType to the status string sent to the server; getOrderList uses it only when the type
	 * is not 0.
	 */
	private String changeTypeToServerStatus(){
		String serverStatus = "";
		switch (mType) {
		case 0: // all
			serverStatus = ELoigisticsOrderStatus.ALL.toString();
			break;
		case 1: // 未称重
			serverStatus = ELoigisticsOrderStatus.WAITING_FOR_WEIGH.toString();
			break;
		case 2: //未支付
			serverStatus = ELoigisticsOrderStatus.WAITING_FOR_PAY.toString();
			break;
		case 3: //已发货
			serverStatus = ELoigisticsOrderStatus.SHIPPED.toString();
			break;
		case 4: // 已完成
			serverStatus = ELoigisticsOrderStatus.SUCCESS.toString();
			break;
		default:
			break;
		}
		return serverStatus;
	}
	private void getOrderList(){
		LoigisticsOrderListReq req = new LoigisticsOrderListReq();
		
		if(mType == 0){ // all data
			// Type 0 sends no status filter instead of the ALL status string.
			req.setOrderStatus(null);
		}else{
			req.setOrderStatus(changeTypeToServerStatus());	
		}
		
		req.setSize(PAGE_SIZE);
		// mTimes is sent with page and size and is reset to 0 along with the page.
		req.setTimes(mTimes);
		req.setPage(mCurrentPage);
		HttpLoader.getDefault(getActivity()).getLoigisticsOrderList(req, new LoigisticsOrderListHandler(OutLogisticsListFragment.this, REQUEST_ORDER_LIST_TYPE));
		
		
	}
	
	private void stopListView(){
		if (null != mListView) {

			JMiApplication.getInstance().executeInMainThreadWithDelay(
					new Runnable() {

						@Override
						public void run() {
							mListView.onRefreshComplete();
						}
					}, 200);

		}

	}
	
	@Override
	public void onResponse(int code, Object jsonObject, Object userData) {
		int uData = -1;
		if (userData != null && userData instanceof Integer) {
			uData = (Integer) userData;
		}
		if (uData != REQUEST_ORDER_LIST_TYPE) {
			return;
		}
		// Code 0 does nothing and leaves the refresh header open; every other code closes it.
		switch (code) {
		
		case 0:
			break;
		case 4:
			stopListView();
			JMiUtil.toast(mMainActivity, R.string.common_network_unavaiable);
			
			break;
		case 1:
			stopListView();
			if (jsonObject != null && jsonObject instanceof LoigisticsOrderListResp) {
				List<SendLogisticsMessageVO> orderItemVO = ((LoigisticsOrderListResp) jsonObject).getData();
				// Page 0 replaces the adapter contents and switches between the list and the empty
				// view, so an empty first page hides the list and shows mEmptyView; later pages
				// only append and never change visibility.
				if (mCurrentPage == 0) {
					if (mAllAdapter != null) {
						mAllAdapter.updateList(orderItemVO);
						
					}
					if(orderItemVO == null || orderItemVO.size() == 0){
						mEmptyView.setVisibility(View.VISIBLE);
						mListView.setVisibility(View.GONE);
					}else{
						mListView.setVisibility(View.VISIBLE);
						mEmptyView.setVisibility(View.GONE);
					}
				} else {
					if (mAllAdapter != null) {
						mAllAdapter.addList(orderItemVO);
					}
				}
				
				// The page moves on only when rows arrived, so after an empty page a later pull up
				// asks for the same page again; replies of 10, 10 and 0 rows leave mCurrentPage at
				// 2.
				if(orderItemVO != null && orderItemVO.size() > 0){
					mCurrentPage++;
				}
			}
			break;
		case 2:
		case 3:
			stopListView();
			// When the reply is a BaseResponse with non-blank moreInfo, that text replaces the
			// default failure message.
			String messageString = getString(R.string.order_list_get_failure);
			if (jsonObject != null && jsonObject instanceof BaseResponse) {
				String moreInfo = (String) (((BaseResponse) jsonObject).getMoreInfo());
				if (StringUtil.isNotBlank(moreInfo)) {
					messageString = moreInfo;
				}
			}
			JMiUtil.toast(mMainActivity, messageString );
			break;
			
		default:
			// Any unlisted code closes the header and shows the generic order-list failure toast.
			stopListView();
			JMiUtil.toast(mMainActivity, R.string.order_list_get_failure );
			
		}

	}

	
	
}
