/*
 * Reply for adding a bank card, whose payload is a BankCardVO.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.domain.bizentity.BankCardVO;

public class AddBankCardResp extends BaseResponse<BankCardVO> {
    private static final long serialVersionUID = 1L;
}
