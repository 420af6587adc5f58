package com.renmevo.jiemida.data.domain.bean;

/**
 * Login source codes 0 to 2, with conversion from int.
 */
public enum ELoginType {
	LOGIN_TYPE_UNKNOWN(0),
	LOGIN_TYPE_SINAWEIBO(1),
	LOGIN_TYPE_FACKBOOK(2);

	private int mValue;

	ELoginType(int value) {
		mValue = value;
	}

	public int getValue() {
		return mValue;
	}

	/**
	 * Unlisted codes, for example 3 or -1, become LOGIN_TYPE_UNKNOWN, as 0 does.
	 */
	public static ELoginType valueOf(int value) {
		ELoginType type;
		switch (value) {
		case 1:
			type = LOGIN_TYPE_SINAWEIBO;
			break;
		case 2:
			type = LOGIN_TYPE_FACKBOOK;
			break;
		default:
			type = LOGIN_TYPE_UNKNOWN;
			break;
		}
		return type;
	}
}
