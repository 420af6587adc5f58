/*
 * Home-page data request with no caller input. The constructor always adds the same two fixed
 * version parameters, and getUrl names HOME_COUNT.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

/**
 * 获得首页数据请求
 */
public class HomeCountReq extends BaseRequest {

    private static final long serialVersionUID = 1L;

    public HomeCountReq() {
        add("appVersion", "2");
        add("homeVersion", "1");
    }

    @Override
    public String getUrl() {
        return JMiCst.REQUEST_API.HOME_COUNT;
    }

}
