// Stand-in for the Testin network description (read from the connectivity service).
package com.testin.agent.entry;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkInfo2 {

    private final boolean connected;
    private final String type;

    public NetworkInfo2(Context context) {
        NetworkInfo info = null;
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            info = cm != null ? cm.getActiveNetworkInfo() : null;
        }
        connected = info != null && info.isConnected();
        type = info != null ? info.getTypeName() : "NONE";
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("connected", connected);
            json.put("type", type);
        } catch (JSONException e) {
            // Only plain values are put.
        }
        return json;
    }
}
