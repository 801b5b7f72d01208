/*
 * The path is read once, when the class loads.
 */
package com.evvalio.utils;

import android.os.Environment;

public class SDCardUtils {

	/**
	 * SD卡根目录，以/结尾
	 */
	public static final String SDPATH = Environment
			.getExternalStorageDirectory().getAbsolutePath() + "/";
}
