/*
 * Lists stored messages in a pull-to-refresh list, reading them through a local MessageDao for the
 * current user rather than from the network. The list is reloaded from the database on every
 * resume and on each pull-down, while a pull-up only ends the refresh animation. onDestroy drops
 * the adapter, DAO and list references, and the delayed refresh-complete task checks for that.
 */
package com.renmevo.jiemida.ui.fragment;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renmevo.jiemida.R;
import com.renmevo.jiemida.app.JMiApplication;
import com.renmevo.jiemida.data.cache.Global;
import com.renmevo.jiemida.data.domain.bean.Message;
import com.renmevo.jiemida.data.http.HttpResponseListener;
import com.renmevo.jiemida.data.localsetting.db.dao.MessageDao;
import com.renmevo.jiemida.ui.adapter.MessageAdapter;
import com.renmevo.jiemida.ui.fragment.base.BaseTabFragment;
import com.renmevo.jiemida.utils.base.LogUtil;

import java.util.List;

/**
 * 消息中心Tab
 *
 */
public class MessageCenterFragment extends BaseTabFragment implements HttpResponseListener {
	private PullToRefreshListView mListView;
	protected MessageAdapter mMessageAdapter;
	private MessageDao mMessageDao;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		mFragmentView = inflater.inflate(R.layout.message_fragment, container, false);
		mContainLayout.addView(mFragmentView);
		LogUtil.i(tag, "onCreateView,maxMemory:" + Runtime.getRuntime().maxMemory());
		return mRootFragmentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews();
	}

	private void initViews() {
		enableTop(false);
		mMessageDao = new MessageDao(mMainActivity);
		mMessageAdapter = new MessageAdapter(mMainActivity, null, mMessageDao);
		mListView = (PullToRefreshListView) mFragmentView.findViewById(R.id.fragment_message_listview);
		mListView.setOnRefreshListener(mRefreshListener);
		mListView.setAdapter(mMessageAdapter);

	}
	
	@Override
	public void onResume(){
	    super.onResume();	
	    refreshAdapter();
	}

	private List<Message> getMessagesFromDB() {
		List<Message> ret = null;
		if (mMessageDao != null) {
			// Returns null before initViews has created the DAO; the fixed category 1 and
			// Global.getUserId() choose which rows are loaded.
			ret = mMessageDao.getMessagesByCategory(1, Global.getUserId());
		}
		return ret;
	}

	private PullToRefreshBase.OnRefreshListener2<ListView> mRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			String label = DateUtils.formatDateTime(getActivity().getApplicationContext(), System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
			// Update the LastUpdatedLabel
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			// The refresh indicator is closed 200 ms later, while the reload from the database
			// runs right away.
			stopListView();
			refreshAdapter();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			stopListView();
		}

	};

	private void stopListView() {
		if (mListView != null) {
			JMiApplication.getInstance().executeInMainThreadWithDelay(new Runnable() {
				@Override
				public void run() {
					// Checked again inside the runnable because onDestroy may clear the field
					// during the 200 ms delay.
					if (mListView != null) {
						mListView.onRefreshComplete();
					}
				}
			}, 200);
		}
	}

	public void refreshAdapter() {
		List<Message> list = getMessagesFromDB();
		// Does nothing before initViews or after onDestroy; the list passed on may itself be null
		// when the DAO is missing.
		if (mMessageAdapter != null) {
			mMessageAdapter.refresh(list);
		}
	}

	@Override
	public void onDestroy() {
		if (mMessageAdapter != null) {
			mMessageAdapter = null;
		}
		if (mMessageDao != null) {
			mMessageDao = null;
		}

		if (mListView != null) {
			mListView = null;
		}

		super.onDestroy();
	}

}
