// Stand-in for the Baidu push manager: a local binding; answers go to the app's push receiver as broadcasts.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * Each call is answered by an {@link FrontiaPushMessageReceiver#ACTION_RECEIVE} broadcast to the
 * app's own package, which the push receiver turns into onBind/onUnbind/onSetTags/onDelTags. Tag
 * calls fail (all tags in the fail list, error code 1) until startWork has bound the app.
 */
public class PushManager {

    private static boolean sBound;

    public static void startWork(Context context, int loginType, String apiKey) {
        boolean ok = !TextUtils.isEmpty(apiKey);
        sBound |= ok;
        Intent answer = answer(FrontiaPushMessageReceiver.METHOD_BIND, ok ? 0 : 1);
        if (ok) {
            answer.putExtra(FrontiaPushMessageReceiver.EXTRA_USER_ID, "push-user");
            answer.putExtra(FrontiaPushMessageReceiver.EXTRA_CHANNEL_ID, "push-channel");
        }
        send(context, answer);
    }

    public static void stopWork(Context context) {
        sBound = false;
        send(context, answer(FrontiaPushMessageReceiver.METHOD_UNBIND, 0));
    }

    public static void setTags(Context context, List<String> tags) {
        changeTags(context, tags, FrontiaPushMessageReceiver.METHOD_SET_TAGS);
    }

    public static void delTags(Context context, List<String> tags) {
        changeTags(context, tags, FrontiaPushMessageReceiver.METHOD_DEL_TAGS);
    }

    /** Error code 0 when some tag was taken (or none was given), else 1, as the app's receiver reads it. */
    private static void changeTags(Context context, List<String> tags, String method) {
        ArrayList<String> success = new ArrayList<String>();
        ArrayList<String> fail = new ArrayList<String>();
        if (tags != null) {
            for (String tag : tags) {
                (sBound && !TextUtils.isEmpty(tag) ? success : fail).add(tag);
            }
        }
        Intent answer = answer(method, success.isEmpty() && !fail.isEmpty() ? 1 : 0);
        answer.putStringArrayListExtra(FrontiaPushMessageReceiver.EXTRA_SUCCESS_TAGS, success);
        answer.putStringArrayListExtra(FrontiaPushMessageReceiver.EXTRA_FAIL_TAGS, fail);
        send(context, answer);
    }

    private static Intent answer(String method, int errorCode) {
        Intent intent = new Intent(FrontiaPushMessageReceiver.ACTION_RECEIVE);
        intent.putExtra(FrontiaPushMessageReceiver.EXTRA_METHOD, method);
        intent.putExtra(FrontiaPushMessageReceiver.EXTRA_ERROR_CODE, errorCode);
        return intent;
    }

    private static void send(Context context, Intent answer) {
        answer.setPackage(context.getPackageName());
        context.sendBroadcast(answer);
    }
}
