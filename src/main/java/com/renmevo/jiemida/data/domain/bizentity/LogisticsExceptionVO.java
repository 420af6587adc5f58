/*
 * Read-only complaint type: an id paired with the name shown for it, getters only.
 */
package com.renmevo.jiemida.data.domain.bizentity;

/**
 * 物流投诉类型
 */
public class LogisticsExceptionVO extends BaseVO {
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
