/*
 * Sends a phone and its verification code and routes to one of three endpoints. The three-argument
 * constructor sends only country, phone and code, leaving bundle false and type 0. The other two
 * also send account type "3", an MD5Utils.md5String token of the password, and a "TEL:" login
 * name. getUrl then picks the endpoint from type and bundle.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;
import com.renmevo.jiemida.utils.base.MD5Utils;

public class CheckPhoneCodeReq extends BaseRequest {
    private static final long serialVersionUID = 1L;
    boolean bundle;
    /**
     * Set only by the six-argument constructor; any other value falls through to the bundle check.
     */
    int type;
    public CheckPhoneCodeReq(String countryCode, String phone, String code) {
        add("country", countryCode);
        add("phone", phone);
        add("code", code);
    }

    public CheckPhoneCodeReq(String countryCode, String phone, String code, boolean bundle, String passWord){
        add("country", countryCode);
        add("phone", phone);
        add("code", code);
        add("thirdAccountType", "3");
        add("token", MD5Utils.md5String(passWord));
        add("loginname", "TEL:" + phone);
        this.bundle = bundle;
    }

    public CheckPhoneCodeReq(String countryCode, String phone, String code, boolean bundle, String passWord, int type){
        add("country", countryCode);
        add("phone", phone);
        add("code", code);
        add("thirdAccountType", "3");
        add("token", MD5Utils.md5String(passWord));
        add("loginname", "TEL:" + phone);
        this.bundle = bundle;
        this.type=type;
    }

    @Override
    public String getUrl() {
        // Type 3 takes precedence over the bundle flag: type 3 with bundle false still returns
        // BUNDLED_PHONE.
        if(type == 3){
            return  JMiCst.REQUEST_API.BUNDLED_PHONE;
        }
        // With type not 3, bundle true gives BUNDLE_PHONE; the three-argument constructor leaves
        // it false, giving CHECK_PHONE_AND_CODE.
        if(bundle) {
            return  JMiCst.REQUEST_API.BUNDLE_PHONE;
        } else {
            return JMiCst.REQUEST_API.CHECK_PHONE_AND_CODE;
        }
    }
}
