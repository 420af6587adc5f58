package com.renmevo.jiemida.data.domain.bean;

/**
 * Goods type codes 0 to 5, plus GOODS_TYPE_UNKNOWN at 100, converted from int by valueOf.
 */
public enum EGoodsTypeStatus {
	//0:普通商品   1:限时优惠     2:9块9包邮  3:9块9限时优惠 4:限时优惠（无库存，预热中)5：9块9(无库存，预热中)
	GOODS_TYPE_UNKNOWN(100),
	GOODS_TYPE_NORMAL(0),
	GOODS_TYPE_FLASH(1),
	GOODS_TYPE_SECTION99(2),
	GOODS_TYPE_FLASH_SECTION99(3),
	GOODS_TYPE_FLASH_PREHEAT(4),
	GOODS_TYPE_SECTION99_PREHEAT(5),
	;
	private int mValue;
	
	EGoodsTypeStatus(int value){
		mValue = value;
	}
	
	public int getValue(){
		return mValue;
	}
	
	/**
	 * GOODS_TYPE_UNKNOWN is never returned here. 100 and any other unlisted code, such as 6, map
	 * to GOODS_TYPE_NORMAL, the same result as 0.
	 */
	public static EGoodsTypeStatus valueOf(int value){
		EGoodsTypeStatus type;
		switch(value){
		case 0:
			type = GOODS_TYPE_NORMAL;
			break;
		case 1:
			type = GOODS_TYPE_FLASH;
			break;
		case 2:
			type = GOODS_TYPE_SECTION99;
			break;
		case 3:
			type = GOODS_TYPE_FLASH_SECTION99;
			break;
		case 4:
			type = GOODS_TYPE_FLASH_PREHEAT;
			break;
		case 5:
			type = GOODS_TYPE_SECTION99_PREHEAT;
			break;
		default:
			type = GOODS_TYPE_NORMAL;
			break;
		}
		return type;
	}
}
