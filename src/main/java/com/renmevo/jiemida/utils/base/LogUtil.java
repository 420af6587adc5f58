package com.renmevo.jiemida.utils.base;

import android.util.Log;

/**
 * 日志输出, 通过 android.util.Log
 */
public class LogUtil {

    /**
     * Log refuses a null message, so null is logged as the text "null".
     */
    private static String msg(String msg) {
        return String.valueOf(msg);
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg(msg), tr);
    }
}
