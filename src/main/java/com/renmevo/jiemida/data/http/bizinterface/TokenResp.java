/*
 * Reply for the token call, whose payload is a single UserInfoVO.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.domain.bizentity.UserInfoVO;

public class TokenResp extends BaseResponse<UserInfoVO> {
    private static final long serialVersionUID = 1L;
}
