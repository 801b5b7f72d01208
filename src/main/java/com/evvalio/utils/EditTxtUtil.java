/*
 * Tints an EditText's underline and cursor, and checks phone and password strings by regex or
 * length; every check returns false for null.
 */
package com.evvalio.utils;

import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.widget.EditText;

/**
 * 编辑框工具类
 */
public class EditTxtUtil {

	/**
	 * 改变编辑框光标颜色和下划线颜色
	 */
	public static void setUnderlineAndCursorColor(EditText editText, int color) {
		if (editText.getBackground() != null) {
			// mutate() gives this field its own drawable state, so the color filter does not
			// spread to other views that share the same background.
			editText.getBackground().mutate()
					.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
		}
		// setTextCursorDrawable exists only from Android Q, so older versions keep the default
		// cursor; the width is 2 dp in pixels, e.g. 6 px at density 3.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			GradientDrawable cursor = new GradientDrawable();
			cursor.setColor(color);
			cursor.setSize((int) (2 * editText.getResources()
					.getDisplayMetrics().density), 0);
			editText.setTextCursorDrawable(cursor);
		}
	}

	/**
	 * 是否是11位数字
	 */
	public static boolean isAvaiPhone(String phone) {
		return phone != null && phone.matches("\\d{11}");
	}

	/**
	 * 是否是手机号码
	 */
	public static boolean isMobileNum(String mobile) {
		// matches needs the whole string to fit: 11 digits, first 1, second 3 to 9, so a string
		// starting 13 passes and one starting 12 fails.
		return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
	}

	/**
	 * 密码长度是否为6到16位
	 */
	public static boolean isPwdLength(String pwd) {
		return pwd != null && pwd.length() >= 6 && pwd.length() <= 16;
	}
}
