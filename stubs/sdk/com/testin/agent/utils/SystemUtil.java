// Stand-in for the Testin system helper (app, runtime and stack trace descriptions).
package com.testin.agent.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.testin.agent.TestinAgent;
import com.testin.agent.common.ExceptionLogger;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.PrintWriter;
import java.io.StringWriter;

public class SystemUtil {

    private static Context sContext;

    private SystemUtil() {
    }

    /** Remembers the context for later calls made without one; null keeps the earlier one. */
    public static void prepare(Context context) {
        if (context != null) {
            sContext = context.getApplicationContext();
        }
    }

    public static JSONObject getRuntimeInfo() {
        Runtime runtime = Runtime.getRuntime();
        JSONObject json = new JSONObject();
        try {
            json.put("freeMemory", runtime.freeMemory());
            json.put("totalMemory", runtime.totalMemory());
            json.put("maxMemory", runtime.maxMemory());
            json.put("threads", Thread.activeCount());
        } catch (JSONException e) {
            ExceptionLogger.log(e);
        }
        return json;
    }

    public static String getAppInfo(Context context) {
        Context ctx = context != null ? context : (sContext != null ? sContext : TestinAgent.getContext());
        JSONObject json = new JSONObject();
        if (ctx == null) {
            return json.toString();
        }
        try {
            json.put("packageName", ctx.getPackageName());
            PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            json.put("versionName", info.versionName);
            json.put("versionCode", info.versionCode);
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
        return json.toString();
    }

    public static String getStackTrace(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    public static String getExtraInfo(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("channel", TestinAgent.getChannel());
        } catch (JSONException e) {
            ExceptionLogger.log(e);
        }
        return json.toString();
    }
}
