/*
 * Response type whose payload, per its BaseResponse type argument, is a list of ProductVO objects.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.domain.bizentity.ProductVO;

import java.util.List;

public class GetLogisticsHistoryProductResp extends
		BaseResponse<List<ProductVO>> {
	private static final long serialVersionUID = 1L;

}
