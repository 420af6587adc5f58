// Stand-in for the Easemob chat SDK entry point (local, in-memory chat; no server).
package com.easemob.chat;

import android.content.Context;

public class EMChat {

    private static final EMChat sInstance = new EMChat();

    private Context appContext;
    private boolean debugMode;
    private boolean appInited;

    private EMChat() {
    }

    public static EMChat getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setAppInited() {
        appInited = true;
    }
}
