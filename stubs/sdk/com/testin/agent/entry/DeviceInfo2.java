// Stand-in for the Testin device description (empty).
package com.testin.agent.entry;

import org.json.JSONObject;

public class DeviceInfo2 {

    public JSONObject toJson() {
        return new JSONObject();
    }
}
