/*
 * Base for app notifications that show themselves through the system NotificationManager under a
 * fixed id. The constructor stores the id and sets up a delete intent that broadcasts
 * CLEAR_ACTION. notify() builds the tap intent from the subclass's getNotificationIntent() the
 * first time, then posts this object. cancel() removes it by the same id.
 */
package com.renmevo.jiemida.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * 
 * 功能: 类型: class 名称: BaseNotification
 */
public abstract class BaseNotification extends Notification {
	public static final String CLEAR_ACTION = "Notification";
	protected static final int NOTIFICATION_ID_INSTALL = 0;
	protected static final int NOTIFICATION_ID_PUSH = 1;
	protected Context context;
	private final int id;
	/**
	 * Static, so it is shared by all instances; it is set by each constructor given a non-null
	 * context, and cancel or notify use whichever one was stored.
	 */
	private static NotificationManager notificationManager;

	public BaseNotification(Context c, int id) {
		this.context = c;
		this.id = id;

		if (context != null) {
			notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

			// Dismissing the notification sends a broadcast with the CLEAR_ACTION action.
			deleteIntent = PendingIntent
					.getBroadcast(context, 0, new Intent(CLEAR_ACTION), 0);
		}
	}

	/**
	 * 取消通知 功能:
	 */
	public void cancel() {
		notificationManager.cancel(id);
	}

	/**
	 * 功能: 显示通知
	 */
	public void notify(String title, String message){
		// Built only once per instance; later calls reuse it, so getNotificationIntent is not
		// called again. Setting the action to the id keeps PendingIntents for different ids from
		// matching each other.
		if (contentIntent == null) {
			contentIntent = PendingIntent.getActivity(context, 0, getNotificationIntent()
					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)//防止有多个activity的实例
					.setAction(String.valueOf(id)),
					PendingIntent.FLAG_UPDATE_CURRENT);
		}
		// 设置点击通知后的响应
		setLatestEventInfo(context, title, message, contentIntent);
		// Posting again with the same id replaces the shown notification instead of adding
		// another.
		notificationManager.notify(id, this);
	}

	/**
	 * 功能: 类型: Intent 点击通知后启动的Intent
	 */
	protected abstract Intent getNotificationIntent();
}
