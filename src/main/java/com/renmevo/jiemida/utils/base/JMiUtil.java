package com.renmevo.jiemida.utils.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.widget.Toast;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.app.IntentManager;
import com.renmevo.jiemida.app.JMiApplication;
import com.renmevo.jiemida.data.cache.Global;
import com.renmevo.jiemida.data.domain.bizentity.AuthTokenVO;
import com.renmevo.jiemida.data.localsetting.pref.JMiPreferences;
import com.renmevo.jiemida.manager.AuthManager;
import com.renmevo.jiemida.manager.LoginManager;
import com.renmevo.jiemida.ui.activity.base.MainFragmentActivity;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * 通用工具: toasts, network check, guest account, third-party tokens, update download
 * notification and other small helpers.
 */
public class JMiUtil {

    private static final String TAG = "JMiUtil";

    /**
     * Preference keys (in JMiPreferences) of the guest account made by creatGuestAccount.
     */
    private static final String KEY_GUEST_UID = "guest_uid";
    private static final String KEY_GUEST_SECRET = "guest_secret";
    /**
     * Prefix of guest uids, next to the "TEL:", "WX:" and "WB:" login names.
     */
    private static final String GUEST_UID_PREFIX = "GUEST:";
    /**
     * Prefix AuthManager puts before the Weibo uid in the stored access token id.
     */
    private static final String WEIBO_UID_PREFIX = "WB:";

    private static final int DOWNLOAD_NOTIFY_ID = 0;
    private static final String DOWNLOAD_CHANNEL_ID = "download";
    /**
     * How long AcquireWakeLock keeps the screen on before the lock releases itself.
     */
    private static final long WAKE_LOCK_TIMEOUT = 10 * 1000;

    /**
     * Mobile number, optionally with the 86 / +86 country prefix: 1 followed by 10 digits.
     */
    private static final Pattern MOBILE_PATTERN = Pattern.compile("^(\\+?86)?1\\d{10}$");

