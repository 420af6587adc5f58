/*
 * Response whose payload is a Boolean result of the send.
 */
package com.renmevo.jiemida.data.http.bizinterface;

/**
 * 获得语音验证码回应
 */
public class GetVoiceCodeResp extends BaseResponse<Boolean> {

    private static final long serialVersionUID = 1L;

}
