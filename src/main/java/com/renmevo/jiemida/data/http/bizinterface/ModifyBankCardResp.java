package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.domain.bizentity.BankCardVO;

/** 
 * the response entity for modify bank card  <br/>
 */
public class ModifyBankCardResp extends BaseResponse<BankCardVO>{

    /**
     * The payload is the BankCardVO returned after the change.
     */
    private static final long serialVersionUID = 1L;

}
