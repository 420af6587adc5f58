package com.renmevo.jiemida.data.domain.bean;

/**
 * User content type codes 0 to 3, with conversion from int.
 */
public enum EUserGoodsTypeStatus {
	//GoodsStatus用户个人中心类型状态 0：unknow 1：商品   2:街拍  3：珍藏

	GOODS_STATUS_UNKNOWN(0),
	GOODS_STATUS_GOODS(1),
	GOODS_STATUS_JIEPAI(2),
	GOODS_STATUS_COLLECTION(3);
	
	private int mValue;
	
	EUserGoodsTypeStatus(int value){
		mValue = value;
	}
	
	public int getValue(){
		return mValue;
	}
	
	/**
	 * Codes other than 1, 2 or 3, such as 0 or 4, return GOODS_STATUS_UNKNOWN.
	 */
	public static EUserGoodsTypeStatus valueOf(int value){
		EUserGoodsTypeStatus type;
		switch(value){
		case 1:
			type = GOODS_STATUS_GOODS;
			break;
		case 2:
			type = GOODS_STATUS_JIEPAI;
			break;
		case 3:
			type = GOODS_STATUS_COLLECTION;
			break;
		default:
			type = GOODS_STATUS_UNKNOWN;
			break;
		}
		return type;
	}
}
