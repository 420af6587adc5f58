/*
 * Response whose Boolean payload tells whether postage is charged.
 */
package com.renmevo.jiemida.data.http.bizinterface;

//判断是否要收运费
public class LogisticsChangePostageResp extends BaseResponse<Boolean> {

    private static final long serialVersionUID = 1L;

}
