/*
 * Asks the AUTH_SELLER_INFO endpoint for seller details, sending only the user id.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

public class AuthSellInfoReq extends BaseRequest {
    private static final long serialVersionUID = 1L;

    public AuthSellInfoReq(String userId) {
        add("userId", userId);
    }

    @Override
    public String getUrl() {
        return JMiCst.REQUEST_API.AUTH_SELLER_INFO;
    }
}
