/*
 * Receives Baidu push callbacks. A successful bind records the channel and user ids in Global.
 * Each pass-through message is parsed from JSON into a Message, stored through MessageDao, shown
 * as a notification by JMiPushMessageUtil and announced with a broadcast. Order-type messages are
 * stored once for the current user, while notices are stored once for every user returned by
 * UserDao. When setTags reports failed tags, they are resent, bounded by a retry counter kept in
 * Global.
 */
package com.renmevo.jiemida.broadcast;

import android.content.Context;

import com.baidu.android.pushservice.PushManager;
import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.renmevo.jiemida.app.IntentManager;
import com.renmevo.jiemida.data.cache.Global;
import com.renmevo.jiemida.data.domain.bean.EPushMessageType;
import com.renmevo.jiemida.data.domain.bean.Message;
import com.renmevo.jiemida.data.domain.bizentity.UserInfoVO;
import com.renmevo.jiemida.data.localsetting.db.dao.MessageDao;
import com.renmevo.jiemida.data.localsetting.db.dao.UserDao;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.renmevo.jiemida.utils.base.LogUtil;
import com.renmevo.jiemida.utils.base.StringUtil;

import java.util.List;

import org.json.JSONObject;

public class JMiMessageReceiver extends FrontiaPushMessageReceiver {
	private static final String tag = "JMiMessageReceiver";
	/**
	 * 使用到存储功能，使用dao对数据库进行操作
	 */
	private MessageDao mMsgDao;

