/*
 * Process-wide static state for the app: default image display options for Universal Image Loader,
 * a string-keyed UserInfoVO cache, and a verbose-logging flag that is also persisted. The current
 * user is not stored here. setUserInfo and getUserInfo pass through to the JMiApplication
 * singleton, while getUserId reads preferences, so the two are separate sources.
 */
package com.renmevo.jiemida.data.cache;

import android.graphics.BitmapFactory;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.app.JMiApplication;
import com.renmevo.jiemida.data.domain.bizentity.UserInfoVO;
import com.renmevo.jiemida.data.localsetting.pref.JMiPreferences;
import com.renmevo.jiemida.utils.base.BitmapUtils;
import com.renmevo.jiemida.utils.base.LogUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.HashMap;
import java.util.Map;

public class Global {
	private static final String tag = "Global";
	
	public static boolean sendMoreInfoLog = false;
	
	public static String mBaiduChannelId;
	public static String mBaiduUserId;
	public static int mRetryTagTimes = 0;

	/**
	 * Shared defaults use one placeholder drawable for loading, empty URI and failure, with memory
	 * and disk caching, a 500 ms fade-in and the bitmap config from BitmapUtils.
	 */
	public static DisplayImageOptions mDefaultOptions = new DisplayImageOptions.Builder()
	.showImageOnLoading(R.drawable.img_default)
	.showImageForEmptyUri(R.drawable.img_default)
	.showImageOnFail(R.drawable.img_default) 
	.cacheOnDisc(true)
	.cacheInMemory(true)
	.displayer(new FadeInBitmapDisplayer(500))
	.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
	.resetViewBeforeLoading(false)
	.bitmapConfig(BitmapUtils.getRGBConfig())
	.displayer(new FadeInBitmapDisplayer(500))
	.build();
	
	public static Map<String, UserInfoVO> mIdToUserInfoMap = new HashMap<String, UserInfoVO>();
	
	// 以mDefaultOptions为基础，按sampleSize缩小解码
	public static DisplayImageOptions getCustomImageOption(int sampleSize){
		// An inSampleSize of 2 decodes at half width and half height, which is a quarter of the
		// pixels. cloneFrom keeps every other mDefaultOptions setting.
		final BitmapFactory.Options decodingOptions = new BitmapFactory.Options();
        decodingOptions.inSampleSize = sampleSize;
        return new DisplayImageOptions.Builder().cloneFrom(mDefaultOptions)
                .decodingOptions(decodingOptions)
                //...其他参数 来自mDefaultOptions
                .build();
	}
	
	/**
	 * Updates the in-memory flag first, then saves it under KEY_SENDMOREINFOLOG so the value
	 * outlives the process.
	 */
	public static void setSendMoreInfoLog(boolean sendLog){
		sendMoreInfoLog = sendLog;
		LogUtil.d(tag, "setSendMoreInfoLog called:sendLog?" + sendLog);
		JMiPreferences.saveValue(JMiApplication.getInstance().getApplicationContext(),
				"KEY_SENDMOREINFOLOG", sendMoreInfoLog);
	}
	
	/**
	 * Empties only the user-info map; the current user held by JMiApplication is left as it is.
	 */
	public static void clear() {
		mIdToUserInfoMap.clear();
	}
	
	public static void setUserInfo(UserInfoVO info) {
		JMiApplication.getInstance().setUserInfo(info);
	}
	
	/**
	 * With no current user this returns false, so a missing user does not count as a guest.
	 */
	public static boolean isGuest_User() {
		UserInfoVO userInfoVO = getUserInfo();
		if(userInfoVO == null)
			return false;
		
		return userInfoVO.isGuest_User();
	}
	
	public static UserInfoVO getUserInfo() {
		return JMiApplication.getInstance().getUserInfo();
	}
	
	public static String getUserId() {
		String strUserId = JMiPreferences.getUserId(JMiApplication.getInstance().getApplicationContext());
		return strUserId;
	}
}
