/*
 * Posts a task to the main thread's looper after a delay in milliseconds; it can be called from
 * any thread.
 */
package com.evvalio.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtil {

	/**
	 * 延时delay毫秒后在UI线程中执行
	 */
	public static void runInUIThread(Runnable task, long delay) {
		new Handler(Looper.getMainLooper()).postDelayed(task, delay);
	}
}
