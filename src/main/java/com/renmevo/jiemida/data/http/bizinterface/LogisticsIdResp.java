/*
 * Response whose Boolean payload tells whether the receipt was confirmed.
 */
package com.renmevo.jiemida.data.http.bizinterface;

//是否收获成功
public class LogisticsIdResp extends BaseResponse<Boolean> {

    private static final long serialVersionUID = 1L;

}
