/*
 * Holds shared values in static fields: ids, user profile strings, a play flag, a url and a set of
 * received target ids. No instance is ever made, so every caller reads and writes one copy.
 * _SendTargetId adds an id to the set and logs it, _ShowWndTest hides the Unity fragment through
 * LaunchActivity's instance, and GetParameter and getUnityParameter return values for string keys.
 * getUnityParameter reads the play flag and url set earlier, so setUnityPlay and setUrl must run
 * before it.
 */
package com.renrinor.utils.unity;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.evvalio.utils.SPUtils;
import com.message.sample.LaunchActivity;
import com.unity3d.player.UnityPlayer;

import java.util.HashSet;
import java.util.Iterator;

/***
 * 
 * @description unity3d数据交互类
 * 
 */
public class SDKUtil {

	private static String TAG = "SDKTest";
	private static int id;
	private static String targetStr;
	private static String userId;
	private static String userImgUrl;
	private static String userName;
	private static String unityPlay = "0";
	private static String url = null;

	/**
	 * A HashSet keeps a repeated id only once and keeps no insertion order.
	 */
	private static HashSet<String> set = new HashSet<String>();


	public static int getId() {

		return id;
	}

	public static void setId(int i) {

		id = i;
	}

	public static String getTargetStr() {

		return targetStr;
	}

	public static void setTargetStr(String str) {

		targetStr = str;
	}

	public static HashSet<String> getAllRecord() {
		Log.i(TAG, "===getAllSet===>" + set);

		return set;
	}

	/**
	 * Walks the whole set and returns the last element visited, which depends on hash order; it
	 * returns null for an empty set.
	 */
	public static String getOneRecord(HashSet<String> set) {
		Iterator<String> iter = set.iterator();
		String record = null;
		while (iter.hasNext()) {
			record = iter.next();
			Log.i(TAG, "===getOneSet===>" + record);
		}
		return record;
	}



	public static void _SendTargetId(String str) {
		Log.i(TAG, "_SendTargetId_" + str);
		set.add(str);
		getAllRecord();
		// Both calls are made only for their log output; the returned values are not used.
		getOneRecord(getAllRecord());
	}

	/***
	 * 
	 * 退出unity3d
	 * 
	 */
	public static void _ShowWndTest(int id) {
		LaunchActivity.getInstance().hideFragmentUnity();
		System.out.println("=SDKUtil._ShowWndTest=hideFragmentUnity=" + id);
		System.out.println("=Unity退出");
	}



	/***
	 * 获取唯一标识
	 */
	public static String GetAndroidID() {
		return LaunchActivity.getInstance().getDevId();
	}

	public static String GetParameter(String key) {

		System.out.println("=SDKUtil.GetParameter=" + key);

		String str = "";
		// The constant comes first in equals, so a null key falls to the else branch without
		// throwing.
		if("upload".equals(key)){
			String userAddr = (String)SPUtils.get(UnityPlayer.currentActivity,"useraddr","");
			String userid = (String)SPUtils.get(UnityPlayer.currentActivity,"UserId","");
			if(TextUtils.isEmpty(userid)){
				// Used when no UserId is stored, so the joined string always ends with a non-empty
				// id.
				userid = "10001";
			}
			// Fields are joined with "#", e.g. "Nanjing+Road#Pixel 3#10001" when no UserId is stored.
			str = userAddr + "#" + Build.MODEL + "#" + userid;
		}else{
			str = "http://app.demo-host.example";
		}
		return str;
	}

	public static void setUserId(String str) {

		userId = str;
	}

	public static void setUserImgUrl(String str) {

		userImgUrl = str;
	}

	public static void setUserName(String str) {

		userName = str;
	}

	public static String GetUserId() {

		return userId;
	}

	public static String GetUserImgUrl() {

		return userImgUrl;
	}

	public static String GetUserName() {

		return userName;
	}

	public static String getUnityPlay() {
		return unityPlay;
	}

	public static void setUnityPlay(String unityPlay) {
		SDKUtil.unityPlay = unityPlay;
	}

	public static String getUrl() {
		return url;
	}

	public static void setUrl(String url) {
		SDKUtil.url = url;
	}
	
	/**
	 * Cleared the first time the "unityPlay" key is looked up; nothing shown here sets it back to
	 * true.
	 */
	public static boolean isFirstLogin = true;

	public static Object getUnityParameter(String key) {
		// Starts as the current url, so any key not matched below returns url, which may be null.
		Object str = url;
		if ("hostUrl".equals(key)) {
			str = "http://app.demo-host.example";
		} else if ("unityPlay".equals(key)) {
			isFirstLogin = false;
			str = SDKUtil.getUnityPlay();
			// Only the value "play" passes the url through; any other value, including the default
			// "0", gives "0". For example, setUnityPlay("play") followed by setUrl(u) makes this
			// key return u.
			if ("play".equals(str)) {
				System.out.println("--->>>"+url);
				str = url;
			}else{
				str = "0";
			}

		} else if ("Pulley".equals(key)) {
			str = "http://assets.demo-bucket.example/android_HL.assetbundle";
		} else if ("version".equals(key)) {
			str = "v_1.1.4";
		} 
		return str;
	}
}
