package com.renmevo.jiemida.data.domain.bean;

/**
 * Logistics order states with codes 0 to 8 that equal each constant's declaration position, so
 * getValue and ordinal agree as long as that order is kept. valueOf turns a received code back
 * into a constant.
 */
public enum ELoigisticsOrderStatus {

    WAITING_FOR_WEIGH(0),
    WAITING_FOR_DELIVERY(1),
    WAITING_FOR_PAY(2),
    DUTY(3),
    SHIPPED(4),
    SUCCESS(5),
    ALL(6),
    WAITING_FOR_IDINFO(7),
    CANCLE(8),
    ;

    private int value = 0;

    private ELoigisticsOrderStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Unlisted codes such as 9 or -1 fall back to WAITING_FOR_WEIGH and cannot be told apart from
     * code 0. A new state needs a case here as well as a constant.
     */
    public static ELoigisticsOrderStatus valueOf(int value) {
        ELoigisticsOrderStatus type;
        switch (value) {
            case 0:
                type = WAITING_FOR_WEIGH;
                break;
            case 1:
                type = WAITING_FOR_DELIVERY;
                break;
            case 2:
                type = WAITING_FOR_PAY;
                break;
            case 3:
                type = DUTY;
                break;
            case 4:
                type = SHIPPED;
                break;
            case 5:
                type = SUCCESS;
                break;
            case 6:
                type = ALL;
                break;
            case 7:
                type = WAITING_FOR_IDINFO;
                break;
            case 8:
                type = CANCLE;
                break;
            default:
                type = WAITING_FOR_WEIGH;
                break;
        }
        return type;
    }
}
