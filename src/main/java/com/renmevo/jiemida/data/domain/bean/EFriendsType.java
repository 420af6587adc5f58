package com.renmevo.jiemida.data.domain.bean;

/**
 * Friend relation codes 0 to 2, with conversion from int.
 */
public enum EFriendsType {
	FRIENDS_TYPE_UNKNOWN(0),	//没有好友
	FRIENDS_TYPE_FRIEND(1),	//好友
	FRIENDS_TYPE_DEFRIEND(2);	//已经关注

	private int mValue;

	EFriendsType(int value) {
		mValue = value;
	}

	public int getValue() {
		return mValue;
	}

	/**
	 * Codes other than 1 or 2, for example 3, return FRIENDS_TYPE_UNKNOWN.
	 */
	public static EFriendsType valueOf(int value) {
		EFriendsType type = FRIENDS_TYPE_UNKNOWN;
		switch (value) {
		case 1:
			type = FRIENDS_TYPE_FRIEND;
			break;

		case 2:
			type = FRIENDS_TYPE_DEFRIEND;
			break;

		default:
			break;
		}

		return type;
	}
}
