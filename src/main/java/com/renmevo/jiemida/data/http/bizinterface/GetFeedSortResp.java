/*
 * Response to the popular-list call, whose payload is one FeedSortCardVO object.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.domain.bizentity.FeedSortCardVO;

/**
 * 获得热门列表返回
 *
 */
public class GetFeedSortResp extends BaseResponse<FeedSortCardVO>
{
	private static final long serialVersionUID = 1L;
}
