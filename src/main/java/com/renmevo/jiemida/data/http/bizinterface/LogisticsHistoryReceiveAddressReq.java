/*
 * Paged request for past receiving addresses. It has no constructor input, so page and size are
 * added only if their setters are called.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

//历史接受地址请求
public class LogisticsHistoryReceiveAddressReq extends BaseRequest {

    private static final long serialVersionUID = 1L;

    /**
     * The int is converted with String.valueOf, so page 1 is added as "1".
     */
    public void setPage(int page) {
        add("page", String.valueOf(page));
    }

    public void setSize(int size) {
        add("size", String.valueOf(size));
    }

    @Override
    public String getUrl() {
        return JMiCst.REQUEST_API.LOGISTICS_HISTORY_RECEIVE_ADDRESS;
    }

}
