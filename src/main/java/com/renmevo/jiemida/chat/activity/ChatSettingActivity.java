/*
 * Shows six on/off switches for message alerts and writes each change straight through. initDatas
 * loads the checkboxes from PreferenceUtils, where every switch defaults to on. A tap on a row
 * flips its checkbox, stores the new state and then applies it: the first four switches go to the
 * chat SDK's options, the order and system switches to SettingManager.
 */
package com.renmevo.jiemida.chat.activity;

import android.view.View;
import android.widget.CheckBox;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.renmevo.jiemida.R;
import com.renmevo.jiemida.chat.util.PreferenceUtils;
import com.renmevo.jiemida.manager.SettingManager;
import com.renmevo.jiemida.ui.activity.BaseActivity;

/**
 * 聊天设置：switches for chat message alerts (notification, sound, vibration, speaker) and for
 * order and system message alerts. Each change is stored at once and given to the chat options or
 * to SettingManager.
 */
public class ChatSettingActivity extends BaseActivity {

	private CheckBox mCbNotification;
	private CheckBox mCbSound;
	private CheckBox mCbVibrate;
	private CheckBox mCbSpeaker;
	private CheckBox mCbOrder;
	private CheckBox mCbSystem;

	@Override
	protected void initTop() {
		enableTop(true);
		enableBack(true);
		enableNormalTitle(true, R.string.chat_setting_title);
	}

	@Override
	protected void initLayouts() {
		setContentView(R.layout.layout_conversation_settings);
	}

	@Override
	protected void initViews() {
		mCbNotification = (CheckBox) findViewById(R.id.cb_switch_notification);
		mCbSound = (CheckBox) findViewById(R.id.cb_switch_sound);
		mCbVibrate = (CheckBox) findViewById(R.id.cb_switch_vibrate);
		mCbSpeaker = (CheckBox) findViewById(R.id.cb_switch_speaker);
		mCbOrder = (CheckBox) findViewById(R.id.cb_switch_order);
		mCbSystem = (CheckBox) findViewById(R.id.cb_switch_system);
	}

	@Override
	protected void initDatas() {
		PreferenceUtils pref = PreferenceUtils.getInstance(this);
		mCbNotification.setChecked(pref.getSettingMsgNotification());
		mCbSound.setChecked(pref.getSettingMsgSound());
		mCbVibrate.setChecked(pref.getSettingMsgVibrate());
		mCbSpeaker.setChecked(pref.getSettingMsgSpeaker());
		mCbOrder.setChecked(pref.getSettingMsgOrder());
		mCbSystem.setChecked(pref.getSettingMsgSystem());
	}

	@Override
	protected void initListeners() {
		// Listeners sit on the row containers, not on the checkboxes, so onClick flips each box
		// itself through toggle.
		findViewById(R.id.rl_switch_notification).setOnClickListener(this);
		findViewById(R.id.rl_switch_sound).setOnClickListener(this);
		findViewById(R.id.rl_switch_vibrate).setOnClickListener(this);
		findViewById(R.id.rl_switch_speaker).setOnClickListener(this);
		findViewById(R.id.rl_switch_order).setOnClickListener(this);
		findViewById(R.id.rl_switch_system).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Fetched on each click; getInstance returns the one shared object every time.
		PreferenceUtils pref = PreferenceUtils.getInstance(this);
		EMChatOptions options = EMChatManager.getInstance().getChatOptions();
		boolean checked;
		switch (v.getId()) {
		case R.id.rl_switch_notification: // 新消息通知
			// Each case stores the value before applying it, so the saved setting and the live
			// option agree once the case ends.
			checked = toggle(mCbNotification);
			pref.setSettingMsgNotification(checked);
			options.setNotificationEnable(checked);
			break;
		case R.id.rl_switch_sound: // 声音
			checked = toggle(mCbSound);
			pref.setSettingMsgSound(checked);
			options.setNoticeBySound(checked);
			break;
		case R.id.rl_switch_vibrate: // 振动
			checked = toggle(mCbVibrate);
			pref.setSettingMsgVibrate(checked);
			options.setNoticedByVibrate(checked);
			break;
		case R.id.rl_switch_speaker: // 扬声器播放语音
			checked = toggle(mCbSpeaker);
			pref.setSettingMsgSpeaker(checked);
			options.setUseSpeaker(checked);
			break;
		case R.id.rl_switch_order: // 订单消息
			checked = toggle(mCbOrder);
			pref.setSettingMsgOrder(checked);
			SettingManager.getInstance().setOrderNotify(checked);
			break;
		case R.id.rl_switch_system: // 系统消息
			checked = toggle(mCbSystem);
			pref.setSettingMsgSystem(checked);
			SettingManager.getInstance().setSystemNotify(checked);
			break;
		default:
			break;
		}
		// Forwarded to BaseActivity after the switch, also for ids this screen does not handle.
		super.onClick(v);
	}

	private boolean toggle(CheckBox checkBox) {
		// Returns the state read back after flipping, so an unchecked box yields true.
		checkBox.setChecked(!checkBox.isChecked());
		return checkBox.isChecked();
	}
}
