/*
 * Sends blocking form-encoded POSTs over HttpURLConnection and turns JSON replies into LoginBean
 * with Gson; saveParm then copies a LoginBean into SPUtils. Every network path reports failure as
 * null instead of throwing: bad URL, timeout, a status other than 200, an empty reply or a reply
 * without a token. The two login requests encode their fields, pass the body to post, then pass
 * the reply to toLoginBean, whose exceptions are caught by their own try blocks.
 */
package com.evvalio.utils;

import android.content.Context;
import android.text.TextUtils;

import com.evvalio.bean.LoginBean;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 同步的网络请求（第三方登录用），须在子线程中调用
 */
public class HttpUtil {

	/**
	 * 5000 ms, applied separately to connecting and to reading.
	 */
	private static final int TIMEOUT = 5 * 1000;

	/**
	 * POST请求，返回内容，失败返回null
	 */
	public static String httpsPost(String url) {
		// An empty body still sends a POST, just with no content.
		return post(url, "");
	}

	/**
	 * 第三方临时用户登录
	 * 
	 * @param openId
	 * @param type
	 *            - qq 或 wx
	 * @return 用户信息，服务端没有该用户时返回null
	 */
	public static LoginBean httpsPost(Context context, String url,
			String openId, String type) {
		try {
			// URLEncoder turns spaces into +, e.g. openId "a b" with type "qq" gives
			// openId=a+b&type=qq.
			String body = "openId=" + URLEncoder.encode(openId, "utf-8")
					+ "&type=" + URLEncoder.encode(type, "utf-8");
			return toLoginBean(post(url, body));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 第三方临时用户保存到服务端
	 * 
	 * @param userName
	 *            - 已经URLEncoder编码过的昵称
	 * @param headimgurl
	 *            - 头像地址
	 * @return 保存后的用户信息
	 */
	public static LoginBean postUserInfo(Context context, String url,
			String openId, String type, String userName, String headimgurl) {
		try {
			String body = "openId=" + URLEncoder.encode(openId, "utf-8")
					+ "&type=" + URLEncoder.encode(type, "utf-8")
					+ "&userName=" + userName
					+ "&headimgurl=" + URLEncoder.encode(headimgurl, "utf-8");
			return toLoginBean(post(url, body));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 保存个人信息
	 */
	public static void saveParm(Context context, LoginBean res) {
		// res must not be null, since every line reads it. Id is stored as text, e.g. 42 becomes
		// "42"; a null field makes SPUtils.put remove its key.
		SPUtils.put(context, "UserId", "" + res.getId());
		SPUtils.put(context, "TOKEN", res.getToken());
		SPUtils.put(context, "userName", res.getUserName());
		SPUtils.put(context, "userMobile", res.getUserMobile());
		SPUtils.put(context, "userLevel", res.getUserLevel());
		SPUtils.put(context, "userScore", res.getUserScore());
		SPUtils.put(context, "userSex", res.getUserSex());
		SPUtils.put(context, "userAccount", res.getUserAccount());
		SPUtils.put(context, "userLogo", res.getUserLogo());
		SPUtils.put(context, "headimgurl", res.getHeadimgurl());
	}

	/**
	 * 没有token表示服务端没有该用户
	 */
	private static LoginBean toLoginBean(String json) {
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		// Malformed JSON makes Gson throw; both callers catch that and return null.
		LoginBean res = new Gson().fromJson(json, LoginBean.class);
		if (res == null || TextUtils.isEmpty(res.getToken())) {
			return null;
		}
		return res;
	}

	private static String post(String url, String body) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded; charset=utf-8");
			OutputStream out = conn.getOutputStream();
			// The body must be written before getResponseCode, which sends the request; after that
			// the output stream can no longer be written.
			out.write(body.getBytes("utf-8"));
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int len;
			// read returns -1 at end of stream. Bytes are collected first and decoded once, so a
			// multi-byte UTF-8 character split across two 1024-byte reads stays whole.
			while ((len = in.read(buf)) != -1) {
				bos.write(buf, 0, len);
			}
			in.close();
			return bos.toString("utf-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// Runs on every path, including the early null return for a status other than 200, so
			// the connection is always released.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
