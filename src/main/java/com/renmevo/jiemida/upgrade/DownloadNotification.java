/*
 * Shows an APK download as an ongoing notification with a progress bar, then turns it into a
 * tappable completion notice or removes it. The public setters only post messages to a Handler
 * bound to the main looper, so a download thread may call them while the notification work runs on
 * the main thread. setFileSize must be called first, because it records the total and creates the
 * Notification object that updateNotification later edits.
 */
package com.renmevo.jiemida.upgrade;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.RemoteViews;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.ui.activity.base.MainFragmentActivity;

public class DownloadNotification {
    /**
     * One id is used for create, update and cancel, so each call replaces or removes the same
     * notification.
     */
    private final static int NOTIFY_ID = 3;
    public final static int NOTIFICATION_CREATE = 0;
    public final static int NOTIFICATION_UPDATE = 1;
    public final static int NOTIFICATION_CANCEL = 2;

    private final Context context;

    /**
     * Divisor used in setCurrentSize; it stays 0 until setFileSize runs.
     */
    private int fileSize;

    private Notification notification;

    private final NotificationManager notificationManager;

    public DownloadNotification(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.context = context;
    }

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NOTIFICATION_CREATE:
                    createNotification();
                    break;
                case NOTIFICATION_UPDATE:
                    updateNotification(msg.arg1);
                    break;
                case NOTIFICATION_CANCEL:
                    cancelNotification();
                    break;
            }
        }
    };

    public void createNotification() {
        int icon = R.drawable.ic_launcher;
        CharSequence tickerText = context.getString(R.string.update_download_tip, context.getString(R.string.app_name));
        long when = System.currentTimeMillis();
        // 创建Notification对象
        notification = new Notification(icon, tickerText, when);
        // The ongoing flag stops the user from dismissing the notification while the download
        // runs.
        notification.flags = Notification.FLAG_ONGOING_EVENT;

        Context context = this.context;
        RemoteViews contentview = new RemoteViews(context.getPackageName(), R.layout.layout_notification_download);
        contentview.setTextViewText(R.id.appname, tickerText);
        // 为Notification指定显示内容
        notification.contentView = contentview;
        // 当用户点击通知时，执行PendingIntent
        Intent notificationIntent = new Intent(context, MainFragmentActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentIntent = contentIntent;
        // 把Notification传递给NotificationManager
        notificationManager.notify(NOTIFY_ID, notification);
    }

    public void updateNotification(int rate) {
        // Below 100, a new RemoteViews holding only the percent text and bar replaces the content
        // view. At 100 or more, the custom view is dropped and auto-cancel is set so a tap
        // dismisses the notice. It then shows the success title and text, and a tap opens
        // MainFragmentActivity.
        if (rate < 100) {
            Context context = this.context;
            RemoteViews contentview = new RemoteViews(context.getPackageName(), R.layout.layout_notification_download);
            contentview.setTextViewText(R.id.tv_progress, rate + "%");
            contentview.setProgressBar(R.id.progressbar, 100, rate, false);
            notification.contentView = contentview;
        } else {
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            notification.contentView = null;
            Context context = this.context;
            CharSequence contentTitle = context.getString(R.string.update_success_tip);
            CharSequence contentText = context.getString(R.string.update_success_contecnt_tip);

            Intent notificationIntent = new Intent(context, MainFragmentActivity.class);
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
        }
        notificationManager.notify(NOTIFY_ID, notification);
    }

    public void cancelNotification() {
        notificationManager.cancel(NOTIFY_ID);
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
        handler.sendEmptyMessage(NOTIFICATION_CREATE);
    }

    public void setCurrentSize(int currentSize) {
        // The 100L keeps the product in long range, so large byte counts do not overflow int; e.g.
        // 1,000 of 4,000 gives 25. A size of 0 or less yields 0 instead of dividing by zero.
        int rate = fileSize > 0 ? (int) (currentSize * 100L / fileSize) : 0;
        // The rate travels in arg1 and is read back by handleMessage.
        handler.obtainMessage(NOTIFICATION_UPDATE, rate, 0).sendToTarget();
    }

    /**
     * This only cancels the notification; the completion notice appears only when setCurrentSize
     * produces a rate of 100.
     */
    public void onFinish() {
        handler.sendEmptyMessage(NOTIFICATION_CANCEL);
    }
}
