/*
 * Response whose payload is the resulting OrderVO.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.domain.bizentity.OrderVO;

//支付成功 返回订单
public class LogisticsDutyResp extends BaseResponse<OrderVO> {

    private static final long serialVersionUID = 1L;

}
