package com.renmevo.jiemida.data.domain.bizentity;

/**
 * 按钮/公告项 (SetUpVO.buttons)
 * No field of it is read by the app.
 */
public class NoticeVO extends BaseVO {
	private static final long serialVersionUID = 1L;
}
