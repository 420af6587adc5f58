package com.renmevo.jiemida.chat.domain;

/**
 * 环信好友 (只有用户名), 由 JMiChatUtil 登录后生成并交给 ChatUserDao 保存
 */
public class ChatUser {
	private String username;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
