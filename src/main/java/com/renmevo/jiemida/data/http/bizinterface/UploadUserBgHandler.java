/*
 * Wires a listener and caller data into the base handler, and maps background-upload replies to
 * UploadUserBackGroundResp, the reply type paired with UploadUserBackGroundReq.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

public class UploadUserBgHandler extends BaseHttpHandler {

    public UploadUserBgHandler(HttpResponseListener baseHttpListener,
                               Object userData) {
        super(baseHttpListener, userData);
    }

    @Override
    public Class<?> getResponseClazz() {
        return UploadUserBackGroundResp.class;
    }

}
