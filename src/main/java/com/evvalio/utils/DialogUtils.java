/*
 * Builds a title-less dialog whose only content is a ProgressBar, and shows or dismisses such a
 * dialog; both show and dismiss do nothing when given null or when the dialog is already in the
 * wanted state.
 */
package com.evvalio.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * 加载中对话框
 */
public class DialogUtils {

	public static Dialog createLoadingDialog(Context context) {
		Dialog dialog = new Dialog(context);
		// requestWindowFeature must run before setContentView, or Android throws when the content
		// is already set.
		dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		dialog.setContentView(new ProgressBar(context));
		return dialog;
	}

	public static void showProgressDialog(Dialog dialog) {
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}

	public static void dismissProgressDialog(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
