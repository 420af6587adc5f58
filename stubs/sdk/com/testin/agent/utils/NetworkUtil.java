// Stand-in for the Testin network helper: no crash service is reachable from here.
package com.testin.agent.utils;

import android.content.Context;

public class NetworkUtil {

    private NetworkUtil() {
    }

    public static boolean isNetworkAvailable(Context context) {
        return false;
    }

    public static String buildUrl(String path) {
        return "";
    }
}
