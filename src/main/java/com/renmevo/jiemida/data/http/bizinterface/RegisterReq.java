/*
 * Builds the REGISTER_URL request from a UserInfoVO. Login name, nickname, phone and hashed
 * password are always added; avatar, region, signature and shortCode are added only when their
 * source value is not blank.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;
import com.renmevo.jiemida.data.domain.bizentity.UserInfoVO;
import com.renmevo.jiemida.utils.base.MD5Utils;
import com.renmevo.jiemida.utils.base.StringUtil;

public class RegisterReq extends BaseRequest {

    private static final long serialVersionUID = 1L;

    public RegisterReq(UserInfoVO user) {
        // The login name is the phone prefixed with "TEL:", so phone 5551234 gives "TEL:5551234".
        add("loginName", "TEL:" + user.getPhone());
        add("name", user.getNickName());
        add("phone", user.getPhone());
        // The password goes out as the result of MD5Utils.md5String, not as the value held in the
        // UserInfoVO.
        add("password", MD5Utils.md5String(user.getPassword()));
        if (StringUtil.isNotBlank(user.getHeadUrl())) {
            add("avatar", user.getHeadUrl());
        }
        if (StringUtil.isNotBlank(user.getAddr())) {
            add("region", user.getAddr());
        }
        if (StringUtil.isNotBlank(user.getSignature())) {
            add("signature", user.getSignature());
        }
        if (StringUtil.isNotBlank(user.getCountryCode())) {
            add("shortCode", user.getCountryCode());
        }


    }

    @Override
    public String getUrl() {
        return JMiCst.REQUEST_API.REGISTER_URL;
    }


}
