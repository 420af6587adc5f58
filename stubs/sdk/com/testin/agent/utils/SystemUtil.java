// Stand-in for the Testin system helper (empty app, runtime and stack trace descriptions).
package com.testin.agent.utils;

import android.content.Context;

import org.json.JSONObject;

public class SystemUtil {

    private SystemUtil() {
    }

    public static void prepare(Context context) {
    }

    public static JSONObject getRuntimeInfo() {
        return new JSONObject();
    }

    public static String getAppInfo(Context context) {
        return "";
    }

    public static String getStackTrace(Throwable throwable) {
        return "";
    }

    public static String getExtraInfo(Context context) {
        return "";
    }
}
