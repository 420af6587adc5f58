/*
 * Sends a password change to CHANGE_PWD with the phone in plain form.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;
import com.renmevo.jiemida.utils.base.MD5Utils;

public class ChangePwdReq extends BaseRequest {
    private static final long serialVersionUID = 1L;

    /**
     * Both old and new passwords go through MD5Utils.md5String first, so neither is sent as typed.
     */
    public ChangePwdReq(String phone, String oldPwd, String newPwd) {
        add("phone", phone);
        add("oldPassword", MD5Utils.md5String(oldPwd));
        add("newPassword", MD5Utils.md5String(newPwd));
    }

    @Override
    public String getUrl() {
        return JMiCst.REQUEST_API.CHANGE_PWD;
    }
}
