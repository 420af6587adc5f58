/*
 * Voice verification-code request for the SEDN_VOICE_CODE endpoint, built from a phone number.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

/**
 * 获得语音验证码请求
 */
public class GetVoiceCodeReq extends BaseRequest {

    private static final long serialVersionUID = 1L;

    public GetVoiceCodeReq(String phone) {
        // The country value is fixed; only phone varies from one request to the next.
        add("country", "86");
        add("phone", phone);
    }

    @Override
    public String getUrl() {
        return JMiCst.REQUEST_API.SEDN_VOICE_CODE;
    }

}
