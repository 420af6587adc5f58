/*
 * Builds the product list for a logistics send flow. Paged product history loads into a
 * pull-to-refresh swipe list, a counter shows how many items are chosen, and the chosen products
 * go to the host through IEditProductFragmentListener on Next, with Back also reported to it.
 * mCurrentPage carries the paging state: each request sends it, each successful history response
 * increments it, page 0 replaces the list and toggles the empty view, and later pages append.
 * Pull-down and the adapter's notifyChange reset it to 0 and reload. Results from the product edit
 * activity are forwarded to the adapter, and a first-time hint dialog is gated by a preference
 * flag.
 */
package com.renmevo.jiemida.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.renmevo.jiemida.R;
import com.renmevo.jiemida.app.JMiApplication;
import com.renmevo.jiemida.data.domain.bizentity.ProductVO;
import com.renmevo.jiemida.data.http.HttpLoader;
import com.renmevo.jiemida.data.http.bizinterface.BaseResponse;
import com.renmevo.jiemida.data.http.bizinterface.GetLogisticsHistoryProductHandler;
import com.renmevo.jiemida.data.http.bizinterface.GetLogisticsHistoryProductReq;
import com.renmevo.jiemida.data.http.bizinterface.GetLogisticsHistoryProductResp;
import com.renmevo.jiemida.data.http.bizinterface.SendLogisticsProductResp;
import com.renmevo.jiemida.data.localsetting.pref.JMiPreferences;
import com.renmevo.jiemida.ui.adapter.LogisticsHistoryProductAdapter;
import com.renmevo.jiemida.ui.dialog.ConfirmDialog;
import com.renmevo.jiemida.ui.fragment.base.BaseTabFragment;
import com.renmevo.jiemida.ui.widget.LSTopBar;
import com.renmevo.jiemida.ui.widget.PullToRefreshSwipeListView;
import com.renmevo.jiemida.ui.widget.SwipeListView;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.renmevo.jiemida.utils.base.LogUtil;
import com.renmevo.jiemida.utils.base.StringUtil;

import java.util.List;

