/*
 * Stores and reads typed values in one private SharedPreferences file, choosing the typed putter
 * or getter from the runtime type of the value or of the default. put and clear commit
 * synchronously on the calling thread, so they return only after the write has finished.
 */
package com.evvalio.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的数据，全部放在同一个SharedPreferences文件中
 */
public class SPUtils {

	public static final String FILE_NAME = "share_data";

	/**
	 * 按值的类型保存数据，null表示删除该键
	 */
	public static void put(Context context, String key, Object object) {
		SharedPreferences.Editor editor = getSP(context).edit();
		if (object == null) {
			editor.remove(key);
		} else if (object instanceof String) {
			editor.putString(key, (String) object);
		} else if (object instanceof Integer) {
			editor.putInt(key, (Integer) object);
		} else if (object instanceof Boolean) {
			editor.putBoolean(key, (Boolean) object);
		} else if (object instanceof Float) {
			editor.putFloat(key, (Float) object);
		} else if (object instanceof Long) {
			editor.putLong(key, (Long) object);
		} else {
			// Any other type, such as Double, is stored as its toString text, e.g. 1.5 becomes
			// "1.5", and can be read back only with a String default.
			editor.putString(key, object.toString());
		}
		editor.commit();
	}

	/**
	 * 按默认值的类型读取数据
	 */
	public static Object get(Context context, String key, Object defaultObject) {
		SharedPreferences sp = getSP(context);
		if (defaultObject instanceof Integer) {
			return sp.getInt(key, (Integer) defaultObject);
		} else if (defaultObject instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defaultObject);
		} else if (defaultObject instanceof Float) {
			return sp.getFloat(key, (Float) defaultObject);
		} else if (defaultObject instanceof Long) {
			return sp.getLong(key, (Long) defaultObject);
		}
		// A null default falls through to getString, so a missing key gives null. A default of any
		// type not listed above fails this cast, and a default whose type differs from the stored
		// value's, e.g. an Integer default for a String, makes SharedPreferences throw
		// ClassCastException.
		return sp.getString(key, (String) defaultObject);
	}

	/**
	 * 清除所有数据
	 */
	public static void clear(Context context) {
		getSP(context).edit().clear().commit();
	}

	private static SharedPreferences getSP(Context context) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}
}
