/*
 * Response wrapper typed to carry a NewUserInfoVO payload.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.domain.bizentity.NewUserInfoVO;

public class NewUserCheckCodeResp extends BaseResponse<NewUserInfoVO> {

    private static final long serialVersionUID = 1L;

}
