/*
 * Checks and hides the soft keyboard through the InputMethodManager of the given context.
 */
package com.evvalio.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘工具类
 */
public class KeyBoardUtils {

	/**
	 * 软键盘是否连接着输入框
	 */
	public static boolean isOpen(Activity activity) {
		// isActive() with no view is true when any view in the app is the input method's current
		// target.
		return getIMM(activity).isActive();
	}

	/**
	 * 关闭当前界面的软键盘
	 */
	public static void closeKeybord(Activity activity) {
		View view = activity.getCurrentFocus();
		// With nothing focused, the decor view still supplies a window token, so hiding works
		// without a focused view.
		if (view == null) {
			view = activity.getWindow().getDecorView();
		}
		getIMM(activity).hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * 关闭输入框的软键盘
	 */
	public static void closeKeybord(EditText editText, Context context) {
		getIMM(context).hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	private static InputMethodManager getIMM(Context context) {
		return (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
	}
}
