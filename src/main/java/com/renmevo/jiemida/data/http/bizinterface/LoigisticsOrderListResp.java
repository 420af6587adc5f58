package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.domain.bizentity.SendLogisticsMessageVO;

import java.util.List;

/**
 * the response entity for order list with form of logistics  <br/>
 */
public class LoigisticsOrderListResp extends
		BaseResponse<List<SendLogisticsMessageVO>> {

	/**
	 * The payload is a list of SendLogisticsMessageVO.
	 */
	private static final long serialVersionUID = 1L;

}
