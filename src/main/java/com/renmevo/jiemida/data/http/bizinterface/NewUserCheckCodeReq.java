/*
 * Request carrying a country, phone number, code and user id, addressed to the NEW_USER_CHECK_CODE
 * endpoint.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

public class NewUserCheckCodeReq extends BaseRequest {
    private static final long serialVersionUID = 1L;

    /**
     * All four arguments are added without any check, so blank or null values go to add exactly as
     * given.
     */
    public NewUserCheckCodeReq(String country, String phone, String code, String userId) {
        add("country", country);
        add("phone", phone);
        add("code", code);
        add("userId", userId);
    }

    @Override
    public String getUrl() {
        return JMiCst.REQUEST_API.NEW_USER_CHECK_CODE;
    }


}
