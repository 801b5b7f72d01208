/*
 * A title-less dialog whose only content is a spinning ProgressBar; touching outside never closes
 * it, and the back key closes it only when cancelable is true.
 */
package com.evvalio.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 自定义进度等待框
 */
public class CustomProgressDialog extends Dialog {

	/**
	 * @param cancelable
	 *            - 是否可以用返回键取消
	 */
	public CustomProgressDialog(Context context, boolean cancelable) {
		super(context);
		// This must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(new ProgressBar(context));
		setCancelable(cancelable);
		setCanceledOnTouchOutside(false);
	}
}
