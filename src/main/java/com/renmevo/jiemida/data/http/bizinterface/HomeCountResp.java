/*
 * Response whose BaseResponse payload is a single HomeCountVO holding the home-page data.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.domain.bizentity.HomeCountVO;

/**
 * 获得首页数据回应
 */
public class HomeCountResp extends BaseResponse<HomeCountVO> {

    private static final long serialVersionUID = 1L;

}
