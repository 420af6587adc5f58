/*
 * Keeps the nickname and avatar shown for a chat user as rows of the ORMLite "chat_user" table,
 * with column names held in the string constants.
 */
package com.renmevo.jiemida.data.domain.bizentity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 聊天对象 (环信用户) 的昵称和头像, 保存在本地数据库 (HXUserDao)
 */
@DatabaseTable(tableName = "chat_user")
public class ChatUserVO extends BaseVO {
	private static final long serialVersionUID = 1L;

	public static final String _ID = "_id";
	public static final String USER_NAME = "_username";
	public static final String NICK_NAME = "_nickname";
	public static final String USER_AVATAR = "_userAvatar";

	/**
	 * The database generates this local row key. username carries no unique flag, so the same user
	 * can occupy more than one row.
	 */
	@DatabaseField(columnName = _ID, generatedId = true)
	private int id;

	/** 环信用户名 */
	@DatabaseField(columnName = USER_NAME)
	private String username;

	@DatabaseField(columnName = NICK_NAME)
	private String nickname;

	@DatabaseField(columnName = USER_AVATAR)
	private String userAvatar;

	/** ORMLite 读取时使用 */
	public ChatUserVO() {
	}

	/**
	 * Note the argument order: nickname comes before username, so swapping them stores each name
	 * in the other's column.
	 */
	public ChatUserVO(String nickname, String username, String userAvatar) {
		this.nickname = nickname;
		this.username = username;
		this.userAvatar = userAvatar;
	}

	public String getUsername() {
		return username;
	}

	public String getNickname() {
		return nickname;
	}

	public String getUserAvatar() {
		return userAvatar;
	}
}
