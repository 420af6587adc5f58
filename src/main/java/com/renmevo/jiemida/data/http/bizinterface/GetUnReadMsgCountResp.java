/*
 * Response whose BaseResponse payload is an Integer count.
 */
package com.renmevo.jiemida.data.http.bizinterface;

/**
 * 获得待读总数回应
 */
public class GetUnReadMsgCountResp extends BaseResponse<Integer> {

    private static final long serialVersionUID = 1L;

}
