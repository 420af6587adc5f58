/*
 * Typed response for the street-snap call; through BaseResponse its payload is a single
 * StreeBeatVO.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.domain.bizentity.StreeBeatVO;

/**
 * 街拍回应
 */
public class GetStreeBeatResp extends BaseResponse<StreeBeatVO> {

    private static final long serialVersionUID = 3701217194963823376L;

}
