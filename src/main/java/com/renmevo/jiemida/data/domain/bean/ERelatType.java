package com.renmevo.jiemida.data.domain.bean;

/**
 * Relation codes 0 to 2, with conversion from int.
 */
public enum ERelatType {
	RELAT_TYPE_UNKNOWN(0),	//不是好友也不是追随者
	RELAT_TYPE_FOLLOWER(1),	//追随者
	RELAT_TYPE_FRIEND(2);	//好友关系

	private int mValue;

	ERelatType(int value) {
		mValue = value;
	}

	public int getValue() {
		return mValue;
	}

	/**
	 * Codes other than 1 or 2, for example 3, return RELAT_TYPE_UNKNOWN.
	 */
	public static ERelatType valueOf(int value) {
		ERelatType type = RELAT_TYPE_UNKNOWN;
		switch (value) {
		case 1:
			type = RELAT_TYPE_FOLLOWER;
			break;

		case 2:
			type = RELAT_TYPE_FRIEND;
			break;

		default:
			break;
		}

		return type;
	}
}
