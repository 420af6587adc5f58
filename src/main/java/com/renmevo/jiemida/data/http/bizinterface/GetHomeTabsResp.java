/*
 * Response for the home tabs, carrying a list of HomeTabsVO entries as its payload.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.domain.bizentity.HomeTabsVO;

import java.util.List;

/**
 * 获取首页tab类表返回
 * 
 * @category com.renmevo.jiemida.data.http.bizinterface
 *
 */
public class GetHomeTabsResp extends BaseResponse<List<HomeTabsVO>>{
    private static final long serialVersionUID = 1L;
}
