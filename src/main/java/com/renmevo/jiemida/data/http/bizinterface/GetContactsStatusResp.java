/*
 * Response to the contact-status call, declared with a list of CashCouponsVO objects as its
 * payload.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.domain.bizentity.CashCouponsVO;

import java.util.List;

/**
 * 获取联系人状态请求返回
 * 
 */
public class GetContactsStatusResp extends BaseResponse<List<CashCouponsVO>>
{
    private static final long serialVersionUID = 1L;
}
