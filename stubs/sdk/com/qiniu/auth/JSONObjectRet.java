// Stand-in for the old Qiniu SDK upload callback.
package com.qiniu.auth;

import org.json.JSONObject;

public abstract class JSONObjectRet {

    public abstract void onSuccess(JSONObject response);

    public abstract void onFailure(Exception ex);

    public void onProcess(long current, long total) {
    }
}
