/*
 * Sets up the process when the app starts: onCreate configures the global Universal Image Loader,
 * then creates the image cache and photo directories and publishes them through static fields,
 * then passes empty strings for the "flag" and "backward" keys to SPUtils.put. cacheImageDir and
 * photoDir stay null until onCreate has run.
 */
package com.evvalio.ar.app;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import com.evvalio.utils.ImageLoaderManager;
import com.evvalio.utils.SDCardUtils;
import com.evvalio.utils.SPUtils;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.zenlabex.ar.R;

import java.io.File;

public class MyApp extends Application {
	public static String cache_image_path;
	public static File cacheImageDir; // 图片缓存目录
	public static String photo_path;
	public static File photoDir; // 拍照目录
	public static String UIL_PATH = SDCardUtils.SDPATH + "uil/";

	public static Context applicationContext;


	@Override
	public void onCreate() {
		super.onCreate();
		initImageLoader();
		createCacheDir();
		System.out.println("=myapp=");
		SPUtils.put(this, "flag", "");
		SPUtils.put(this, "backward", "");
	}

	private void initImageLoader() {
		// Every display state (stub, empty or bad URI, failure, loading) shows the same pic_no
		// drawable, and loaded images go to both memory and disk caches. These are the defaults
		// for any call that gives no options of its own.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.pic_no).showImageForEmptyUri(R.drawable.pic_no)// 设置图片Uri为空或是错误的时候显示的图片
		.showImageOnFail(R.drawable.pic_no).showImageOnLoading(R.drawable.pic_no) // 设置图片加载或解码过程中发生错误显示的图片
		.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
		.cacheOnDisc(true)// 设置下载的图片是否缓存在SD卡中
		.build();// 构建完成
		// Worker threads run at priority 3 (NORM_PRIORITY 5 minus 2), only one decoded size per
		// image is held in memory, disk files are named by the MD5 of the URI, and LIFO loads the
		// newest queued request first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
		.defaultDisplayImageOptions(options).threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory().discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
		.build();
		ImageLoader.getInstance().init(config);
		// Runs only after the singleton has its configuration.
		ImageLoaderManager.init();
	}

	private File createCacheDir() {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File extDir = Environment.getExternalStorageDirectory();
			cache_image_path = extDir.getPath() + "/GoSu/cache/images/";
			cacheImageDir = new File(cache_image_path);
			photo_path = extDir.getPath() + "/Gosu/cache/photoes/";
			photoDir = new File(photo_path);
		} else {
			cacheImageDir = new File("/Gosu/cache/images");
			photoDir = new File("/Gosu/cache/photoes");
		}
		// 如果缓存图片目录不存在则创建
		if (!cacheImageDir.exists()) {
			cacheImageDir.mkdirs();
		}
		// 如果拍照目录不存在则创建
		if (!photoDir.exists()) {
			photoDir.mkdirs();
		}
		return cacheImageDir;
	}
}
