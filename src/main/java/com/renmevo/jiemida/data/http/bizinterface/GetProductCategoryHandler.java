/*
 * Passes the listener and caller data to the base HTTP handler. It reports GetProductCategoryResq,
 * spelled as it stands, as the class for category replies.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

public class GetProductCategoryHandler extends BaseHttpHandler {
    public GetProductCategoryHandler(HttpResponseListener listener, Object userData) {
        super(listener, userData);
    }

    @Override
    public Class<?> getResponseClazz() {
        return GetProductCategoryResq.class;
    }
}
