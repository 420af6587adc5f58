/*
 * Turns stored push messages into system notifications and maps message types to two categories,
 * order messages and notices. notify checks the per-user push preference and builds an intent for
 * the app's notification service, carrying the fields that the message type needs. It then posts
 * the notification under one of two fixed ids, so each category keeps a single visible entry. The
 * two mapping methods are inverses over the same eight types. isProductMessageSupported reads the
 * installed app's version code to gate a feature.
 */
package com.renmevo.jiemida.broadcast;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.app.JMiApplication;
import com.renmevo.jiemida.data.cache.Global;
import com.renmevo.jiemida.data.domain.bean.EPushMessageType;
import com.renmevo.jiemida.data.domain.bean.Message;
import com.renmevo.jiemida.data.localsetting.pref.JMiPreferences;
import com.renmevo.jiemida.utils.base.LogUtil;
import com.renmevo.jiemida.utils.base.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class JMiPushMessageUtil {
	/**
	 * Fixed notification ids, also used as PendingIntent request codes, so a newer message in the
	 * same category replaces the earlier notification and its intent extras.
	 */
	private static final int MSG_NOTIFY_NOTICE_ID = 0;
	private static final int MSG_NOTIFY_ORDER_ID = 1;

	public static final int MESSAGE_TYPE_NEW = 0;
	public static final int MESSAGE_TYPE_READ = 1;

	/**
	 * Category keys accepted by getMessageTypeByCategory and returned by getCategoryByMessageType.
	 */
	public static final int CATEGORY_ORDER_MESSAGE = 1;
    public static final int CATEGORY_NOTICE = 2;
    
    public static final int RESPONSE_NEED_FILL_INFO_48 = 1;
    public static final int RESPONSE_NEED_PAY = 2;
    public static final int RESPONSE_NEED_PAY_48 = 3;
    public static final int RESPONSE_NEED_TAX = 4;
    public static final int RESPONSE_NEED_TAX_48 = 5;
    public static final int RESPONSE_ARRIVE_CHINA = 6;
    
    public static final String REQUEST_NOTICE = "0";

	public static List<EPushMessageType> getMessageTypeByCategory(int msgCategory) {
		// A new list is made on each call; an unknown category such as 0 returns it empty rather
		// than null.
		List<EPushMessageType> tempList = new ArrayList<EPushMessageType>();
		switch (msgCategory) {
		case CATEGORY_ORDER_MESSAGE:
			tempList.add(EPushMessageType.MESSAGE_TYPE_FILL_INFO_48);
			tempList.add(EPushMessageType.MESSAGE_TYPE_PAY);
			tempList.add(EPushMessageType.MESSAGE_TYPE_PAY_48);
			tempList.add(EPushMessageType.MESSAGE_TYPE_TAX);
			tempList.add(EPushMessageType.MESSAGE_TYPE_TAX_48);
			tempList.add(EPushMessageType.MESSAGE_TYPE_ARRIVE_CHINA);
			break;
		case CATEGORY_NOTICE:
			tempList.add(EPushMessageType.MESSAGE_NOTICE);
			tempList.add(EPushMessageType.MESSAGE_NOTICE_NO_PIC);
			break;
		}

		return tempList;
	}

	public static int getCategoryByMessageType(EPushMessageType e) {
		// Stays -1 for any type outside the two groups.
		int iCategory = -1;
		switch (e) {
		case MESSAGE_TYPE_FILL_INFO_48:
		case MESSAGE_TYPE_PAY:
		case MESSAGE_TYPE_PAY_48:
		case MESSAGE_TYPE_TAX:
		case MESSAGE_TYPE_TAX_48:
		case MESSAGE_TYPE_ARRIVE_CHINA:
			iCategory = CATEGORY_ORDER_MESSAGE;
			break;
		case MESSAGE_NOTICE:
		case MESSAGE_NOTICE_NO_PIC:
			iCategory = CATEGORY_NOTICE;
			break;
		}
		
		return iCategory;
	}

	public static void notify(Context context, Message msg) {
		// 这里需要做判断，如果用户设置了显示推送的通知栏消息，就进行弹出
		if (context == null || msg == null) {
			return;
		}

		String uid = Global.getUserId();
		// The push switch is read per user id, so turning notifications off for one account does
		// not affect another.
		boolean enablePush = JMiPreferences.getEnablePush(context, uid);
		if (!enablePush) {// 如果不应该显示，直接返回就OK了
			LogUtil.e("JMiMessage", "push not enable");
			return;
		}

		// setPackage keeps the implicit service intent inside this app's own package.
		Intent notifyIntent = new Intent("com.renmevo.jiemida.service.NotifyJMiService");
		notifyIntent.setPackage(context.getPackageName());
		EPushMessageType msgType = EPushMessageType.valueOf(msg.getType());
		notifyIntent.putExtra("tp", msgType.getValue());
		notifyIntent.putExtra("id", msg.getId());
		int notifyId = MSG_NOTIFY_NOTICE_ID;
		PendingIntent pendingIntent;
		switch (msgType) {
		case MESSAGE_TYPE_FILL_INFO_48:
		case MESSAGE_TYPE_PAY:
		case MESSAGE_TYPE_PAY_48:
		case MESSAGE_TYPE_TAX:
		case MESSAGE_TYPE_TAX_48:
		case MESSAGE_TYPE_ARRIVE_CHINA:
			notifyId = MSG_NOTIFY_ORDER_ID;
			notifyIntent.putExtra("order_id", msg.getOrderId());
			// FLAG_UPDATE_CURRENT with the shared request code reuses one PendingIntent per slot
			// and replaces its extras; without it, an older order id could be delivered when the
			// notification is tapped.
			pendingIntent = PendingIntent.getService(context, MSG_NOTIFY_ORDER_ID,
					notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			break;
		case MESSAGE_NOTICE:
		case MESSAGE_NOTICE_NO_PIC:
			notifyId = MSG_NOTIFY_NOTICE_ID;
			notifyIntent.putExtra("tl", msg.getTitle());
			notifyIntent.putExtra("lu", msg.getLinkUrl());
			pendingIntent = PendingIntent.getService(context, MSG_NOTIFY_NOTICE_ID,
					notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			break;
		default:
			// 默认为通知: the notice slot, with only tp and id, for types not matched above.
			pendingIntent = PendingIntent.getService(context, MSG_NOTIFY_NOTICE_ID,
					notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			break;
		}

		// 手机有消息来时，这里应该弹出可以点击的通知
		Notification notification = new Notification();
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		notification.icon = R.drawable.ic_launcher;
		// The |= keeps any defaults already set and adds sound, while flags is assigned outright
		// so the notification is removed when tapped.
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		// Uses the local receive time, not the server timestamp from the payload.
		notification.when = msg.getInsertTime();

		String title = context.getString(R.string.app_name);
		// A null title becomes empty text; the heading is always the app name.
		String text = StringUtil.nullToEmpty(msg.getTitle());
		notification.setLatestEventInfo(context, title, text, pendingIntent);

		notificationManager.notify(notifyId, notification);
	}

	public static boolean isProductMessageSupported() {
		PackageInfo packageInfo = null;

		try {
			packageInfo = JMiApplication.getInstance().getPackageManager().getPackageInfo(
					JMiApplication.getInstance().getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// Supported only from version code 15 upward: 14 gives false and 15 gives true. If the
		// package lookup fails, packageInfo stays null and the answer is false.
		if (packageInfo != null && packageInfo.versionCode > 14) {
			return true;
		}

		return false;
	}
}
