/*
 * Response to the splash image call; its payload is a list of strings.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import java.util.List;

/**
 * 获取闪屏页图片请求返回
 * 
 * @category com.renmevo.jiemida.data.http.bizinterface
 *
 */
public class GetImgResp extends BaseResponse<List<String>>
{
    private static final long serialVersionUID = 1L;
}
