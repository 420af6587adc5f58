/*
 * Response whose payload is a single LogisticsMessageVO.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.domain.bizentity.LogisticsMessageVO;

//用户查询物流单信息返回
public class LogisticsMessageResp extends BaseResponse<LogisticsMessageVO> {

    private static final long serialVersionUID = 1L;

}
