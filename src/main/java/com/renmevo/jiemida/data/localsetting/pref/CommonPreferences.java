package com.renmevo.jiemida.data.localsetting.pref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences access by file name. Values are stored with the type they have: Boolean,
 * Integer, Long, Float or String (any other object is stored as its text). Saving null removes
 * the key.
 */
public class CommonPreferences {

	private static SharedPreferences getPreferences(Context context, String prefsName) {
		return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
	}

	/**
	 * Returns the result of the commit; a null data removes the key.
	 */
	public static boolean saveData(Context context, String prefsName, String key, Object data) {
		SharedPreferences.Editor editor = getPreferences(context, prefsName).edit();
		if (data == null) {
			editor.remove(key);
		} else if (data instanceof Boolean) {
			editor.putBoolean(key, (Boolean) data);
		} else if (data instanceof Integer) {
			editor.putInt(key, (Integer) data);
		} else if (data instanceof Long) {
			editor.putLong(key, (Long) data);
		} else if (data instanceof Float) {
			editor.putFloat(key, (Float) data);
		} else {
			editor.putString(key, data.toString());
		}
		return editor.commit();
	}

	/**
	 * Reads the key with the type of defValue (Boolean, Integer, Long, Float, else String) and
	 * returns defValue when the key is missing. A null defValue reads a String. A value stored
	 * with another type throws ClassCastException.
	 */
	public static Object getData(Context context, String prefsName, String key, Object defValue) {
		SharedPreferences sp = getPreferences(context, prefsName);
		if (defValue instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defValue);
		} else if (defValue instanceof Integer) {
			return sp.getInt(key, (Integer) defValue);
		} else if (defValue instanceof Long) {
			return sp.getLong(key, (Long) defValue);
		} else if (defValue instanceof Float) {
			return sp.getFloat(key, (Float) defValue);
		} else {
			return sp.getString(key, defValue == null ? null : defValue.toString());
		}
	}

	public static void remove(Context context, String prefsName, String key) {
		getPreferences(context, prefsName).edit().remove(key).commit();
	}

	public static void clear(Context context, String prefsName) {
		getPreferences(context, prefsName).edit().clear().commit();
	}
}
