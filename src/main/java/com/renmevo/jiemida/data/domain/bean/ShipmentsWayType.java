/*
 * Shipment method codes 0 to 3, equal to declaration order, with conversion from int.
 */
package com.renmevo.jiemida.data.domain.bean;

//货物出货方式
public enum ShipmentsWayType {
	UNKNOW_TYPE(0),
	OVERSEAS_TYPE(1),		// 海外直邮
	HUMAN_TAKE_TYPE(2),		// 自人自取
	HOME_EXPRESS_TYPE(3),		// 本土送货上门
	;

	private int mValue= 0;

	ShipmentsWayType(int value) {
		mValue = value;
	}

	public int getValue() {
		return mValue;
	}

	/**
	 * Unlisted codes, for example 4, and 0 itself return UNKNOW_TYPE.
	 */
	public  static ShipmentsWayType valueOf(int value) {
		ShipmentsWayType type;
		switch (value) {
		case 1:
			type = OVERSEAS_TYPE;
			break;
		case 2:
			type = HUMAN_TAKE_TYPE;
			break;
		case 3:
			type = HOME_EXPRESS_TYPE;
			break;
		default:
			type = UNKNOW_TYPE;
			break;
		}
		return type;
	}
}
