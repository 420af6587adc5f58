/*
 * Builds the form parameters for binding a third-party account, and getUrl points the request at
 * the ACCOUNT_BIND endpoint.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

public class AccountBindReq extends BaseRequest {
    private static final long serialVersionUID = 1L;

    /**
     * The int account type is sent as its decimal string, so 2 goes out as "2".
     */
    public AccountBindReq(String id, String token, int thirdAccountType) {
        add("uid", id);
        add("accessToken", token);
        add("thirdAccountType", String.valueOf(thirdAccountType));
    }

    @Override
    public String getUrl() {
        return JMiCst.REQUEST_API.ACCOUNT_BIND;
    }
}
