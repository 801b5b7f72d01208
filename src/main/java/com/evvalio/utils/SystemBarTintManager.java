/*
 * Captures the activity's window at construction; setTintColor colors its status bar only after
 * tinting has been enabled and only on Lollipop and later, and does nothing otherwise.
 */
package com.evvalio.utils;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏着色：给窗口的状态栏设置颜色
 */
public class SystemBarTintManager {

	private Window mWindow;
	private boolean mStatusBarTintEnabled;

	public SystemBarTintManager(Activity activity) {
		mWindow = activity.getWindow();
	}

	public void setStatusBarTintEnabled(boolean enabled) {
		mStatusBarTintEnabled = enabled;
	}

	public void setTintColor(int color) {
		if (mStatusBarTintEnabled
				&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// setStatusBarColor takes effect only while this flag is set on the window.
			mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			mWindow.setStatusBarColor(color);
		}
	}
}
