/*
 * Builds image loader options that cache in memory and on disk; RGB_565 halves bitmap memory
 * compared with ARGB_8888 but drops transparency.
 */
package com.evvalio.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class BitmapUtils {

	/**
	 * 图片加载中、地址为空和加载失败时都显示resId
	 */
	public static DisplayImageOptions getDisplayImageOptions(int resId) {
		return new DisplayImageOptions.Builder().showImageOnLoading(resId)
				.showImageForEmptyUri(resId).showImageOnFail(resId)
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}
}
