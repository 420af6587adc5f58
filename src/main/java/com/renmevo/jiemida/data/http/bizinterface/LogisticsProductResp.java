/*
 * Response whose Boolean payload tells whether the product value was accepted.
 */
package com.renmevo.jiemida.data.http.bizinterface;

//商品价值确认成功
public class LogisticsProductResp extends BaseResponse<Boolean> {

    private static final long serialVersionUID = 1L;

}
