// Stand-in for the Testin crash store: keeps records in memory and appends each as a JSON line to a file in the app's files dir.
package com.testin.agent.utils;

import android.content.Context;

import com.testin.agent.common.ExceptionLogger;
import com.testin.agent.db.CrashRecord;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CrashStorage {

    private static final String FILE_NAME = "testin_crashes.log";
    private static final List<CrashRecord> sRecords = new ArrayList<CrashRecord>();

    private CrashStorage() {
    }

    public static void saveCrash(Context context, CrashRecord record) {
        synchronized (sRecords) {
            sRecords.add(record);
        }
        if (context == null) {
            return;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(context.getFilesDir(), FILE_NAME), true);
            out.write((toMessage(record) + "\n").getBytes("UTF-8"));
        } catch (IOException e) {
            ExceptionLogger.log(e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    ExceptionLogger.log(e);
                }
            }
        }
    }

    /** The record as one line of JSON. */
    public static String toMessage(CrashRecord record) {
        JSONObject json = new JSONObject();
        try {
            json.put("status", record.getStatus());
            json.put("timestamp", record.getTimestamp());
            json.put("type", record.getType());
            json.put("sdkVersion", record.getSdkVersion());
            json.put("deviceInfo", record.getDeviceInfo());
            json.put("runtimeInfo", record.getRuntimeInfo());
            json.put("message", record.getMessage());
            json.put("networkInfo", record.getNetworkInfo());
            json.put("appInfo", record.getAppInfo());
            json.put("stackTrace", record.getStackTrace());
            json.put("extraInfo", record.getExtraInfo());
            json.put("storedData", record.getStoredData());
            json.put("count", record.getCount());
            json.put("policy", record.getPolicy());
        } catch (JSONException e) {
            ExceptionLogger.log(e);
        }
        return json.toString();
    }

    /** What is stored so far: the number of crash records kept in this process. */
    public static JSONObject getStoredData() {
        JSONObject json = new JSONObject();
        try {
            synchronized (sRecords) {
                json.put("count", sRecords.size());
            }
        } catch (JSONException e) {
            ExceptionLogger.log(e);
        }
        return json;
    }
}
