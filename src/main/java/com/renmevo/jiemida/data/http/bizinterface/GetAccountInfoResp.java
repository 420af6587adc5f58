/*
 * Response to the account-info call; its payload is one AccountInfoVO object.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.domain.bizentity.AccountInfoVO;

/**
 * 获取账户详细信息
 *
 */
public class GetAccountInfoResp extends BaseResponse<AccountInfoVO>
{
	private static final long serialVersionUID = 1L;

}
