// Stand-in for the Testin crash store: stores nothing.
package com.testin.agent.utils;

import android.content.Context;

import com.testin.agent.db.CrashRecord;

import org.json.JSONObject;

public class CrashStorage {

    private CrashStorage() {
    }

    public static void saveCrash(Context context, CrashRecord record) {
    }

    public static String toMessage(CrashRecord record) {
        return "";
    }

    public static JSONObject getStoredData() {
        return new JSONObject();
    }
}
