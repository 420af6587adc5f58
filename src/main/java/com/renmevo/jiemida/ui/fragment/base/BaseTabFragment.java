/*
 * Base for tab pages that builds a shared root holding a top bar, a content container and a
 * failure text. Subclasses inflate their page into mContainLayout and return mRootFragmentView. It
 * also wraps the wait dialog, switching between content and failure text, the channel-collect
 * request sent in onCreate, and default handling of HTTP replies. onAttach stores the activity
 * used by dialogs and toasts, and onCreateView must have run before enableTop, enableFailure or
 * getmTopBar are used.
 */
package com.renmevo.jiemida.ui.fragment.base;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.data.cache.Global;
import com.renmevo.jiemida.data.domain.bizentity.AuthTokenVO;
import com.renmevo.jiemida.data.http.HttpLoader;
import com.renmevo.jiemida.data.http.HttpResponseListener;
import com.renmevo.jiemida.data.http.bizinterface.ChannelCollectReq;
import com.renmevo.jiemida.data.http.bizinterface.CheckPhoneCodeHandler;
import com.renmevo.jiemida.data.localsetting.pref.JMiPreferences;
import com.renmevo.jiemida.ui.dialog.DialogUtil;
import com.renmevo.jiemida.ui.widget.LSTopBar;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.renmevo.jiemida.utils.base.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 基类
 */
public class BaseTabFragment extends BaseFragment implements View.OnClickListener, HttpResponseListener {
	/**
	 * Set by subclasses to their inflated page; not assigned here.
	 */
	protected View mFragmentView;
	/**
	 * Holds the root inflated here; subclasses return it from their own onCreateView.
	 */
	protected View mRootFragmentView;
	protected FrameLayout mContainLayout;
	private OnFailureListener mFailureListener;
	protected TextView mFailureTV;
	protected LSTopBar mTopBar;
	/**
	 * Set in onAttach and null before it; the wait dialog and network toast depend on it.
	 */
	protected Activity mMainActivity;
	protected ImageLoader mImageLoader;

	public LSTopBar getmTopBar() {
		return mTopBar;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.mMainActivity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 记录渠道
		sendChannelCollect("060_main");
		mImageLoader = ImageLoader.getInstance();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mRootFragmentView = inflater.inflate(R.layout.fragment_tab_base, container, false);
		mTopBar = (LSTopBar) mRootFragmentView.findViewById(R.id.fragment_base_topbar);
		mContainLayout = (FrameLayout) mRootFragmentView.findViewById(R.id.fragment_base_container);
		mFailureTV = (TextView) mRootFragmentView.findViewById(R.id.fragment_base_failure);
		mFailureTV.setOnClickListener(this);
		// Returns the base result rather than the root inflated above, so subclasses must return
		// mRootFragmentView themselves.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onClick(View v) {
		// Only the failure text is handled here; subclasses call super.onClick so that taps on it
		// still reach failed.
		switch (v.getId()) {
		case R.id.fragment_base_failure:
			failed();
			break;
		default:
			break;
		}
	}


	private void failed() {
		// Nothing happens when no listener has been set.
		if (mFailureListener != null) {
			mFailureListener.onFailed();
		}
	}

	/**
	 * 显示或隐藏顶部栏
	 * 
	 * @param enable
	 *            true 显示 false 隐藏
	 */
	public void enableTop(boolean enable) {
		if (enable) {
			mTopBar.setVisibility(View.VISIBLE);
		} else {
			mTopBar.setVisibility(View.GONE);
		}
	}

	// ------------Failure---------------
	/**
	 * 显示FailureView
	 * 
	 * @param enable
	 *            true 隐藏原内容 false 显示原内容并隐藏FailureView
	 * @param enableFailed
	 *            true 显示FailureView false 隐藏
	 */
	public void enableFailure(boolean enable, boolean enableFailed) {
		// When enable is true the content is hidden and enableFailed decides whether the failure
		// text shows. When enable is false the content is always restored and the failure text
		// hidden.
		if (enable) {
			mContainLayout.setVisibility(View.GONE);
			if (enableFailed) {
				mFailureTV.setVisibility(View.VISIBLE);
			} else {
				mFailureTV.setVisibility(View.GONE);
			}
		} else {
			mContainLayout.setVisibility(View.VISIBLE);
			mFailureTV.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置Failure点击监听
	 * 
	 * @param listener
	 */
	public void setOnFailureListener(OnFailureListener listener) {
		mFailureListener = listener;
	}

	// ---------------dialog-------------
	public void showWaitDialog() {
		DialogUtil.showWaitDialog(mMainActivity);
	}

	public void showWaitDialog(String msg) {
		DialogUtil.showWaitDialog(mMainActivity, msg);
	}

	public void cancelWaitDialog() {
		// Closes whatever DialogUtil has open without needing the activity.
		DialogUtil.cancelWaitDialog();
	}

	/**
	 * 失败监听
	 */
	public interface OnFailureListener {
		void onFailed();
	}

	@Override
	public void onResponse(int reqResult, Object jsonObject, Object userData) {
		Log.v(tag, "called from subClass of BaseActivity, response code = " + reqResult);
		// Only code 4 is acted on, by showing the network-unavailable toast.
		switch (reqResult) {
		case 4:
			JMiUtil.toast(mMainActivity, R.string.common_network_unavaiable);
			break;
		default:
			break;
		}
	}

	public void sendChannelCollect(String pagename) {
		ChannelCollectReq channelReq = new ChannelCollectReq(getActivity());
		if (StringUtil.isNotBlank(pagename)) {
			channelReq.setPage(pagename);
		}
		// Each optional field is set only when its source exists and is non-blank; the page name
		// is set the same way above.
		if (Global.getUserInfo() != null && StringUtil.isNotBlank(Global.getUserId())) {
			channelReq.setUserId(Global.getUserId());
		}
		AuthTokenVO vo = JMiPreferences.readAccessToken(getActivity());
		if (vo != null && StringUtil.isNotBlank(vo.getLogin_type() + "")) {
			channelReq.setThirdAccountType(vo.getLogin_type() + "");
		}
		if (Global.getUserInfo() != null && StringUtil.isNotBlank(Global.getUserInfo().getAddr())) {
			channelReq.setCountry(Global.getUserInfo().getAddr());
		}
		// The reply returns through this fragment's onResponse with userData 10086. Subclass
		// overrides see it too, so they must ignore tags that are not their own, as
		// SureChooseProductFragment does by comparing against its constant.
		HttpLoader.getDefault(getActivity()).channelCollect(channelReq, new CheckPhoneCodeHandler(this, 10086));
	}

}
