// Stand-in for the Testin crash agent: installs no crash handler and reports nothing.
package com.testin.agent;

import android.content.Context;

public class TestinAgent {

    private TestinAgent() {
    }

    public static void init(Context context, String appKey, String channel) {
    }

    public static void onStart(Context context) {
    }

    public static void onStop(Context context) {
    }
}
