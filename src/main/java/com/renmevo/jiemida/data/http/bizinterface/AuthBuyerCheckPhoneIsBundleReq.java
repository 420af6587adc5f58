/*
 * Sends a buyer's country code, phone and verification code to the AUTH_BUYER_CHECK_PHONE_CODE
 * endpoint. It also keeps the phone in a field for callers to read back.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

public class AuthBuyerCheckPhoneIsBundleReq extends BaseRequest {
    private static final long serialVersionUID = 1L;
    private String phone;

    public AuthBuyerCheckPhoneIsBundleReq(String countrycode, String phone, String code) {
        this.phone = phone;
        add("phone", phone);
        add("countryCode", countrycode);
        add("code", code);
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Changes only the stored field; the "phone" parameter added by the constructor keeps its
     * original value.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public String getUrl() {
        return JMiCst.REQUEST_API.AUTH_BUYER_CHECK_PHONE_CODE;
    }
}
