package com.renmevo.jiemida.data.domain.bean;

/**
 * Push message types with codes 0 to 6 and then 101 and 102; because of the gap, codes are not
 * ordinals.
 */
public enum EPushMessageType {
	MESSAGE_TYPE_UNKNOWN(0),
	MESSAGE_TYPE_FILL_INFO_48(1),
	MESSAGE_TYPE_PAY(2),
	MESSAGE_TYPE_PAY_48(3),
	MESSAGE_TYPE_TAX(4),
	MESSAGE_TYPE_TAX_48(5),
	MESSAGE_TYPE_ARRIVE_CHINA(6),
	MESSAGE_NOTICE(101),//消息通知——带图片
	MESSAGE_NOTICE_NO_PIC(102),//消息通知——没有图片
	;
	private int mValue;
	
	EPushMessageType(int value){
		mValue = value;
	}
	
	public int getValue(){
		return mValue;
	}
	
	/**
	 * Each listed code maps to its constant. Anything else, for example 7 or 100, returns
	 * MESSAGE_TYPE_UNKNOWN, and 0 reaches that result through the default branch.
	 */
	public static  EPushMessageType valueOf(int value){
		 EPushMessageType type;
		switch(value){
		case 1:
			type =  MESSAGE_TYPE_FILL_INFO_48;
			break;
		case 2:
			type =  MESSAGE_TYPE_PAY;
			break;
		case 3:
			type =  MESSAGE_TYPE_PAY_48;
			break;
		case 4:
			type =  MESSAGE_TYPE_TAX;
			break;
		case 5:
			type =  MESSAGE_TYPE_TAX_48;
			break;
		case 6:
			type =  MESSAGE_TYPE_ARRIVE_CHINA;
			break;
		case 101:
			type =  MESSAGE_NOTICE;
			break;
		case 102:
			type =  MESSAGE_NOTICE_NO_PIC;
			break;
		default:
			type =  MESSAGE_TYPE_UNKNOWN;
			break;
		}
		return type;
	}
}
