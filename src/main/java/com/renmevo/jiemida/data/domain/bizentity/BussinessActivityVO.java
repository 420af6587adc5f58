package com.renmevo.jiemida.data.domain.bizentity;

/**
 * 商品参加的活动 (FeedCardVO.activity)
 * No field of it is read by the app.
 */
public class BussinessActivityVO extends BaseVO {
	private static final long serialVersionUID = 1L;
}
