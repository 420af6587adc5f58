package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.domain.bizentity.LogisticsTransitWarehouseVO;

/**
 * the response entity for logistics transit warehouse  <br/>
 */
public class LogisticsTransitWarehouseResp extends BaseResponse<LogisticsTransitWarehouseVO> {

	/**
	 * The payload is a single LogisticsTransitWarehouseVO.
	 */
	private static final long serialVersionUID = 1L;

}
