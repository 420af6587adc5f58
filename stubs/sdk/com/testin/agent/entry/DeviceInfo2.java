// Stand-in for the Testin device description (read from android.os.Build).
package com.testin.agent.entry;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo2 {

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("manufacturer", Build.MANUFACTURER);
            json.put("model", Build.MODEL);
            json.put("osVersion", Build.VERSION.RELEASE);
            json.put("sdkInt", Build.VERSION.SDK_INT);
        } catch (JSONException e) {
            // Only plain values are put.
        }
        return json;
    }
}