    public static void toast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void toast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * The string resource followed by the extra text (usually the server's moreInfo); a null
     * extra adds nothing.
     */
    public static void toast(Context context, int resId, String extra) {
        toast(context, context.getString(resId) + StringUtil.nullToEmpty(extra));
    }

    /**
     * Toast through the application context, for callers that have no context at hand.
     */
    public static void toast(String text) {
        toast(JMiApplication.getInstance().getApplicationContext(), text);
    }

    /**
     * True when the system reports an active network that is connected.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The guest account of this install as {uid, secret}. It is made once, kept in preferences
     * and returned unchanged afterwards, so the guest logs in as the same guest each time. The uid
     * is "GUEST:" plus 32 hex digits, the secret 32 hex digits.
     */
    public static synchronized String[] creatGuestAccount() {
        Context context = JMiApplication.getInstance().getApplicationContext();
        String uid = JMiPreferences.getValue(context, KEY_GUEST_UID, "");
        String secret = JMiPreferences.getValue(context, KEY_GUEST_SECRET, "");
        if (StringUtil.isBlank(uid) || StringUtil.isBlank(secret)) {
            uid = GUEST_UID_PREFIX + UUID.randomUUID().toString().replace("-", "");
            secret = MD5Utils.md5String(UUID.randomUUID().toString());
            JMiPreferences.saveValue(context, KEY_GUEST_UID, uid);
            JMiPreferences.saveValue(context, KEY_GUEST_SECRET, secret);
        }
        return new String[] { uid, secret };
    }

    /**
     * The query part naming the current user, "userId=<id>", to go after "?" in a page URL. The
     * id is the stored user id ("" when nobody is logged in).
     */
    public static String addUserIdForUrl() {
        return "userId=" + Uri.encode(StringUtil.nullToEmpty(Global.getUserId()));
    }

    /**
     * The Weibo token saved by the last Weibo login (login type 2) in the stored access token:
     * uid without the "WB:" prefix, token, and expiry time. For any other login type the token is
     * empty, so it is not a valid session.
     */
    public static Oauth2AccessToken getWeiboToken(Context context) {
        Oauth2AccessToken token = new Oauth2AccessToken();
        AuthTokenVO tokenVO = JMiPreferences.readAccessToken(context);
        if (tokenVO.getLogin_type() == AuthManager.TYPE_SINNAWEIBO) {
            String uid = StringUtil.nullToEmpty(tokenVO.getId());
            if (uid.startsWith(WEIBO_UID_PREFIX)) {
                uid = uid.substring(WEIBO_UID_PREFIX.length());
            }
            token.setUid(uid);
            token.setToken(tokenVO.getAccess_token());
            token.setExpiresTime(tokenVO.getExpires_in());
        }
        return token;
    }

    /**
     * The QQ SDK instance, which knows whether its session is still valid.
     */
    public static Tencent getQQToken(Context context) {
        return Tencent.createInstance("YOUR_QQ_APP_ID", context);
    }

    /**
     * After a failed login: an invalid stored token (LoginManager.TOKEN_INVALID_ERROR) is cleared
     * and the login page is opened, so the user signs in again. Other codes need nothing more.
     */
    public static void handleLoginFail(Context context, int errorCode) {
        LogUtil.i(TAG, "handleLoginFail errorCode=" + errorCode);
        if (errorCode == LoginManager.TOKEN_INVALID_ERROR) {
            JMiPreferences.clearAccessToken(context);
            IntentManager.goLoginActivity(context);
        }
    }

    /**
     * Leaves the app: an Activity finishes itself and every screen below it in its task;
     * otherwise the main screen is finished if it is open.
     */
    public static void exit(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).finishAffinity();
        } else {
            MainFragmentActivity main = JMiApplication.getInstance().getmMainFragment();
            if (main != null) {
                main.finish();
            }
        }
    }

    /**
     * Wakes the screen for an incoming message. The lock releases itself after 10 seconds.
     */
    @SuppressWarnings("deprecation")
    public static void AcquireWakeLock(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm == null) {
            return;
        }
        PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP, "jiemida:message");
        wakeLock.acquire(WAKE_LOCK_TIMEOUT);
    }

    /**
     * True when the number is not a mobile number (1 and 10 more digits, optionally after 86 or
     * +86), so callers can filter it out.
     */
    public static boolean checkTelPhone(String phone) {
        if (StringUtil.isBlank(phone)) {
            return true;
        }
        return !MOBILE_PATTERN.matcher(phone.replace("-", "")).matches();
    }

    /**
     * Message time for lists: the time of day for today, else date and time.
     */
    public static String format(Context context, long timeMillis) {
        int flags = android.text.format.DateUtils.FORMAT_SHOW_TIME;
        if (!android.text.format.DateUtils.isToday(timeMillis)) {
            flags |= android.text.format.DateUtils.FORMAT_SHOW_DATE
                    | android.text.format.DateUtils.FORMAT_NUMERIC_DATE;
        }
        return android.text.format.DateUtils.formatDateTime(context, timeMillis, flags);
    }

    /**
     * Today's date as "yyyy-MM-dd".
     */
    public static String formatDate(Context context) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    /**
     * Rounded to 2 decimals, halves up (money amounts), e.g. 12.345 gives 12.35.
     */
    public static double getDoubleValue(double value) {
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * The file extension with its dot, e.g. ".jpg" for "/a/b.jpg"; "" when the name has none.
     */
    public static String getExt(String filePath) {
        if (StringUtil.isEmpty(filePath)) {
            return "";
        }
        String name = new File(filePath).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }

    /**
     * A meta-data value of the application element in the manifest, as text; null if absent.
     */
    public static String getMetaValue(Context context, String metaKey) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = ai.metaData;
            if (metaData != null && metaData.containsKey(metaKey)) {
                Object value = metaData.get(metaKey);
                return value == null ? null : String.valueOf(value);
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(TAG, "getMetaValue " + metaKey, e);
        }
        return null;
    }

    /**
     * Name of the process this code runs in; null if it cannot be found.
     */
    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        }
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        return null;
    }

    /**
     * Shows or updates the update-download notification with a progress bar (0-100).
     */
    public static void notifyDownload(Context context, int progress) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        String title = context.getString(R.string.update_download_tip, context.getString(R.string.app_name));
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            if (nm.getNotificationChannel(DOWNLOAD_CHANNEL_ID) == null) {
                nm.createNotificationChannel(new NotificationChannel(DOWNLOAD_CHANNEL_ID,
                        context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
            }
            builder = new Notification.Builder(context, DOWNLOAD_CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(progress + "%")
                .setProgress(100, progress, false)
                .setOngoing(true)
                .setOnlyAlertOnce(true);
        nm.notify(DOWNLOAD_NOTIFY_ID, builder.build());
    }

    /**
     * Removes the update-download notification.
     */
    public static void cancelDownload(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancel(DOWNLOAD_NOTIFY_ID);
        }
    }

    /**
     * Opens the system installer for the APK at apkPath.
     */
    public static void installApk(Context context, String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
