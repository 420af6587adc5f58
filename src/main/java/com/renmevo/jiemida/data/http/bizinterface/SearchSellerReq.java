/*
 * Paged search for sellers by name, sent to a guest or an authenticated endpoint.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;
import com.renmevo.jiemida.data.cache.Global;

public class SearchSellerReq extends BaseRequest {

    private static final long serialVersionUID = 1L;

    public SearchSellerReq(String nickname, int page, int size) {
        add("name", nickname);
        add("page", String.valueOf(page));
        add("size", String.valueOf(size));
    }

    @Override
    public String getUrl() {
        // The endpoint is picked from Global.isGuest_User() on each call, so it follows the login
        // state at send time, not at construction.
        return Global.isGuest_User()?JMiCst.REQUEST_API.GUEST_SEARCH_SELLER:JMiCst.REQUEST_API.AUTH_SEARCH_SELLER;
    }

}
