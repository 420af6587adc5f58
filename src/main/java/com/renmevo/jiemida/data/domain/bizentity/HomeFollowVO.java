package com.renmevo.jiemida.data.domain.bizentity;

/**
 * 推荐关注 (HomeFollowFeedsVO.friend)
 * No field of it is read by the app.
 */
public class HomeFollowVO extends BaseVO {
	private static final long serialVersionUID = 1L;
}
