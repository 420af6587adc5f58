package com.renmevo.jiemida.data.domain.bean;

/**
 * Two plain constants, PIC and VIDEO, with no numeric codes.
 */
public enum EImageType {
	PIC,
	VIDEO;
}
