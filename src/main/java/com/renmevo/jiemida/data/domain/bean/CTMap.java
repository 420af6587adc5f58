/*
 * Static lookup from a file extension, leading dot included and case-sensitive, to a MIME type.
 * getCT returns null for unlisted keys such as ".PNG", and add overwrites existing entries.
 */
package com.renmevo.jiemida.data.domain.bean;

import java.util.HashMap;
import java.util.Map;

public class CTMap {
	static final Map<String, String> maps = new HashMap<String, String>();

	static{
		maps.put(".png", "image/png");
		maps.put(".jpg", "image/jpeg");
		maps.put(".jpeg", "image/jpeg");
		maps.put(".jpe", "image/jpeg");
	}
	public static String getCT(String ext){
		return maps.get(ext);
	}
	
	public static void add(String ext, String ct){
		maps.put(ext, ct);
	}
}
