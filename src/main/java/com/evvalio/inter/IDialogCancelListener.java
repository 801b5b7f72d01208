package com.evvalio.inter;

/**
 * 对话框按钮点击回调
 */
public interface IDialogCancelListener {

	/**
	 * @param btn_tag
	 *            - 0 左边按钮，1 右边按钮
	 */
	void onDialogCancel(int btn_tag);
}
