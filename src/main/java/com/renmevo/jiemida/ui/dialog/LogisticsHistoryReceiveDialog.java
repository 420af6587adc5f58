/*
 * Bottom dialog that lists past receive addresses in a pull-to-refresh swipe list, starting from
 * the list passed in, and reports the chosen address to an IChooseAddressListener. A pull-down or
 * an adapter change notice resets currentPage to 0 and requests that page, while a pull-up
 * requests the current page. onResponse replaces the list for page 0, appends for later pages and
 * then advances currentPage, so requests and responses share that counter. The sure button hands
 * the adapter's chosen address to the listener and cancels the dialog.
 */
package com.renmevo.jiemida.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.renmevo.jiemida.R;
import com.renmevo.jiemida.app.JMiApplication;
import com.renmevo.jiemida.data.domain.bizentity.AddressVO;
import com.renmevo.jiemida.data.http.HttpLoader;
import com.renmevo.jiemida.data.http.HttpResponseListener;
import com.renmevo.jiemida.data.http.bizinterface.LogisticsHistoryReceiveAddressHandler;
import com.renmevo.jiemida.data.http.bizinterface.LogisticsHistoryReceiveAddressReq;
import com.renmevo.jiemida.data.http.bizinterface.LogisticsHistoryReceiveAddressResp;
import com.renmevo.jiemida.ui.adapter.LogisticsHistoryReceiveAdapter;
import com.renmevo.jiemida.ui.widget.PullToRefreshSwipeListView;
import com.renmevo.jiemida.ui.widget.SwipeListView;
import com.renmevo.jiemida.utils.base.JMiUtil;

import java.util.List;

public class LogisticsHistoryReceiveDialog extends Dialog implements HttpResponseListener,
		LogisticsHistoryReceiveAdapter.NotifyChange {
	/**
	 * Number of addresses requested per page.
	 */
	public static final int PAGE_SIZE = 10;
	/**
	 * Tag passed to the response handler and checked in onResponse to match replies to this
	 * request.
	 */
	private final static int LOGISTICS_HISTORY_RS_ADDRESS = 1;

	/**
	 * Next page to request. It starts at 1, so a pull-up before any refresh asks for page 1 and
	 * appends it to the list given in the constructor.
	 */
	private int currentPage = 1;
	private final Context mContext;
	private List<AddressVO> mAddressVOs;
	private LogisticsHistoryReceiveAdapter mHistoryReceiveAdapter;
	private IChooseAddressListener getChooseAddressVo;
	private PullToRefreshSwipeListView pullToRefreshListView;
	
	public LogisticsHistoryReceiveDialog(Context context, List<AddressVO> addressVOs,IChooseAddressListener getChooseAddressVo) {
		super(context, R.style.MyDialogStyleBottom);
		this.mContext = context;
		this.mAddressVOs = addressVOs;
		this.getChooseAddressVo = getChooseAddressVo;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}
	
	private void initViews() {
		this.setContentView(R.layout.layout_logistics_history_receive_dialog);
		pullToRefreshListView = (PullToRefreshSwipeListView) findViewById(R.id.product_list);
		mHistoryReceiveAdapter = new LogisticsHistoryReceiveAdapter(mContext, this);
		mHistoryReceiveAdapter.updateList(mAddressVOs);
		pullToRefreshListView.setAdapter(mHistoryReceiveAdapter);
		
		findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getChooseAddressVo.notifyChooseAddressVo(mHistoryReceiveAdapter.getChooseAddressVo());
				cancel();
			}
		});
		pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<SwipeListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<SwipeListView> refreshView) {
				String label = DateUtils.formatDateTime(
						mContext.getApplicationContext(),
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				// Resetting to 0 makes the response replace the list instead of appending to it.
				currentPage = 0;
				getAddressHttpRequest();
			}
			
			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<SwipeListView> refreshView) {
				// An empty list has nothing to page from. Instead of sending a request, this stops
				// the refresh spinner after 200 ms on the main thread and shows a no-more toast.
				if (mHistoryReceiveAdapter.getCount() > 0) {
					getAddressHttpRequest();
				} else {
					JMiApplication.getInstance().executeInMainThreadWithDelay(new Runnable() {
						@Override
						public void run() {
							pullToRefreshListView.onRefreshComplete();
						}
					}, 200L);
					JMiUtil.toast(mContext, R.string.home_no_nore_feed);
				}
			}
		});
	}
	
	private void getAddressHttpRequest() {
        LogisticsHistoryReceiveAddressReq logisticsAddressReq = new LogisticsHistoryReceiveAddressReq();
        logisticsAddressReq.setPage(currentPage);
        logisticsAddressReq.setSize(PAGE_SIZE);
        HttpLoader.getDefault(mContext).getLogisticsHistoryReceiveAddress(logisticsAddressReq,
                new LogisticsHistoryReceiveAddressHandler(this, LOGISTICS_HISTORY_RS_ADDRESS));
    }
	
	@Override
    public void onResponse(int code, Object jsonObject, Object userData) {
        // userData is the tag given to LogisticsHistoryReceiveAddressHandler, and the cast expects
        // it to be an Integer.
        int action = (Integer) userData;
        if (action == LOGISTICS_HISTORY_RS_ADDRESS) {
            switch (code) {
                // Code 1 is success. Codes 2 and 3 show the same failure toast and code 4 shows a
                // network toast, and each of these ends the refresh.
                case 1:
                	pullToRefreshListView.onRefreshComplete();
                	List<AddressVO> orderPVO = ((LogisticsHistoryReceiveAddressResp) jsonObject).getData();
                	// page 0 replaces the list, later pages are appended
                	if (currentPage > 0) {
						mHistoryReceiveAdapter.addList(orderPVO);
					} else {
						mHistoryReceiveAdapter.updateList(orderPVO);
					}
					// Advanced after each success. For example, a refresh loads page 0 and sets
					// the counter to 1, so the next pull-up fetches page 1 and leaves it at 2.
					currentPage++;
					mHistoryReceiveAdapter.notifyDataSetChanged();
                    break;
                case 2:
                	pullToRefreshListView.onRefreshComplete();
                	JMiUtil.toast(mContext, R.string.logistics_failure);
                    break;
                case 3:
                	pullToRefreshListView.onRefreshComplete();
                	JMiUtil.toast(mContext, R.string.logistics_failure);
                    break;
                case 4:
                	pullToRefreshListView.onRefreshComplete();
                    JMiUtil.toast(mContext, R.string.common_network_unavaiable);
                    break;
                default:
                    break;
            }
        }
        
	}
	
	@Override
	public void notifyChange() {
		currentPage = 0;
		getAddressHttpRequest();
		pullToRefreshListView.getRefreshableView().hiddenRight(pullToRefreshListView.getRefreshableView().getView());
	}

	/**
	 * Receives the address chosen when the sure button is pressed.
	 */
	public interface IChooseAddressListener{
		void notifyChooseAddressVo(AddressVO addressVO);
	}
	
}
