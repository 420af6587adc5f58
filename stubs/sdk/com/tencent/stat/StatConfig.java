// Stand-in for the Tencent MTA analytics settings (accepted; nothing is reported).
package com.tencent.stat;

import android.content.Context;

public class StatConfig {

    private StatConfig() {
    }

    public static void setDebugEnable(boolean enable) {
    }

    public static void setCustomUserId(Context context, String userId) {
    }
}
