package com.renmevo.jiemida.data.domain.bizentity;

/**
 * 分类卡片 (GetFeedSortResp)
 * No field of it is read by the app.
 */
public class FeedSortCardVO extends BaseVO {
	private static final long serialVersionUID = 1L;
}
