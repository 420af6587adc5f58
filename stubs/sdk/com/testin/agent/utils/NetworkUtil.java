// Stand-in for the Testin network helper.
package com.testin.agent.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    /** No crash service is reachable from here; the uploader refuses every post anyway. */
    private static final String SERVICE_BASE_URL = "http://localhost";

    private NetworkUtil() {
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    public static String buildUrl(String path) {
        return SERVICE_BASE_URL + path;
    }
}
