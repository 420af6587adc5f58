/*
 * Response wrapper typed to carry a SendLogisticsMessageVO payload, as SendLogisticsMessageHandler
 * expects.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.domain.bizentity.SendLogisticsMessageVO;

public class SendLogisticsMessageResp extends BaseResponse<SendLogisticsMessageVO> {

    private static final long serialVersionUID = 1L;

}