public class SendEditProductFragment extends BaseTabFragment implements LSTopBar.OnBackListener,
		LogisticsHistoryProductAdapter.INotifyChangeListener, LogisticsHistoryProductAdapter.INumChangeListener {

	/**
	 * onActivityResult compares incoming results against this request code.
	 */
	public final static int ACTIVITY_REQUEST_PRODUCT_CODE = 1;
	private PullToRefreshSwipeListView mPullToRefreshListView;
	/**
	 * Passed as userData to the history request handler; onResponse uses it to tell history
	 * responses apart from every other response.
	 */
	public static final int LOGISTICS_HISTORY_PRODUCT = 1;
	private LogisticsHistoryProductAdapter mLogisticsHistoryProductAdapter;
	/**
	 * The next page to request. It starts at 0, rises after each successful history response, and
	 * resets to 0 on pull-down and on notifyChange.
	 */
	private int mCurrentPage = 0;
	public final static int PAGE_SIZE = 10;
	private IEditProductFragmentListener mFragmentListener;
	private TextView mNumPrice;
	private TextView mChoose_product;
	private RelativeLayout mEmptyView;
	private LinearLayout mNextLl;
	private ConfirmDialog mFirstConfirmDialog;

	/**
	 * Next and Back both call this listener, so it must not be null.
	 */
	public SendEditProductFragment(IEditProductFragmentListener listener) {
		this.mFragmentListener = listener;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		mFragmentView = inflater.inflate(R.layout.send_activity_input_commodity_information, container, false);
		mContainLayout.addView(mFragmentView);
		return mRootFragmentView;
	}

		@Override
		public void onViewCreated(View view, Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);
			// getViewById has to run first, because initViews and showFirstWindow use the views it
			// looks up.
			getViewById();
			initViews();
			getmTopBar().enableNormalTitle(true, R.string.logistics_write_product_msg);
			getmTopBar().enableBack(true);
			getmTopBar().setOnBackListener(this);
			getmTopBar().enableRightNav(true, getString(R.string.click_to_add_product));
			getmTopBar().setOnNavRightListener(new LSTopBar.OnNavRightListener() {
				@Override
				public void onNavRight() {
					// The top-bar right button only asks the adapter to add a blank product.
					mLogisticsHistoryProductAdapter.addNewProduct();
				}
			});
			showFirstWindow();
		}

	public void setOrderId(String orderId) {
	}

	/**
	 * Works only once initViews has created the adapter, that is, after onViewCreated.
	 */
	public void setProduct(List<ProductVO> orderPVO) {
		mLogisticsHistoryProductAdapter.setChooseProducts(orderPVO);
	}

	private void getViewById() {
		mNumPrice = (TextView) mFragmentView.findViewById(R.id.num_price);
		mChoose_product = (TextView) mFragmentView.findViewById(R.id.choose_product);
		mEmptyView = (RelativeLayout) mFragmentView.findViewById(R.id.empty_view);
		mNextLl = (LinearLayout) mFragmentView.findViewById(R.id.next_ll);
	}

	protected void initViews() {
		mFragmentView.findViewById(R.id.next).setOnClickListener(this);
		// The counter starts at 0 and is rendered from an HTML string resource, as numChange does
		// later.
		mNumPrice.setText(Html.fromHtml(getString(R.string.logistics_product_choose_num, 0)));
		mPullToRefreshListView = (PullToRefreshSwipeListView) mFragmentView.findViewById(R.id.history_product_list);
		// This fragment is passed in, since it implements both adapter listener interfaces that
		// call back notifyChange and numChange.
		mLogisticsHistoryProductAdapter = new LogisticsHistoryProductAdapter(getActivity(), this, this, this);
		mPullToRefreshListView.getRefreshableView().setAdapter(mLogisticsHistoryProductAdapter);
		mPullToRefreshListView.setOnRefreshListener(new HistoryRefreshListener());

		// The first load requests page 0.
		getHistoryProduct();
	}
	
	private void showFirstWindow(){
        // The hint appears only while the preference flag is false. Only the OK button sets the
        // flag, so the hint returns on later visits until that button is tapped.
        if (mMainActivity != null && !JMiPreferences.getlogistics_pro(mMainActivity)) {
            mFirstConfirmDialog = new ConfirmDialog(getActivity(), getString(R.string.my_ok), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFirstConfirmDialog.dismiss();
                    JMiPreferences.setlogistics_pro(mMainActivity, true);
                }
            }, "", null, getString(R.string.logistics_pro_idc));
            mFirstConfirmDialog.setContentGravity(Gravity.LEFT);
            // Posting defers show() to a later message on the UI thread, after onViewCreated has
            // returned.
            mNextLl.post(new Runnable() {
                @Override
                public void run() {
                    mFirstConfirmDialog.show();
                }
            });
        }
	}

	/**
	 * true shows the empty view and hides the list and its heading; false does the reverse.
	 */
	private void showHistoryView(boolean empty){
		if(empty){
			mEmptyView.setVisibility(View.VISIBLE);
			mPullToRefreshListView.setVisibility(View.GONE);
			mChoose_product.setVisibility(View.GONE);
		}else {
			mEmptyView.setVisibility(View.GONE);
			mPullToRefreshListView.setVisibility(View.VISIBLE);
			mChoose_product.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.next:
			// Forwards the adapter's products only when there is at least one; otherwise it shows
			// a toast and stays on this screen.
			if(mLogisticsHistoryProductAdapter.getProducts().size()>0){
				List<ProductVO> results = mLogisticsHistoryProductAdapter.getProducts();
				mFragmentListener.notifyNextFromEditProduct(results);
			}else{
				JMiUtil.toast(getActivity(), R.string.logistics_nochoose_product);
			}
			break;
		default:
			break;
		}
	}

	private class HistoryRefreshListener implements PullToRefreshBase.OnRefreshListener2<SwipeListView> {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<SwipeListView> refreshView) {
			// The pull header's last-updated label shows the current abbreviated date and time.
			String label = DateUtils.formatDateTime(getActivity().getApplicationContext(), System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			// Resetting before the request makes the response take the first-page branch, which
			// replaces the list instead of appending to it.
			mCurrentPage = 0;
			getHistoryProduct();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<SwipeListView> refreshView) {
			// Loads page mCurrentPage only when the list already has items. Otherwise the refresh
			// is completed after a 200 ms delay and a no-more toast is shown.
			if (mLogisticsHistoryProductAdapter.getCount() > 0) {
				getHistoryProduct();
			} else {
				JMiApplication.getInstance().executeInMainThreadWithDelay(new Runnable() {
					@Override
					public void run() {
						mPullToRefreshListView.onRefreshComplete();
					}
				}, 200);
				JMiUtil.toast(getActivity(), R.string.home_no_nore_feed);
			}
		}
	}

	private void getHistoryProduct() {
		GetLogisticsHistoryProductReq getLogisticsHistoryProductReq = new GetLogisticsHistoryProductReq();
		getLogisticsHistoryProductReq.setPage(mCurrentPage);
		getLogisticsHistoryProductReq.setSize(PAGE_SIZE);
		// The handler is given this fragment and the type tag, which comes back to onResponse as
		// userData.
		HttpLoader.getDefault(getActivity()).getLogisticsHistoryProduct(getLogisticsHistoryProductReq,
				new GetLogisticsHistoryProductHandler(this, LOGISTICS_HISTORY_PRODUCT));
	}

	public static interface IEditProductFragmentListener {
		public void notifyNextFromEditProduct(List<ProductVO> results);

		public void notifyBackFromEditProduct();
	}

	@Override
	public void onResponse(int code, Object jsonObject, Object userData) {
		// Missing or non-Integer userData leaves type at -1, which routes the response to the else
		// branch.
		int type = -1;
		if (userData != null && userData instanceof Integer)
			type = (int) userData;

		// codes: 0 start, 1 success, 2/3 failure
		if (type == LOGISTICS_HISTORY_PRODUCT) {
			switch (code) {
			case 0:

				break;
			case 1:
				mPullToRefreshListView.onRefreshComplete();

				if (jsonObject != null && jsonObject instanceof GetLogisticsHistoryProductResp) {
					GetLogisticsHistoryProductResp response = (GetLogisticsHistoryProductResp) jsonObject;
					List<ProductVO> orderPVO = response.getData();
					// Example: the first success on page 0 replaces the list and sets mCurrentPage
					// to 1. The next pull-up requests page 1, appends it, and moves to 2.
					if (mCurrentPage > 0) {
						mLogisticsHistoryProductAdapter.addList(orderPVO);
					} else {
						// The empty check runs only on the first page; later pages append whatever
						// arrives.
						showHistoryView(orderPVO == null || orderPVO.size() == 0);
						mLogisticsHistoryProductAdapter.updateList(orderPVO);
					}
					// Incremented on every successful history response that has a body, even an
					// empty one.
					mCurrentPage++;
					mLogisticsHistoryProductAdapter.notifyDataSetChanged();
				} else {
					LogUtil.e(tag, "[LOGISTICS_HISTORY_PRODUCT] jsonObject is null");
					// Returning here skips the super.onResponse call at the end.
					return;
				}
				break;
			case 2:
			case 3:
				mPullToRefreshListView.onRefreshComplete();
				// The default failure text is replaced by the response's moreInfo when that is not
				// blank.
				String errorString = getString(R.string.logistics_his_pro_failure);
				if (jsonObject != null && jsonObject instanceof BaseResponse) {
					BaseResponse response = (BaseResponse) jsonObject;
					String moreInfo = response.getMoreInfo();
					if (StringUtil.isNotBlank(moreInfo)) {
						errorString = moreInfo;
					}
				}
				JMiUtil.toast(getActivity(), errorString);
				break;
			default:
				mPullToRefreshListView.onRefreshComplete();
				break;
			}
		} else {
			// Responses without the history tag show a wait dialog on start. On success the body
			// is cast to SendLogisticsProductResp, and a false result shows the failure toast.
			switch (code) {
			case 0:
				showWaitDialog();
				break;
			case 1: {
				cancelWaitDialog();
				SendLogisticsProductResp resp = (SendLogisticsProductResp) jsonObject;
				boolean result = resp.getData();
				if (!result) {
					JMiUtil.toast(getActivity(), R.string.logistics_write_product_failure);
				}
			}
				break;
			case 2:
			case 3:
				cancelWaitDialog();
				JMiUtil.toast(getActivity(), R.string.logistics_write_product_failure);
				break;
			default:
				break;
			}
		}
		// The base class receives every response except the one without a body handled above.
		super.onResponse(code, jsonObject, userData);
	}

	@Override
	public void onBack() {
		mFragmentListener.notifyBackFromEditProduct();
	}

	@Override
	public void notifyChange() {
		// Restarts at the first page, hides any row swiped open, and reloads the history.
		mCurrentPage = 0;
		mPullToRefreshListView.getRefreshableView().hiddenRight(mPullToRefreshListView.getRefreshableView().getView());
		getHistoryProduct();
	}

	@Override
	public void numChange(int num) {
		mNumPrice.setText(Html.fromHtml(getString(R.string.logistics_product_choose_num, num)));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtil.i(tag, "[onActivityResult]  resultCode " + resultCode);
		// Accepts only OK results for request code 1. Missing extras default to a new-product flag
		// of true and position 0.
		if (requestCode == ACTIVITY_REQUEST_PRODUCT_CODE && Activity.RESULT_OK == resultCode) {
			boolean flag = data.getBooleanExtra("new_product_flag", true);
			int productPosition = data.getIntExtra("product_position", 0);
			ProductVO productVO = (ProductVO) data.getSerializableExtra("product_vo");
			if (mLogisticsHistoryProductAdapter != null) {
				mLogisticsHistoryProductAdapter.notifyProduct(flag, productPosition, productVO);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
