/*
 * Response of the country and region list, whose payload is a List of CountryRegionVO.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import java.util.List;

/**
 * 国家和地区列表接口Response
 * 
 */
public class CountryRegionResp extends BaseResponse<List<CountryRegionVO>> {

	private static final long serialVersionUID = -6773387713992292279L;

}
