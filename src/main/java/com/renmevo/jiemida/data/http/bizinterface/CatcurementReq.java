/*
 * Requests categories from the CATEGORY endpoint, sending "version" only if setVersion is called.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

public class CatcurementReq extends BaseRequest {
    private static final long serialVersionUID = 1L;

    @Override
    public String getUrl() {
        return JMiCst.REQUEST_API.CATEGORY;
    }

    /**
     * Each call adds another "version" value, sent as a decimal string.
     */
    public void setVersion(int version){
        add("version", String.valueOf(version));
    }
}
