package com.renmevo.jiemida.data.domain.bean;

/**
 * Friend-request states with int codes 0 to 3, matching declaration order.
 */
public enum EFriendsStatus {

	// 0->邀请成为好友，1->接受邀请，2->取消好友关系，3->已是好友关系
	INVITE(0),//邀请成为好友
	ATTENTION(1),//接收邀请
	YES_ATTENTION(2),//取消好友关系
	YES_INVITE(3);//已是好友关系
	
	private int value = 0;

    private EFriendsStatus(int value) {
        this.value = value;
    }
    
    public int getValue() {
        return value;
    }
    
    /**
     * Out-of-range codes such as -1 or 4 fall back to INVITE, so they cannot be told apart from a
     * real 0.
     */
    public static EFriendsStatus valueOf(int value){
		EFriendsStatus type = INVITE;
    	switch(value){
    	case 0:
			type = INVITE;
    		break;
    	case 1:
			type = ATTENTION;
    		break;
    	case 2:
			type = YES_ATTENTION;
    		break;
    	case 3:
			type = YES_INVITE;
    		break;
    	default:
    		break;
    	}
    	return type;
	}
}
