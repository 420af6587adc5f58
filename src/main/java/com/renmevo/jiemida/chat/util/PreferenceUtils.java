/*
 * Reads and writes boolean alert switches in one private SharedPreferences file through a
 * process-wide singleton. Each getter reads its own key with true as the default, and each setter
 * writes one key and commits it. ChatSettingActivity reads and writes the six switches it shows
 * through this class.
 */
package com.renmevo.jiemida.chat.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Chat and message notification switches, kept in SharedPreferences. Each switch is on until
 * it is stored as off. The setters only store the value; readers that copied it earlier
 * (SettingManager, the chat options) see it after they read again.
 */
public class PreferenceUtils {

	/**
	 * Name of the file all keys live in; changing it makes every switch read as on again, because
	 * the old file is no longer read.
	 */
	private static final String PREFERENCE_NAME = "saveInfo";

	/**
	 * These key strings are what is written to disk; renaming one makes that switch read as its
	 * default true on devices that stored the old key.
	 */
	private static final String SHARED_KEY_SETTING_NOTIFICATION = "shared_key_setting_notification";
	private static final String SHARED_KEY_SETTING_SOUND = "shared_key_setting_sound";
	private static final String SHARED_KEY_SETTING_VIBRATE = "shared_key_setting_vibrate";
	private static final String SHARED_KEY_SETTING_SPEAKER = "shared_key_setting_speaker";
	private static final String SHARED_KEY_SETTING_SYSTEM = "shared_key_setting_msg_system";
	private static final String SHARED_KEY_SETTING_COMMENT = "shared_key_setting_msg_comment";
	private static final String SHARED_KEY_SETTING_ORDER = "shared_key_setting_msg_order";
	private static final String SHARED_KEY_SETTING_FRIENDS = "shared_key_setting_msg_friends";

	private static PreferenceUtils mPreferenceUtils;

	private final SharedPreferences mSharedPreferences;

	private PreferenceUtils(Context context) {
		// The application context is used, so the singleton can outlive the Activity that first
		// asked for it.
		mSharedPreferences = context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME,
				Context.MODE_PRIVATE);
	}

	/**
	 * The first call's context decides the preferences; later contexts are ignored.
	 */
	public static synchronized PreferenceUtils getInstance(Context context) {
		if (mPreferenceUtils == null) {
			mPreferenceUtils = new PreferenceUtils(context);
		}
		return mPreferenceUtils;
	}

	/** 新消息通知 */
	public boolean getSettingMsgNotification() {
		return mSharedPreferences.getBoolean(SHARED_KEY_SETTING_NOTIFICATION, true);
	}

	public void setSettingMsgNotification(boolean enabled) {
		// commit writes to disk before returning, so the value is stored by the time the setter
		// returns; each setter in this class works the same way.
		mSharedPreferences.edit().putBoolean(SHARED_KEY_SETTING_NOTIFICATION, enabled).commit();
	}

	/** 声音提示 */
	public boolean getSettingMsgSound() {
		return mSharedPreferences.getBoolean(SHARED_KEY_SETTING_SOUND, true);
	}

	public void setSettingMsgSound(boolean enabled) {
		mSharedPreferences.edit().putBoolean(SHARED_KEY_SETTING_SOUND, enabled).commit();
	}

	/** 震动提示 */
	public boolean getSettingMsgVibrate() {
		return mSharedPreferences.getBoolean(SHARED_KEY_SETTING_VIBRATE, true);
	}

	public void setSettingMsgVibrate(boolean enabled) {
		mSharedPreferences.edit().putBoolean(SHARED_KEY_SETTING_VIBRATE, enabled).commit();
	}

	/** 语音消息用扬声器播放 */
	public boolean getSettingMsgSpeaker() {
		return mSharedPreferences.getBoolean(SHARED_KEY_SETTING_SPEAKER, true);
	}

	public void setSettingMsgSpeaker(boolean enabled) {
		mSharedPreferences.edit().putBoolean(SHARED_KEY_SETTING_SPEAKER, enabled).commit();
	}

	/** 系统消息 */
	public boolean getSettingMsgSystem() {
		return mSharedPreferences.getBoolean(SHARED_KEY_SETTING_SYSTEM, true);
	}

	public void setSettingMsgSystem(boolean enabled) {
		mSharedPreferences.edit().putBoolean(SHARED_KEY_SETTING_SYSTEM, enabled).commit();
	}

	/** 评论消息 */
	public boolean getSettingMsgComment() {
		return mSharedPreferences.getBoolean(SHARED_KEY_SETTING_COMMENT, true);
	}

	/** 订单消息 */
	public boolean getSettingMsgOrder() {
		return mSharedPreferences.getBoolean(SHARED_KEY_SETTING_ORDER, true);
	}

	public void setSettingMsgOrder(boolean enabled) {
		mSharedPreferences.edit().putBoolean(SHARED_KEY_SETTING_ORDER, enabled).commit();
	}

	/** 好友消息 */
	public boolean getSettingMsgFriends() {
		return mSharedPreferences.getBoolean(SHARED_KEY_SETTING_FRIENDS, true);
	}
}
