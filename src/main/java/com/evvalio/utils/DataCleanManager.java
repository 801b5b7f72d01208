/*
 * Static helpers that empty the app's cache, files and preference stores. Each one works on its
 * own, and none removes the directories themselves, so the app can keep writing to them
 * afterwards.
 */
package com.evvalio.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 清除本应用的缓存和数据
 */
public class DataCleanManager {

	/**
	 * 清除内部缓存 (/data/data/包名/cache)
	 */
	public static void cleanInternalCache(Context context) {
		deleteFilesByDirectory(context.getCacheDir());
	}

	/**
	 * 清除保存的数据 (/data/data/包名/shared_prefs)
	 */
	public static void cleanSharedPreference(Context context) {
		SPUtils.clear(context);
		// After SPUtils, each .xml file found is cleared through getSharedPreferences, so cached
		// in-memory copies are emptied too. The store name is the file name minus the four
		// characters of .xml, so user.xml gives user.
		File[] files = new File(context.getApplicationInfo().dataDir,
				"shared_prefs").listFiles();
		if (files != null) {
			for (File file : files) {
				String name = file.getName();
				if (name.endsWith(".xml")) {
					context.getSharedPreferences(
							name.substring(0, name.length() - 4),
							Context.MODE_PRIVATE).edit().clear().commit();
				}
			}
		}
	}

	/**
	 * 清除files目录 (/data/data/包名/files)
	 */
	public static void cleanFiles(Context context) {
		deleteFilesByDirectory(context.getFilesDir());
	}

	/**
	 * 清除外部缓存 (/mnt/sdcard/android/data/包名/cache)
	 */
	public static void cleanExternalCache(Context context) {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			deleteFilesByDirectory(context.getExternalCacheDir());
		}
	}

	/**
	 * 删除目录下的所有内容，保留目录本身
	 */
	private static void deleteFilesByDirectory(File directory) {
		if (directory == null || !directory.isDirectory()) {
			return;
		}
		// Depth first: each child is emptied before its delete, since File.delete fails on a
		// non-empty directory.
		for (File file : directory.listFiles()) {
			deleteFilesByDirectory(file);
			file.delete();
		}
	}
}
