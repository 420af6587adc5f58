/*
 * Response type whose payload is a list of GoodsItemVO objects.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.domain.bizentity.GoodsItemVO;

import java.util.List;

public class GetProductResp extends BaseResponse<List<GoodsItemVO>> {
	private static final long serialVersionUID = 1L;

}
