/*
 * Shows an alert with a title, a message and a single OK button that only closes it; the context
 * must be able to show windows, such as an activity.
 */
package com.evvalio.utils;

import android.app.AlertDialog;
import android.content.Context;

public class Util {

	/**
	 * 显示结果对话框
	 */
	public static void showResultDialog(Context context, String msg,
			String title) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
				.setNegativeButton(android.R.string.ok, null).create().show();
	}
}
