/*
 * Response to the follow-feed call; its payload is a list of HomeFollowFeedsVO items, declared
 * through the generic BaseResponse type.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.domain.bizentity.HomeFollowFeedsVO;

import java.util.List;

/**
 * 获取首页推荐关注列表返回
 * 
 * @category com.renmevo.jiemida.data.http.bizinterface
 *
 */
public class GetHomeFollowFeedsResp extends BaseResponse<List<HomeFollowFeedsVO>>{
	private static final long serialVersionUID = 1L;
}
