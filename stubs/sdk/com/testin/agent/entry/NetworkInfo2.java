// Stand-in for the Testin network description (empty).
package com.testin.agent.entry;

import org.json.JSONObject;

public class NetworkInfo2 {

    public JSONObject toJson() {
        return new JSONObject();
    }
}
