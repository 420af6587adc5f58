/*
 * Response whose BaseResponse payload is a List of LogisticsExceptionVO rather than a single
 * object.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.domain.bizentity.LogisticsExceptionVO;

import java.util.List;

//物流异常信息返回
public class LogisticsExceptionResp extends BaseResponse<List<LogisticsExceptionVO>> {

    private static final long serialVersionUID = 1L;

}
