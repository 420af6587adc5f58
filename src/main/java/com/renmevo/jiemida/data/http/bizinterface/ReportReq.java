/*
 * Request for the REPORT endpoint carrying an id and a text content.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

/**
 * Description : 投诉
 */
public class ReportReq extends BaseRequest {
    private static final long serialVersionUID = 1L;


    /**
     * The id argument is sent under the key "productId".
     */
    public ReportReq(String id, String content) {
        add("productId", id);
        add("content", content);

    }

    @Override
    public String getUrl() {
        return JMiCst.REQUEST_API.REPORT;
    }

}
