package com.renmevo.jiemida.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.renmevo.jiemida.R;
import com.renmevo.jiemida.data.cache.Global;
import com.renmevo.jiemida.data.localsetting.db.dao.MessageDao;
import com.renmevo.jiemida.ui.fragment.base.BaseTabFragment;
import com.renmevo.jiemida.ui.listener.TabPageChangeListener;

public class MessageCenterTabFragment extends BaseTabFragment {
	private NewMessageBroadcastReceiver msgReceiver;
	 private MessageDao mMsgDao;
	private static final int TAB_MESSAGE = 0;
	private static final int TAB_NOTICE = 1;
	private static final int TAB_NUM = 2;

	private ImageView mMessageTabImageView;
	private ImageView mNoticeTabImageView;

	private ViewPager mViewPager;
	private MessageCenterFragment mMessageCenterFragment;
	private NoticeCenterFragment mNoticeCenterFragment;

	public static MessageCenterTabFragment newInstance() {
		MessageCenterTabFragment collectFragment = new MessageCenterTabFragment();
		return collectFragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		mMsgDao = new MessageDao(getActivity());
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		mFragmentView = inflater.inflate(R.layout.fragment_msg_layout,
				container, false);
		mContainLayout.addView(mFragmentView);
		return mRootFragmentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		enableTop(false);
		initView();
	}

	private void rerfreshTopData() {
		if(mMsgDao != null && Global.getUserId() != null){
			long tmpUnReadCount = mMsgDao.getUnReadMsgByCategory(2, Global.getUserId());
		    if(tmpUnReadCount > 0){
		    	mNoticeTabImageView.setVisibility(View.VISIBLE);
		    }else{
		    	mNoticeTabImageView.setVisibility(View.GONE);
		    }
		    
		    tmpUnReadCount = mMsgDao.getUnReadMsgByCategory(1, Global.getUserId());
		    if(tmpUnReadCount > 0){
		    	mMessageTabImageView.setVisibility(View.VISIBLE);
		    }else{
		    	mMessageTabImageView.setVisibility(View.GONE);
		    }
		}
	}
	private void initView() {

		mMessageTabImageView = (ImageView) mFragmentView
				.findViewById(R.id.message_tab_read_tag);
		mNoticeTabImageView = (ImageView) mFragmentView
				.findViewById(R.id.notice_tab_read_tag);

		mViewPager = (ViewPager) mFragmentView
				.findViewById(R.id.msg_viewpager);
		// Set once this fragment's own transaction has ended: the pager adds its pages at once
		// with a nested transaction, which may not run inside another one.
		mViewPager.post(new Runnable() {
			@Override
			public void run() {
				mViewPager.setAdapter(new TabFragmentPagerAdapter(getActivity()
						.getSupportFragmentManager()));
			}
		});

		ImageView cursor = (ImageView) mFragmentView.findViewById(R.id.cursor);

		TextView tabMsgTextView = (TextView) mFragmentView
				.findViewById(R.id.msg_tv);
		TextView tabNoticeTextView = (TextView) mFragmentView
				.findViewById(R.id.notice_tv);

		TabPageChangeListener tabPageChangeListener = new TabPageChangeListener(
				getActivity(), tabMsgTextView, tabNoticeTextView, cursor);

		mViewPager.setOnPageChangeListener(tabPageChangeListener);

		tabMsgTextView.setOnClickListener(this);
		tabNoticeTextView.setOnClickListener(this);
		tabMsgTextView.performClick();

	}

	@Override
	public void onDestroy() {

		if(mMsgDao != null){
	        mMsgDao = null;
		}
	    super.onDestroy();
	}

	@Override
	public void onResume() {
		
		super.onResume();
		rerfreshTopData();
		if (!isHidden()) {
			initHXMsgReceiver();
		}
	}

	@Override
	public void onPause() {
		unregisterHXMsgReceiver();
		super.onPause();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden) {
			unregisterHXMsgReceiver();
		} else if (isResumed()) {
			initHXMsgReceiver();
		}
	}
	
	/**
	 * 获取注册的新消息的响应广播
	 * 
	 * @return
	 */
	public NewMessageBroadcastReceiver getNewMsgBordcastReceiver() {
		return msgReceiver;
	}

	/**
	 * 筛选出需要显示的通知栏消息
	 * 
	 */
	private void initHXMsgReceiver() {
		if (msgReceiver != null) {
			return;
		}
		msgReceiver = new NewMessageBroadcastReceiver();
		IntentFilter intentFilter = new IntentFilter(EMChatManager
				.getInstance().getNewMessageBroadcastAction());
		intentFilter.setPriority(3);
		mMainActivity.registerReceiver(msgReceiver, intentFilter);
	}

	private void unregisterHXMsgReceiver() {
		if (msgReceiver != null) {
			mMainActivity.unregisterReceiver(msgReceiver);
			msgReceiver = null;
		}
	}
	
	public class NewMessageBroadcastReceiver extends BroadcastReceiver {
		private NewMessageBroadcastReceiver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			abortBroadcast();
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.msg_tv:
			mViewPager.setCurrentItem(TAB_MESSAGE);
			break;
		case R.id.notice_tv:
			mViewPager.setCurrentItem(TAB_NOTICE);
			break;
		
		}
		super.onClick(v);
	}

	private class TabFragmentPagerAdapter extends FragmentPagerAdapter {
		public TabFragmentPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * Return the number of views available.
		 */
		@Override
		public int getCount() {
			return TAB_NUM;
		}

		/**
		 * Return the Fragment associated with a specified position.
		 */
		@Override
		public Fragment getItem(int pos) {
			switch (pos) {

			case TAB_MESSAGE:
				if (mMessageCenterFragment == null) {
					mMessageCenterFragment = new MessageCenterFragment();
				}
				return mMessageCenterFragment;

			case TAB_NOTICE:
				if (mNoticeCenterFragment == null) {
					mNoticeCenterFragment = new NoticeCenterFragment();
				}
				return mNoticeCenterFragment;

			default:
				if (mMessageCenterFragment == null) {
					mMessageCenterFragment = new MessageCenterFragment();
				}
				return mMessageCenterFragment;
			}

		}

		/**
		 * Return a CharSequence to display for each page.
		 */
		@Override
		public CharSequence getPageTitle(int position) {
			return null;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

		}

	}
	
	public void refreshFragment(int functionType){
		rerfreshTopData();
		if(functionType == 0){
			if(mNoticeCenterFragment != null){
				mNoticeCenterFragment.refreshAdapter();
			}
			if(mMessageCenterFragment != null){
				mMessageCenterFragment.refreshAdapter();
			}
		}
	}
}
