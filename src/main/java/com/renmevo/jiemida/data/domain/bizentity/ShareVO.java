/*
 * Read-only share content: a type number, a text, and three more strings named wx, wxFriend and
 * qq, all exposed through getters only.
 */
package com.renmevo.jiemida.data.domain.bizentity;

/**
 * 分享文案
 */
public class ShareVO extends BaseVO {
	private static final long serialVersionUID = 1L;
	private int type;
	private String text;
	private String wx;
	private String wxFriend;
	private String qq;

	public int getType() {
		return type;
	}

	public String getText() {
		return text;
	}

	public String getWx() {
		return wx;
	}

	public String getWxFriend() {
		return wxFriend;
	}

	public String getQq() {
		return qq;
	}
}
