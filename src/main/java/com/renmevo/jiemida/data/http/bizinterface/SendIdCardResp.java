/*
 * Response wrapper typed to carry a Boolean payload, as SendIdCardHandler expects.
 */
package com.renmevo.jiemida.data.http.bizinterface;

public class SendIdCardResp extends BaseResponse<Boolean> {

    private static final long serialVersionUID = 1L;

}
