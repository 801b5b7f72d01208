/*
 * Holds the shared ImageLoader and a PauseOnScrollListener built on it; both public fields stay
 * null until init runs, so code that reads them must run after init.
 */
package com.evvalio.utils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

/**
 * 全局的图片加载器，在ImageLoader.getInstance().init之后调用init
 */
public class ImageLoaderManager {

	public static ImageLoader imageLoader;
	/**
	 * 列表滑动和快速滑动时暂停加载图片
	 */
	public static PauseOnScrollListener pauseScrollListener;

	public static void init() {
		imageLoader = ImageLoader.getInstance();
		pauseScrollListener = new PauseOnScrollListener(imageLoader, true, true);
	}
}
