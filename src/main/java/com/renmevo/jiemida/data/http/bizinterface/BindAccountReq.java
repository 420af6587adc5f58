/*
 * Binds a phone login to the BIND_ACCOUNT endpoint. The password leaves only as the
 * MD5Utils.md5String result under "token", with account type fixed at "3".
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;
import com.renmevo.jiemida.utils.base.MD5Utils;

public class BindAccountReq extends BaseRequest {
    private static final long serialVersionUID = 1L;

    public BindAccountReq(String country,String pwd,String phone) {
        add("country", country);
        add("token", MD5Utils.md5String(pwd));
        add("thirdAccountType", "3");
        // The login name is the phone with a "TEL:" prefix, so 123 becomes "TEL:123".
        add("loginname", "TEL:" + phone);
        add("phone", phone);
    }

    @Override
    public String getUrl() {
        return JMiCst.REQUEST_API.BIND_ACCOUNT;
    }

}
