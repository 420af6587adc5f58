/*
 * Request with no parameters. Its only behaviour is to name the GET_MESSAGE_UNREAD_COUNT endpoint,
 * and it never calls add.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

/**
 * 获得待读总数请求
 */
public class GetUnReadMsgCountReq extends BaseRequest {

    private static final long serialVersionUID = 1L;

    @Override
    public String getUrl() {
        return JMiCst.REQUEST_API.GET_MESSAGE_UNREAD_COUNT;
    }

}
