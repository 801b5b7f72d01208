/*
 * Writes error-level messages through android.util.Log under the fixed tag XLog.
 */
package com.evvalio.utils;

import android.util.Log;

import com.zenlabex.ar.BuildConfig;

/**
 * 调试日志，只在debug版本输出
 */
public class XLog {

	private static final String TAG = "XLog";

	public static void e(String msg) {
		if (BuildConfig.DEBUG) {
			Log.e(TAG, msg);
		}
	}
}
