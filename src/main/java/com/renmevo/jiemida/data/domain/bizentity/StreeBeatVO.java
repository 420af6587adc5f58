package com.renmevo.jiemida.data.domain.bizentity;

/**
 * 扫街 (GetStreeBeatResp)
 * No field of it is read by the app.
 */
public class StreeBeatVO extends BaseVO {
	private static final long serialVersionUID = 1L;
}
