// Stand-in for the Testin agent settings: crashes are only stored on the device.
package com.testin.agent.utils;

import android.content.Context;

public class AgentSettings {

    /** Report mode: send when a network is available, else store. */
    private static final int MODE_SEND_OR_STORE = 0;
    /** Report mode: store only. */
    private static final int MODE_STORE_ONLY = 1;
    private static final int CONNECT_TIMEOUT_MS = 10000;

    private AgentSettings() {
    }

    public static int getReportMode(Context context) {
        return MODE_STORE_ONLY;
    }

    public static int getConnectTimeout(Context context) {
        return CONNECT_TIMEOUT_MS;
    }

    /** The report policy, named after the report mode. */
    public static String getPolicy(Context context) {
        return getReportMode(context) == MODE_SEND_OR_STORE ? "send_or_store" : "store_only";
    }
}
