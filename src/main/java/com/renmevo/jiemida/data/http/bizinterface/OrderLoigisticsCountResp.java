/*
 * Response wrapper typed to carry a LoigisticsOrderCountVO payload, the class
 * OrderLoigisticsCountHandler returns.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.domain.bizentity.LoigisticsOrderCountVO;

public class OrderLoigisticsCountResp extends BaseResponse<LoigisticsOrderCountVO> {
    private static final long serialVersionUID = 1L;
}
