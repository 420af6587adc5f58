/*
 * Reply for the seller money check, carrying an AuthSellerCheckMoneyVO payload.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.domain.bizentity.AuthSellerCheckMoneyVO;

public class AuthSellerCheckMoneyResp extends BaseResponse<AuthSellerCheckMoneyVO> {

    private static final long serialVersionUID = 1L;

}
