/*
 * Shows the signed-in user's profile tab: an avatar, a nickname and three binding indicators, all
 * drawn from the globally cached user info, plus entries that open coupons, an invite web page,
 * account binding, feedback, a customer-service dialog and settings. When the view is created it
 * renders straight from the cache. Each resume asks UserInfoManager for fresh user info, and a
 * successful non-null result replaces the global cache and redraws the view. Analytics events are
 * logged when the view is created and on some clicks, and on destroy the avatar and the image
 * loader's caches are cleared.
 */
package com.renmevo.jiemida.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.app.IntentManager;
import com.renmevo.jiemida.common.helper.JMiStatUtil;
import com.renmevo.jiemida.data.cache.Global;
import com.renmevo.jiemida.data.domain.bizentity.UserInfoVO;
import com.renmevo.jiemida.manager.UserInfoManager;
import com.renmevo.jiemida.ui.dialog.ChooseCSDialog;
import com.renmevo.jiemida.ui.fragment.base.BaseTabFragment;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.renmevo.jiemida.utils.base.LogUtil;
import com.renmevo.jiemida.utils.base.StringUtil;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Properties;

public class SelfTabFragment extends BaseTabFragment implements View.OnClickListener, UserInfoManager.OnUserInfoListener {
	private static final int ACCOUNT_BIND = 1;

	private ImageView mImgHead;
	private ImageView mPhoneIV;
	private ImageView mWeiboIV;
	private ImageView mWechatIV;
	private TextView mUserNickNameTextView;
	private UserInfoManager mUserManager;
	public static SelfTabFragment newInstance() {
		SelfTabFragment collectFragment = new SelfTabFragment();
		return collectFragment;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The base call runs first; the inflated content is then placed inside mContainLayout, and
		// the outer mRootFragmentView is returned rather than the content itself.
		super.onCreateView(inflater, container, savedInstanceState);
        Properties prop = new Properties();
        JMiStatUtil.trackCustomKVEvent(getActivity(), "selfpage_click_create_appear", prop);
		mFragmentView = inflater.inflate(R.layout.fragment_self, container, false);
		mContainLayout.addView(mFragmentView);
		return mRootFragmentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The manager is created here, and Android calls onResume only after onViewCreated, so
		// refreshData always finds it non-null.
		mUserManager = new UserInfoManager(mMainActivity);
		enableTop(false);
		initContentView();
		// Draws the cached info at once, before any network result arrives.
		updateView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshing on every resume lets the tab pick up changes made while another screen was on
		// top.
		refreshData();
	}

	private void refreshData() {
		// The listener is attached before the request, so the success and fail callbacks below
		// receive the result.
		mUserManager.setOnUserInfoListener(this);
		mUserManager.getUserInfo(Global.getUserId(), false);
	}

	/**
	 * Routes six click targets to onClick and keeps the image and text views that updateView fills
	 * in.
	 */
	private void initContentView() {
		mFragmentView.findViewById(R.id.fragment_user_feedback_root).setOnClickListener(this);
		mFragmentView.findViewById(R.id.fragment_user_id_customer_service).setOnClickListener(this);
		mFragmentView.findViewById(R.id.fragment_user_account_root).setOnClickListener(this);
		mFragmentView.findViewById(R.id.fragment_user_cash_coupon).setOnClickListener(this);
		mFragmentView.findViewById(R.id.fragment_user_share_invitation_code).setOnClickListener(this);
		mFragmentView.findViewById(R.id.fragment_user_id_setting).setOnClickListener(this);
		mImgHead = (ImageView) mFragmentView.findViewById(R.id.head_icon);
		mPhoneIV = (ImageView) mFragmentView.findViewById(R.id.phone);
		mWeiboIV = (ImageView) mFragmentView.findViewById(R.id.weibo);
		mWechatIV = (ImageView) mFragmentView.findViewById(R.id.wechat);
		mUserNickNameTextView = (TextView) mFragmentView.findViewById(R.id.fragment_user_name);
	}

