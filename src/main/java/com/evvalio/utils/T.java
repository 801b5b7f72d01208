/*
 * Wraps Toast.makeText for text messages and string-resource messages, with a short or
 * caller-given duration; showDevelop depends on the build's DEBUG flag.
 */
package com.evvalio.utils;

import android.content.Context;
import android.widget.Toast;

import com.zenlabex.ar.BuildConfig;

/**
 * Toast统一管理
 */
public class T {

	public static void showShort(Context context, CharSequence message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * An int message is a string resource id, so passing a plain number such as a count is looked
	 * up as a resource, not shown as text.
	 */
	public static void showShort(Context context, int message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * duration goes straight to Toast, normally Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
	 */
	public static void show(Context context, CharSequence message, int duration) {
		Toast.makeText(context, message, duration).show();
	}

	public static void show(Context context, int message, int duration) {
		Toast.makeText(context, message, duration).show();
	}

	/**
	 * 开发调试信息，只在debug版本显示
	 */
	public static void showDevelop(Context context, CharSequence message,
			int duration) {
		if (BuildConfig.DEBUG) {
			Toast.makeText(context, message, duration).show();
		}
	}
}
