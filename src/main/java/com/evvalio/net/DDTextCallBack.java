/*
 * Receives a text request's outcome: the body string on success, or an error code and message.
 */
package com.evvalio.net;

public abstract class DDTextCallBack {

	/**
	 * @param value
	 *            - 请求成功后返回的内容
	 */
	public abstract void onSuccess(String value);

	/**
	 * @param code
	 *            - 错误码
	 * @param msg
	 *            - 请求失败后返回的异常信息
	 */
	public abstract void onError(int code, String msg);

}
