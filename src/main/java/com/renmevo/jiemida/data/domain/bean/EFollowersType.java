package com.renmevo.jiemida.data.domain.bean;

/**
 * Follow relation codes 0, 1 and 2, stored as ints and converted back with valueOf.
 */
public enum EFollowersType {
	FOLLOWERS_TYPE_UNKNOWN(0),	//没有关注
	FOLLOWERS_TYPE_FOLLOWER(1),	//关注
	FOLLOWERS_TYPE_DEFOLLOWER(2),;	//已经关注

	private int mValue;

	EFollowersType(int value) {
		mValue = value;
	}

	public int getValue() {
		return mValue;
	}

	/**
	 * Any code other than 1 or 2, such as 0 or 5, yields FOLLOWERS_TYPE_UNKNOWN.
	 */
	public static EFollowersType valueOf(int value) {
		EFollowersType type = FOLLOWERS_TYPE_UNKNOWN;
		switch (value) {
		case 1:
			type = FOLLOWERS_TYPE_FOLLOWER;
			break;

		case 2:
			type = FOLLOWERS_TYPE_DEFOLLOWER;
			break;

		default:
			break;
		}

		return type;
	}
}
