/*
 * Enum with no constants, so values() returns an empty array.
 */
package com.renmevo.jiemida.data.domain.bean;

public enum EPermission {
	;
}
