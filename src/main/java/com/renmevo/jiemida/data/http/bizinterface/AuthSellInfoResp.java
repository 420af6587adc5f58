/*
 * Reply whose payload is an AuthSellerInfoVO with the seller's details.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.domain.bizentity.AuthSellerInfoVO;

public class AuthSellInfoResp extends BaseResponse<AuthSellerInfoVO> {
    private static final long serialVersionUID = 1L;
}
