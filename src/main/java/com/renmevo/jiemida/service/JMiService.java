/*
 * Android started service that begins Baidu push work with an API key when created and stops that
 * work when destroyed; binding is not supported.
 */
package com.renmevo.jiemida.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.android.pushservice.PushManager;
import com.renmevo.jiemida.utils.base.LogUtil;

public class JMiService extends Service {

    private static final String tag = "JMiService";


    public JMiService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.i(tag, "OuertechService onCreate");

        // Push: 以apikey的方式登录
        PushManager.startWork(getApplicationContext(),
                0,
                "YOUR_BAIDU_PUSH_API_KEY");
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service only runs when started.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        LogUtil.i(tag, "OuertechService onDestroy");
        // Stops push work on the same application context used to start it.
        PushManager.stopWork(getApplicationContext());
    }
}
