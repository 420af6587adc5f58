package com.renmevo.jiemida.data.domain.bean;

/**
 * Share scenario codes 1 to 16, each equal to its declaration position plus one, converted back
 * from int by valueOf. No constant uses 0.
 */
public enum EShareType {
	// 暂定:1首次登录分享2发布商品3发布街拍4从商品页分享商品5从街拍页分享6邀请好友
	FRIST_LOGIN_TYPE(1),
	RELEASE_GOODS_TYPE(2),
	RELEASE_JIEPAI_TYPE(3),
	SHARE_GOODS_TYPE(4),
	SHARE_JIEPAI_TYPE(5),
	INVITE_TYPE(6),
	FLASH_DETAIL_TYPE(7), // 商品详情页分享
	SHARE_SHOPPING_LIVESHOW_TYPE(8), // 购物车里的专场分享
	SHARE_LIVESHOW_BUYER(9), // 购买专业分享
	SHARE_STAR_BUYER(10), // 达人分享
	SHARE_99_TYPE(11), // 99专场分享
	SHARE_FLASH(12), // 限时特卖分享
	SHARE_WEB(13), // 网页分享
	SHARE_AUTH_PERSONAL(14), // 愚人街拍或者赏金街拍
	SHARE_PERSONAL(15), // 认证买家他人个人分享
	SHARE_SELF_PERSONAL(16), // 我的个人分享
	;

	private int mValue;

	EShareType(int value) {
		mValue = value;
	}

	public int getValue() {
		return mValue;
	}

	/**
	 * Codes with no case, such as 0 or 17, fall back to FRIST_LOGIN_TYPE and so read as code 1.
	 * Adding a constant also needs a case here, or its code comes back as FRIST_LOGIN_TYPE.
	 */
	public static EShareType valueOf(int value) {
		EShareType type;
		switch (value) {
		case 1:
			type = FRIST_LOGIN_TYPE;
			break;
		case 2:
			type = RELEASE_GOODS_TYPE;
			break;
		case 3:
			type = RELEASE_JIEPAI_TYPE;
			break;
		case 4:
			type = SHARE_GOODS_TYPE;
			break;
		case 5:
			type = SHARE_JIEPAI_TYPE;
			break;
		case 6:
			type = INVITE_TYPE;
			break;
		case 7:
			type = FLASH_DETAIL_TYPE;
			break;
		case 8:
			type = SHARE_SHOPPING_LIVESHOW_TYPE;
			break;
		case 9:
			type = SHARE_LIVESHOW_BUYER;
			break;
		case 10:
			type = SHARE_STAR_BUYER;
			break;
		case 11:
			type = SHARE_99_TYPE;
			break;
		case 12:
			type = SHARE_FLASH;
			break;
		case 13:
			type = SHARE_WEB;
			break;
		case 14:
			type = SHARE_AUTH_PERSONAL;
			break;
		case 15:
			type = SHARE_PERSONAL;
			break;			
		case 16:
			type = SHARE_SELF_PERSONAL;
			break;
		default:
			type = FRIST_LOGIN_TYPE;
			break;
		}
		return type;
	}
}
