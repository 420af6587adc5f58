// Stand-in for the Easemob chat SDK entry point (local, in-memory chat; no server).
package com.easemob.chat;

import android.content.Context;

public class EMChat {

    private static final EMChat sInstance = new EMChat();

    private EMChat() {
    }

    public static EMChat getInstance() {
        return sInstance;
    }

    public void init(Context context) {
    }

    public void setDebugMode(boolean debugMode) {
    }

    public void setAppInited() {
    }
}
