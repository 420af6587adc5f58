package com.renmevo.jiemida.data.domain.bizentity;

/**
 * 活动/跳转项 (SetUpVO 的 notice、pageRedirectUrl)
 * No field of it is read by the app.
 */
public class ActionVO extends BaseVO {
	private static final long serialVersionUID = 1L;
}
