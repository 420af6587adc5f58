/*
 * Read-only customer service entry holding a user id, display name and avatar, with getters only.
 */
package com.renmevo.jiemida.data.domain.bizentity;

/**
 * 在线客服
 */
public class CustomServiceVO extends BaseVO {
	private static final long serialVersionUID = 1L;
	// 聊天id为 userId+"b"
	private String userId;
	private String name;
	private String avatar;

	public String getUserId() {
		return userId;
	}

	public String getName() {
		return name;
	}

	public String getAvatar() {
		return avatar;
	}
}
