/*
 * Shows the current user's notices in a pull-to-refresh list backed by a local message table, and
 * fetches from the server only when it has to. On each resume it reads stored notices through
 * MessageDao and either hands them to NoticeAdapter or, if there are none, sends a push-message
 * request. Server replies reach onResponse, which keeps only notice-type items, stores and shows
 * the ones not yet in the table, and broadcasts that messages changed. init() must run before any
 * reply arrives, because onResponse uses mMessageDao and mNoticeAdapter without null checks.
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
import com.renmevo.jiemida.app.IntentManager;
import com.renmevo.jiemida.app.JMiApplication;
import com.renmevo.jiemida.data.cache.Global;
import com.renmevo.jiemida.data.domain.bean.EMessageStatus;
import com.renmevo.jiemida.data.domain.bean.EPushMessageType;
import com.renmevo.jiemida.data.domain.bean.Message;
import com.renmevo.jiemida.data.domain.bizentity.PushMessageVO;
import com.renmevo.jiemida.data.http.HttpLoader;
import com.renmevo.jiemida.data.http.HttpResponseListener;
import com.renmevo.jiemida.data.http.bizinterface.BaseResponse;
import com.renmevo.jiemida.data.http.bizinterface.GetPushMessageHandler;
import com.renmevo.jiemida.data.http.bizinterface.GetPushMessageReq;
import com.renmevo.jiemida.data.http.bizinterface.GetPushMessageResp;
import com.renmevo.jiemida.data.localsetting.db.dao.MessageDao;
import com.renmevo.jiemida.data.localsetting.db.dao.TimeComparator;
import com.renmevo.jiemida.ui.adapter.NoticeAdapter;
import com.renmevo.jiemida.ui.fragment.base.BaseTabFragment;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.renmevo.jiemida.utils.base.LogUtil;
import com.renmevo.jiemida.utils.base.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NoticeCenterFragment extends BaseTabFragment implements HttpResponseListener {

	/**
	 * Passed with each request handler and checked in onResponse, so replies carrying any other
	 * user data are ignored.
	 */
	private static final int REQUEST_NOTICE = 0;
	private PullToRefreshListView mListView;
	private MessageDao mMessageDao;
	protected NoticeAdapter mNoticeAdapter;

	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The base class builds the root view and mContainLayout; the notice layout goes inside
		// it, and the root is what gets returned.
		super.onCreateView(inflater, container, savedInstanceState);
		mFragmentView = inflater.inflate(R.layout.notice_fragment, container,
				false);
		mContainLayout.addView(mFragmentView);
		LogUtil.i(tag, "onCreateView,maxMemory:"
				+ Runtime.getRuntime().maxMemory());
		return mRootFragmentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		enableTop(false);
		
		// Builds the DAO, adapter and list before onResume first calls getNotices, which needs
		// them.
		init();
	}

	@Override
	public void onResume() {
		// Runs on every resume, so coming back to the tab reloads notices from the database, or
		// from the server when the table has none for this user.
		getNotices();
		super.onResume();
	}

	private void init() {
		mMessageDao = new MessageDao(mMainActivity);
		
		mNoticeAdapter = new NoticeAdapter(mMainActivity, null, mMessageDao);
		mListView = (PullToRefreshListView) mFragmentView
				.findViewById(R.id.fragment_message_listview);
		mListView.setOnRefreshListener(mRefreshListener);

		mListView.setAdapter(mNoticeAdapter);

	}
	
	private List<Message> getNoticesFromDB(){
    	return (mMessageDao!=null) ? (mMessageDao.getMessagesByCategory(2, Global.getUserId())) : null;
    }
	
    private void getNotices(){
    	List<Message> messages = getNoticesFromDB();
		// Only an empty or missing local list triggers a fetch; otherwise newer server notices
		// appear only after a pull down.
		if(messages == null || messages.size() < 1){
	        noticeHttpRequest();
		}else{
	        mNoticeAdapter.refresh(messages);
		}
    }
	
	
	/**
	 * 下拉和上拉刷新的Listener
	 */
	private PullToRefreshBase.OnRefreshListener2<ListView> mRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			String label = DateUtils.formatDateTime(getActivity()
					.getApplicationContext(), System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
							| DateUtils.FORMAT_ABBREV_ALL);
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			noticeHttpRequest();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// With rows present, pulling up sends the same request as pulling down, since the
			// request carries no page; an empty list just closes the spinner and shows a no-more
			// toast.
			if (mNoticeAdapter.getCount() > 0) {
				noticeHttpRequest();
			} else {
				stopListView();
				JMiUtil.toast(mMainActivity, R.string.home_no_nore_feed);
			}

		}
	};
    private void noticeHttpRequest(){
    	GetPushMessageReq requestBean = new GetPushMessageReq();
    	requestBean.setType("0");
    	HttpLoader.getDefault(getActivity()).getPushMessage(requestBean, new GetPushMessageHandler(NoticeCenterFragment.this, REQUEST_NOTICE));
    }
   
	
	/**
	 * Copies each server item into a Message stamped with the current user, insert time and unread
	 * status, keeping it only if its type is one of the two notice types. For example, items typed
	 * notice, notice without picture and any other type give a list of two. A null input gives an
	 * empty list.
	 */
	private List<Message> convertMessageList(List<PushMessageVO> pushMsgList){
		List<Message> messageLists = new ArrayList<Message>();
		if(pushMsgList != null){
			for(int i = 0; i < pushMsgList.size(); i++){
				Message tmpMsg = new Message();
				PushMessageVO tmpVO = pushMsgList.get(i);
				tmpMsg.setId(tmpVO.getId());
				tmpMsg.setType(tmpVO.getTp());
				tmpMsg.setImgUrl(tmpVO.getIu());
				tmpMsg.setTitle(tmpVO.getTl());
				tmpMsg.setDesc(tmpVO.getDt());
				tmpMsg.setTimeStamp(tmpVO.getTm());
				tmpMsg.setLinkUrl(tmpVO.getLu());
				tmpMsg.setInsertTime(System.currentTimeMillis());
				tmpMsg.setUid(Global.getUserId());
				tmpMsg.setStatusRead(EMessageStatus.MESSAGE_STATUS_UNREAD.getValue());
				
				if(tmpVO.getTp() == EPushMessageType.MESSAGE_NOTICE.getValue() || tmpVO.getTp() == EPushMessageType.MESSAGE_NOTICE_NO_PIC.getValue()) {
                    messageLists.add(tmpMsg);
				}
			}
		}
		return  messageLists;
	}
	
	@Override
	public void onResponse(int code, Object jsonObject, Object userData) {
		// Missing or non-Integer user data becomes -1 and is dropped by the check below.
		int uData = -1;
		if (userData != null && userData instanceof Integer) {
			uData = (Integer) userData;
		}
		if (uData != REQUEST_NOTICE) {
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
			if (jsonObject != null && jsonObject instanceof GetPushMessageResp) {
				List<PushMessageVO> pushMsgList = ((GetPushMessageResp) jsonObject).getData();
				if (pushMsgList == null) {
					LogUtil.e(tag, "[REQUEST_NOTICE] messageList null");
					return;
				}
                List<Message> tmpMessageList = convertMessageList(pushMsgList);
                List<Message> insertList = new ArrayList<Message>();
                for(Message tmpItem : tmpMessageList){
                	// Inserts and shows only ids not already stored for this user, so repeated
                	// fetches add no duplicates; if the server returns ids 5, 6 and 7 and 6 is
                	// stored, only 5 and 7 are added.
                	if(!mMessageDao.checkMessagesById(tmpItem.getId(), Global.getUserId())){
                		// 排除掉数据库已整存在的
                		mMessageDao.addMessage(tmpItem);
                		insertList.add(tmpItem);
                	}
                }
                // Sorts only the new messages before appending, so rows already in the adapter are
                // not re-sorted with them.
                Collections.sort(insertList, new TimeComparator());
                mNoticeAdapter.addMessages(insertList);
                IntentManager.sendMessageBroadcast(mMainActivity, 0);
				
				
			} else {
				LogUtil.e(tag, "[REQUEST_NOTICE] json object error");
			}

			break;
		case 2:
		case 3:
			stopListView();
			// The generic failure text is replaced by the reply's moreInfo when it is non-blank.
			String messageString = getString(R.string.get_notice_fail);
			if (jsonObject != null && jsonObject instanceof BaseResponse) {
				String moreInfo = (String) (((BaseResponse) jsonObject)
						.getMoreInfo());
				if (StringUtil.isNotBlank(moreInfo)) {
					messageString = moreInfo;
				}
			}
			JMiUtil.toast(getActivity(), messageString);
			break;
		default:
			stopListView();
			JMiUtil.toast(getActivity(), R.string.get_notice_fail);
		}

	}

	/**
	 * 刷新完毕后重置视图
	 */
	private void stopListView() {
		if (null != mListView) {

			// Closes the refresh header after a 200 ms delay on the main thread.
			JMiApplication.getInstance().executeInMainThreadWithDelay(
					new Runnable() {

						@Override
						public void run() {
							mListView.onRefreshComplete();
						}
					}, 200);

		}

	}

	/**
	 * Reloads the list from the database with no network call; it does nothing until init() has
	 * built the adapter.
	 */
	public void refreshAdapter() {
		if (mNoticeAdapter != null) {
			List<Message> messages = getNoticesFromDB();
	        mNoticeAdapter.refresh(messages);
		}
	}
	@Override
	public void onDestroy() {
		// Cleared so that getNoticesFromDB and refreshAdapter, which check for null, do nothing
		// afterwards.
		if(mMessageDao !=null){
			mMessageDao = null;
		}
		if(mNoticeAdapter != null){
			mNoticeAdapter = null;
		}
		if(mListView != null){
			mListView = null;
		}
		super.onDestroy();
		
	}

}
