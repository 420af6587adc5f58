/*
 * Response carrying the upload token as a String payload.
 */
package com.renmevo.jiemida.data.http.bizinterface;

//获得上传文件token的回应
public class GetUploadkeyResp extends BaseResponse<String> {

    private static final long serialVersionUID = -5379401338294809725L;

}
