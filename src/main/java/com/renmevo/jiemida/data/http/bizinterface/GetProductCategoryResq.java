/*
 * Response type whose payload is a list of ProductCategoryVO objects.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.domain.bizentity.ProductCategoryVO;

import java.util.List;

public class GetProductCategoryResq extends BaseResponse<List<ProductCategoryVO>> {
	private static final long serialVersionUID = 1L;
}
