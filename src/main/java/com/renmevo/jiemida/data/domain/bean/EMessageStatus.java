package com.renmevo.jiemida.data.domain.bean;

/**
 * Read states coded 0 and 1; two more constants reuse those same codes.
 */
public enum EMessageStatus {
	MESSAGE_STATUS_UNREAD(0),
	MESSAGE_STATUS_READ(1),
	
	MESSAGE_STATUS_UN_SHOWN(0),	//TODO 待定 没有显示消息
	MESSAGE_STATUS_HAVA_SHOWN(1);	//TODO 待定 已经显示消息
	
	private int mValue;
	
	EMessageStatus(int value){
		mValue = value;
	}
	
	public int getValue(){
		return mValue;
	}
	
	/**
	 * Code 1 gives MESSAGE_STATUS_READ and every other code gives UNREAD, so the two shown
	 * constants never come back from here.
	 */
	public static EMessageStatus valueOf(int value){
		EMessageStatus type;
		switch(value){
		case 0:
			type = MESSAGE_STATUS_UNREAD;
			break;
		case 1:
			type = MESSAGE_STATUS_READ;
			break;
		default:
			type = MESSAGE_STATUS_UNREAD;
			break;
		}
		return type;
	}
}
