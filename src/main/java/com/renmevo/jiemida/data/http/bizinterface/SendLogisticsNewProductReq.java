/*
 * Request for the LOGISTICS_ADD_NEW_PRODUCT endpoint with a name, price and two category values,
 * all added as given.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

public class SendLogisticsNewProductReq extends BaseRequest {

    private static final long serialVersionUID = 1L;

    public SendLogisticsNewProductReq(String name, String price,String firstCategory,String secondCategory) {
        add("name", name);
        // Price arrives as a string and is sent unchanged, so its formatting is set by the caller.
        add("price", price);
        add("firstCategory", firstCategory);
        add("secondCategory", secondCategory);
    }

    @Override
    public String getUrl() {
        return JMiCst.REQUEST_API.LOGISTICS_ADD_NEW_PRODUCT;
    }
}