	/**
	 * bind
	 * 
	 * @param context
	 * @param errorCode
	 * @param appid
	 * @param userId
	 *            应用程序从百度Channel获取到的
	 * @param channelId
	 *            应用程序从百度Channel获取到的
	 * @param requestId
	 *            调用百度Android SDK目标方法时的请求标识号。使用此requestId，应用程序可以对应起回调通知。
	 */
	@Override
	public void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId) {
		String responseString = "onBind errorCode=" + errorCode + " appid=" + appid + " userId=" + userId
				+ " channelId=" + channelId + " requestId=" + requestId;
		LogUtil.i(tag, responseString);

		// Only a zero error code means binding worked; on failure the ids already stored in Global
		// are left unchanged.
		if (errorCode == 0) {
			Global.mBaiduChannelId = channelId;
			Global.mBaiduUserId = userId;
		}
	}

	/**
	 * 接收透传消息
	 * 
	 * @param context
	 * @param message
	 *            收到的消息内容
	 * @param customContentString
	 *            自定义的键/值对组成的json格式的字符串
	 */
	@Override
	public void onMessage(Context context, String message, String customContentString) {
		LogUtil.d(tag, "baidu's onMessage called");
		String messageString = "message=" + message + " customContentString=" + customContentString;
		LogUtil.d(tag, messageString);

		try {
			if (StringUtil.isNotBlank(message)) {
				final UserDao userDao = new UserDao(context);
				List<UserInfoVO> users = userDao.getUsers();
				// With no local user there is nobody to file the message under, so it is dropped
				// before any parsing, storing or notification.
				if (users == null || users.size() == 0) {
					LogUtil.e(tag, "There is not user");
					return;
				}

				if (mMsgDao == null) {
					mMsgDao = new MessageDao(context);
				}

				// Payload keys are short codes, and the opt getters fall back to 0 or an empty
				// string for missing keys, so only malformed JSON throws here and lands in the
				// catch below.
				JSONObject msgObj = new JSONObject(message);
				Message msg = new Message();

				int msgType = msgObj.optInt("tp");
				msg.setType(msgType);
				msg.setId(msgObj.optString("id"));
				msg.setTitle(msgObj.optString("tl"));
				msg.setDesc(msgObj.optString("dt"));
				msg.setTimeStamp(msgObj.optLong("tm"));
				msg.setInsertTime(System.currentTimeMillis());

				// Types outside both groups are not stored and get no order id or links, but they
				// still reach the notification and broadcast steps below.
				switch (EPushMessageType.valueOf(msgType)) {
					case MESSAGE_TYPE_FILL_INFO_48:
					case MESSAGE_TYPE_PAY:
					case MESSAGE_TYPE_PAY_48:
					case MESSAGE_TYPE_TAX:
					case MESSAGE_TYPE_TAX_48:
					case MESSAGE_TYPE_ARRIVE_CHINA:
						// For order messages the lu key carries the order id, while for notices
						// the same key is read as a link URL.
						msg.setOrderId(msgObj.optString("lu"));
						msg.setUid(Global.getUserId());
						mMsgDao.addMessage(msg);
						break;
					case MESSAGE_NOTICE:
					case MESSAGE_NOTICE_NO_PIC:
						msg.setImgUrl(msgObj.optString("iu"));
						msg.setLinkUrl(msgObj.optString("lu"));
						
						// The same Message object is reused and its uid is overwritten before each
						// addMessage, so with three local users the notice is added three times,
						// once per uid.
						for(UserInfoVO userInfo: users) {
							msg.setUid(userInfo.getUid());
							mMsgDao.addMessage(msg);
						}
						break;
				}

				
				// 显示通知栏
				JMiPushMessageUtil.notify(context, msg);

				// get a wake lock
				JMiUtil.AcquireWakeLock(context);
				// 发送广播
				IntentManager.sendMessageBroadcast(context, 0);
			}
		} catch (Exception ex) {
			// Any failure, including bad JSON, is only logged; the message is lost and no
			// notification or broadcast is sent.
			LogUtil.e(tag, "Error push msg:" + ex.getMessage());
			ex.printStackTrace();
		}
	}
	
	/**
	 * 通知被点击，触发此方法。应用程序可以在此方法内获取自定义内容，做相应的处理。
	 * 
	 * @param context
	 * @param title
	 *            通知标题
	 * @param description
	 *            通知内容
	 * @param customContentString
	 *            自定义键/值对，json格式的字符串
	 */
	@Override
	public void onNotificationClicked(Context context, String title, String description, String customContentString) {
		// Only logs the custom content string; no other action is taken on a click.
		String notifyString = "baidu's onNotificationClicked ： " + customContentString;
		LogUtil.d(tag, notifyString);
	}

	/**
	 * setTags() 的回调函数。
	 * 
	 * @param context
	 * @param errorCode
	 *            错误码。0表示某些tag已经设置成功；非0表示所有tag的设置均失败。
	 * @param sucessTags
	 *            设置成功的tag
	 * @param failTags
	 *            设置失败的tag
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onSetTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags,
			String requestId) {
		String responseString = "onSetTags errorCode=" + errorCode + " sucessTags=" + sucessTags + " failTags="
				+ failTags + " requestId=" + requestId;
		LogUtil.i(tag, responseString);

		UserInfoVO userInfo = Global.getUserInfo();
		// Resends happen only when at least some tags succeeded (errorCode 0) and user info is
		// present; a non-zero code means every tag failed, and nothing is resent.
		if (errorCode == 0 && userInfo != null) {
			if (failTags != null && failTags.size() > 0) {
				// The counter lives in Global and is not reset here, so at most five resends
				// happen across all callbacks; once mRetryTagTimes reaches 5, later failures are
				// only logged.
				if (Global.mRetryTagTimes < 5) {
					Global.mRetryTagTimes++;
					PushManager.setTags(context, failTags);
				}
			}
		}
	}

	/**
	 * delTags() 的回调函数。
	 * 
	 * @param context
	 * @param errorCode
	 *            错误码。0表示某些tag已经删除成功；非0表示所有tag均删除失败。
	 * @param sucessTags
	 *            成功删除的tag
	 * @param failTags
	 *            删除失败的tag
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onDelTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags,
			String requestId) {

	}

	/**
	 * listTags() 的回调函数。
	 * 
	 * @param context
	 * @param errorCode
	 *            错误码。列举tag成功时为0；非0表示失败。
	 * @param tags
	 *            当前应用设置的所有tag。
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {

	}

	/**
	 * PushManager.stopWork() 的回调函数。
	 * 
	 * @param context
	 * @param errorCode
	 *            错误码。0表示从云推送解绑定成功；非0表示失败。
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
		// 清除与之相关的用户状态信息
		if (mMsgDao != null) {
			mMsgDao = null;
		}
	}
}
