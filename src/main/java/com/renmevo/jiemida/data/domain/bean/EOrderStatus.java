package com.renmevo.jiemida.data.domain.bean;

/**
 * Order states with codes 0 to 6, equal to declaration order.
 */
public enum EOrderStatus {
	SUBMITTED(0),
	CANCELLED(1),
	PAID(2),
	SHIPPED(3),
	SUCCESS(4),
	ALL(5),
	REFUND_IN_PROGRESS(6),
	;

	private int value = 0;

	private EOrderStatus(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	/**
	 * Unlisted codes, such as 7, return SUBMITTED, the same as code 0.
	 */
	public static EOrderStatus valueOf(int value) {
		EOrderStatus type;
		switch (value) {
		case 0:
			type = SUBMITTED;
			break;
		case 1:
			type = CANCELLED;
			break;
		case 2:
			type = PAID;
			break;
		case 3:
			type = SHIPPED;
			break;
		case 4:
			type = SUCCESS;
			break;
		case 5:
			type = ALL;
			break;
		case 6:
			type = REFUND_IN_PROGRESS;
			break;
		default:
			type = SUBMITTED;
			break;
		}
		return type;
	}
}
