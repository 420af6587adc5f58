/*
 * Listens for the not-logged-in broadcast and sends the user to the login screen.
 */
package com.renmevo.jiemida.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renmevo.jiemida.app.IntentManager;
import com.renmevo.jiemida.utils.base.LogUtil;

public class NeedLoginReceiver extends BroadcastReceiver {
    private static final String tag = "NeedLoginReceiver";
    @Override
    public void onReceive(Context context, Intent intent) {
        // Logs every delivered intent before the action is checked, so other actions are logged
        // but otherwise ignored.
        LogUtil.w(tag, "goLoginActivity from " + tag);
        String action = intent.getAction();
        if("com.renmevo.jiemida.BROADCAST_ACTION.UNLOGIN_ACTION".equals(action)) {
            //收到未登录广播 需要登录
            IntentManager.goLoginActivity(context);
        }
    }
}
