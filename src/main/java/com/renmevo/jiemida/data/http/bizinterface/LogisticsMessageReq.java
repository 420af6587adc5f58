/*
 * Logistics query request for the LOGISTICS_MESSAGE endpoint. Its only parameter is an optional
 * orderId.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;
import com.renmevo.jiemida.utils.base.StringUtil;

//用户查询物流单信息
public class LogisticsMessageReq extends BaseRequest {

    private static final long serialVersionUID = 1L;

    public LogisticsMessageReq(String orderId) {
        // A blank orderId is omitted rather than sent, which leaves the request with no parameters
        // at all.
        if (StringUtil.isNotBlank(orderId)) {
            add("orderId", orderId);
        }
    }

    @Override
    public String getUrl() {
        return JMiCst.REQUEST_API.LOGISTICS_MESSAGE;
    }

}
