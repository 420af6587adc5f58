/*
 * Request for the AUTH_PERSONALINFO endpoint, filled only through its setters. Each setter both
 * stores the value in its field and adds it under a key, so a value reaches the request only when
 * its setter is called.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

public class PersonalInfoReq extends BaseRequest {

    private static final long serialVersionUID = 1L;
    private boolean details;
    private String deviceId;
    private String perId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        add("deviceId",deviceId);
    }

    public String getPerId() {
        return perId;
    }

    /**
     * The key sent for this value is "id", not "perId".
     */
    public void setPerId(String perId) {
        this.perId = perId;
        add("id",perId);

    }

    public boolean getDetails() {
        return details;
    }

    /**
     * The flag is sent as the text "true" or "false" from String.valueOf.
     */
    public void setDetails(boolean details) {
        this.details = details;
        add("details", String.valueOf(details));
    }

    @Override
    public String getUrl() {
        return JMiCst.REQUEST_API.AUTH_PERSONALINFO;
    }

}
