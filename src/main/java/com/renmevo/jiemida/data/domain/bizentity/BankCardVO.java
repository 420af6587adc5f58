package com.renmevo.jiemida.data.domain.bizentity;

/**
 * 银行卡 (AccountInfoVO.myBankCard, AddBankCardResp, ModifyBankCardResp)
 * No field of it is read by the app.
 */
public class BankCardVO extends BaseVO {
	private static final long serialVersionUID = 1L;
}
