// Stand-in for the Tencent MTA analytics service: accepts every call and records nothing remotely.
package com.tencent.stat;

import android.content.Context;

import java.util.Properties;

public class StatService {

    private StatService() {
    }

    /**
     * Returns true without starting anything, while the MTA SDK's return reports whether its
     * service started.
     */
    public static boolean startStatService(Context context, String appKey, String sdkVersion) {
        return true;
    }

    public static void reportError(Context context, String error) {
    }

    public static void reportException(Context context, Throwable throwable) {
    }

    public static void trackCustomEvent(Context context, String eventId, String... args) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void trackBeginPage(Context context, String pageName) {
    }

    public static void trackEndPage(Context context, String pageName) {
    }

    public static void trackCustomKVEvent(Context context, String eventId, Properties properties) {
    }

    public static void trackCustomBeginKVEvent(Context context, String eventId, Properties properties) {
    }

    public static void trackCustomEndKVEvent(Context context, String eventId, Properties properties) {
    }
}
