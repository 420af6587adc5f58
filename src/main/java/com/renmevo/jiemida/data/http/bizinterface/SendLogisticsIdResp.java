/*
 * Response wrapper typed to carry a String payload, as SendLogisticsIdHandler expects.
 */
package com.renmevo.jiemida.data.http.bizinterface;

public class SendLogisticsIdResp extends BaseResponse<String> {

    private static final long serialVersionUID = 1L;

}