	private void updateView(){
		String headUrl = Global.getUserInfo().getHeadUrl();
		// A blank URL shows the default head drawable. Otherwise the image loads asynchronously,
		// and the view keeps its current image until onLoadingComplete sets the bitmap.
		if(StringUtil.isNotBlank(headUrl)){
			LogUtil.i(tag, "head url "+ headUrl);
			mImageLoader.loadImage(headUrl, new SimpleImageLoadingListener() {
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					mImgHead.setImageBitmap(loadedImage);
				}
			});
		}else{
			mImgHead.setImageResource(R.drawable.default_head);
		}
		mUserNickNameTextView.setText(StringUtil.nullToEmpty(Global.getUserInfo().getNickName()));
		// A flag equal to 1 selects the normal icon; any other value, such as 0, selects the _dis
		// variant.
		mPhoneIV.setBackgroundResource(Global.getUserInfo().getPh() == 1 ? R.drawable.ico_profile_mobile:R.drawable.ico_profile_mobile_dis);
		mWeiboIV.setBackgroundResource(Global.getUserInfo().getWeibo() == 1 ? R.drawable.ico_profile_weibo:R.drawable.ico_profile_weibo_dis);
		mWechatIV.setBackgroundResource(Global.getUserInfo().getWeixin() == 1 ? R.drawable.ico_profile_wechat:R.drawable.ico_profile_wechat_dis);
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
        // The same empty property set is sent with every event tracked in this switch.
        Properties prop = new Properties();
		switch (v.getId()) {
		case R.id.fragment_user_cash_coupon: {
			IntentManager.goCashCouponActivity(mMainActivity);
			break;
		}
		case R.id.fragment_user_share_invitation_code: {
			IntentManager.goWebActivity(getActivity(), getString(R.string.share_invite_get_present),
					"http://s.shop.example/invite", true);
			break;
		}
		case R.id.fragment_user_account_root: {
			IntentManager.goAccountBindActivity(mMainActivity, Global.getUserInfo().getPhone());
            JMiStatUtil.trackCustomKVEvent(getActivity(), "selfpage_click_accountbound", prop);
			break;
		}
		case R.id.fragment_user_feedback_root: {
			IntentManager.goFeedbackActivity(getActivity());
            JMiStatUtil.trackCustomKVEvent(getActivity(), "selfpage_setting_feedback", prop);
			break;
		}
		case R.id.fragment_user_id_customer_service:
		    // Each click builds and shows a new dialog instance.
		    ChooseCSDialog dialog = new ChooseCSDialog(getActivity());
		    dialog.show();
            JMiStatUtil.trackCustomKVEvent(getActivity(), "selfpage_click_service", prop);
			break;
		case R.id.fragment_user_id_setting:
			IntentManager.goSettingActivity(getActivity());
			break;
		default:
			break;
		}
	}
	@Override
	public void onGetUserInfoSuccess(UserInfoVO userInfo) {
		// A null result is ignored, which leaves the cached info and the current view unchanged.
		if(userInfo != null){
			Global.setUserInfo(userInfo);
			updateView();
		}
	}


	@Override
	public void onGetUserInfoFail(String error) {
		// The error text is shown as a toast, and the view keeps the cached data.
		JMiUtil.toast(mMainActivity, error);
	}


	@Override
	public void onDestroy() {
		// Clearing both the bitmap and the resource drops the view's reference to the loaded
		// avatar.
		if(mImgHead!=null){
			mImgHead.setImageBitmap(null);
			mImgHead.setImageResource(0);
		}
		// Empties both the disk cache and the memory cache of the base class's image loader before
		// teardown.
		if(mImageLoader != null){
			mImageLoader.clearDiskCache();
			mImageLoader.clearMemoryCache();
		}
		super.onDestroy();
	}


}
