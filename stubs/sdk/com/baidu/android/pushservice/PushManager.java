// Stand-in for the Baidu push manager: a local binding and tag set; answers go to the app's push receiver as broadcasts.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Each call is answered by an {@link FrontiaPushMessageReceiver#ACTION_RECEIVE} broadcast to the
 * app's own package, which the push receiver turns into onBind/onUnbind/onSetTags/onDelTags. Tag
 * calls fail (all tags in the fail list, non-zero error code) until startWork has bound the app.
 */
public class PushManager {

    /** Error code of an answer to a call made while the app is not bound. */
    private static final int ERROR_NOT_BOUND = 10001;
    /** Error code of a tag answer when no tag was accepted. */
    private static final int ERROR_NO_VALID_TAG = 10002;

    private static final Set<String> sTags = new LinkedHashSet<String>();
    private static boolean sBound;
    private static String sAppId;
    private static String sUserId;
    private static String sChannelId;
    private static int sRequestSeq;

    public static void startWork(Context context, int loginType, String apiKey) {
        Intent answer;
        synchronized (PushManager.class) {
            if (sUserId == null) {
                SecureRandom random = new SecureRandom();
                sUserId = String.valueOf(Math.abs(random.nextLong() % 1000000000000000000L));
                sChannelId = String.valueOf(Math.abs(random.nextLong() % 1000000000000000000L));
            }
            boolean ok = !TextUtils.isEmpty(apiKey);
            if (ok) {
                sBound = true;
                sAppId = apiKey;
            }
            answer = answer(FrontiaPushMessageReceiver.METHOD_BIND, ok ? 0 : ERROR_NOT_BOUND);
            answer.putExtra(FrontiaPushMessageReceiver.EXTRA_APP_ID, ok ? sAppId : null);
            answer.putExtra(FrontiaPushMessageReceiver.EXTRA_USER_ID, ok ? sUserId : null);
            answer.putExtra(FrontiaPushMessageReceiver.EXTRA_CHANNEL_ID, ok ? sChannelId : null);
        }
        send(context, answer);
    }

    public static void stopWork(Context context) {
        Intent answer;
        synchronized (PushManager.class) {
            answer = answer(FrontiaPushMessageReceiver.METHOD_UNBIND, sBound ? 0 : ERROR_NOT_BOUND);
            sBound = false;
        }
        send(context, answer);
    }

    public static void setTags(Context context, List<String> tags) {
        changeTags(context, tags, true);
    }

    public static void delTags(Context context, List<String> tags) {
        changeTags(context, tags, false);
    }

    private static void changeTags(Context context, List<String> tags, boolean add) {
        ArrayList<String> success = new ArrayList<String>();
        ArrayList<String> fail = new ArrayList<String>();
        Intent answer;
        synchronized (PushManager.class) {
            if (tags != null) {
                for (String tag : tags) {
                    if (sBound && !TextUtils.isEmpty(tag)) {
                        if (add) {
                            sTags.add(tag);
                        } else {
                            sTags.remove(tag);
                        }
                        success.add(tag);
                    } else {
                        fail.add(tag);
                    }
                }
            }
            int errorCode = !sBound ? ERROR_NOT_BOUND : (success.isEmpty() && !fail.isEmpty() ? ERROR_NO_VALID_TAG : 0);
            answer = answer(add ? FrontiaPushMessageReceiver.METHOD_SET_TAGS : FrontiaPushMessageReceiver.METHOD_DEL_TAGS,
                    errorCode);
        }
        answer.putStringArrayListExtra(FrontiaPushMessageReceiver.EXTRA_SUCCESS_TAGS, success);
        answer.putStringArrayListExtra(FrontiaPushMessageReceiver.EXTRA_FAIL_TAGS, fail);
        send(context, answer);
    }

    private static Intent answer(String method, int errorCode) {
        Intent intent = new Intent(FrontiaPushMessageReceiver.ACTION_RECEIVE);
        intent.putExtra(FrontiaPushMessageReceiver.EXTRA_METHOD, method);
        intent.putExtra(FrontiaPushMessageReceiver.EXTRA_ERROR_CODE, errorCode);
        intent.putExtra(FrontiaPushMessageReceiver.EXTRA_REQUEST_ID, String.valueOf(++sRequestSeq));
        return intent;
    }

    private static void send(Context context, Intent answer) {
        answer.setPackage(context.getPackageName());
        context.sendBroadcast(answer);
    }
}
