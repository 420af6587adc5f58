/*
 * Reply for the background update, whose payload is a Boolean.
 */
package com.renmevo.jiemida.data.http.bizinterface;

public class UploadUserBackGroundResp extends BaseResponse<Boolean> {
    private static final long serialVersionUID = 1L;
}
