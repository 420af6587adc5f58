// Stand-in for the Testin crash agent: remembers the app context and channel; installs no crash handler and reports nothing.
package com.testin.agent;

import android.content.Context;

public class TestinAgent {

    private static Context sContext;
    private static String sChannel;

    private TestinAgent() {
    }

    public static void init(Context context, String appKey, String channel) {
        sContext = context.getApplicationContext();
        sChannel = channel;
    }

    public static void onStart(Context context) {
    }

    public static void onStop(Context context) {
    }

    /** The application context given to init, or null before init. */
    public static Context getContext() {
        return sContext;
    }

    /** The channel given to init, or null before init. */
    public static String getChannel() {
        return sChannel;
    }
}
