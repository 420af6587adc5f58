// Stand-in for the Testin agent settings (empty values).
package com.testin.agent.utils;

import android.content.Context;

public class AgentSettings {

    private AgentSettings() {
    }

    public static int getReportMode(Context context) {
        return 0;
    }

    public static int getConnectTimeout(Context context) {
        return 0;
    }

    public static String getPolicy(Context context) {
        return "";
    }
}
