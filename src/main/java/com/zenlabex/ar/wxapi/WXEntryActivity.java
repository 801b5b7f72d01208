/*
 * Handles the WeChat SDK callback after a login request. The returned code is stored in
 * LoginActivity.WX_CODE, and a broadcast tells the login screen whether the user went ahead or
 * cancelled. On success, a background thread trades the code for an openid and tries a temp-user
 * login with it. If that yields no LoginBean, it fetches the WeChat profile and creates a temp
 * user with the nickname and avatar. Any LoginBean obtained is saved through HttpUtil.saveParm, a
 * toast reports failure, and the activity finishes. onStop then broadcasts so the login page can
 * close.
 */
package com.zenlabex.ar.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.evvalio.activitysub.LoginActivity;
import com.evvalio.bean.LoginBean;
import com.evvalio.bean.WeiXinBean;
import com.evvalio.bean.WeixinUserInfoBean;
import com.evvalio.utils.HttpUtil;
import com.evvalio.utils.SPUtils;
import com.evvalio.utils.T;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zenlabex.ar.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 微信登陆
 * 
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "WXEntryActivity";
	private IWXAPI api;
	private String nickname = "";
	private String headimgurl = "";
	/**
	 * Written by the worker thread and read at its end to decide whether to show the failure
	 * toast.
	 */
	private LoginBean res;
	private Context context;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// handleIntent parses the launching intent and calls back onReq or onResp on this handler.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
		api.handleIntent(getIntent(), this);

	}

	@Override
	public void onReq(BaseReq req) {
	}

	/**
	 * 获取code
	 */
	@Override
	public void onResp(BaseResp resp) {
		// Every outcome broadcasts this same action and differs only in the isCancel extra. Only
		// holders of LoginActivity.BROADCAST_PERMISSION receive it.
		Intent intent = new Intent("com.72change.login");

		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			// The cast is reached only for ERR_OK, where the response is an auth reply carrying
			// the code.
			SendAuth.Resp response = (SendAuth.Resp) resp;
			LoginActivity.WX_CODE = response.code;// 获取的code
			
			intent.putExtra("isCancel", false); 
			sendBroadcast(intent, LoginActivity.BROADCAST_PERMISSION);
			// The activity is not finished here; the thread started by loadWXUserInfo finishes it.
			loadWXUserInfo();
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED: // 用户拒绝授权
			intent.putExtra("isCancel", true);
			sendBroadcast(intent, LoginActivity.BROADCAST_PERMISSION);
			this.finish();
			break;
		case BaseResp.ErrCode.ERR_SENT_FAILED: // 发送失败
			intent.putExtra("isCancel", true);
			sendBroadcast(intent, LoginActivity.BROADCAST_PERMISSION);
			this.finish();
			break;
		// User cancel falls through to default, so it is handled like any unknown error code.
		case BaseResp.ErrCode.ERR_USER_CANCEL: // 用户取消
		default: // 其他错误
			intent.putExtra("isCancel", true);
			sendBroadcast(intent, LoginActivity.BROADCAST_PERMISSION);
			this.finish();
			break;
		}
	}

	/**
	 * 获取微信用户信息
	 */
	private void loadWXUserInfo() { 
		// Network calls run off the main thread, so the toast must go back through runOnUiThread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// 获取微信授权
				String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid="
						+ "YOUR_WX_APP_ID"
						+ "&secret=YOUR_WX_APP_SECRET&code="
						+ LoginActivity.WX_CODE
						+ "&grant_type=authorization_code";
				String responseJson = HttpUtil.httpsPost(url);
				if (responseJson != null) {
					Gson gson = new Gson();
					WeiXinBean bean = gson.fromJson(responseJson, WeiXinBean.class);
					Log.i(TAG, "############==>" + bean.toString());
					String openId = bean.getOpenid();
					String type = "wx";
					// With no openid, res stays null and the failure toast is shown.
					if (!TextUtils.isEmpty(openId)) {
						SPUtils.put(context, "openId", openId);
						SPUtils.put(context, "type", type);
						res = HttpUtil
								.httpsPost(
										context,
										"https://app.example/demo/app/demouser/loginTempUser.json",
										openId, type);
						
						// A non-null result means the openid already maps to a user, so the
						// profile lookup and user creation are skipped.
						if (res != null) {
							HttpUtil.saveParm(context, res);
							WXEntryActivity.this.finish();
						} else {
							// 获取微信用户信息
							url = "https://api.weixin.qq.com/sns/userinfo?access_token="
									+ bean.getAccess_token()
									+ "&openid="
									+ bean.getOpenid();
							responseJson = HttpUtil.httpsPost(url);
							Log.i(TAG, "#####info#######" + responseJson);
							WeixinUserInfoBean wx = gson.fromJson(responseJson,
									WeixinUserInfoBean.class);
							if (wx != null) {// 获取失败时不保存
								nickname = wx.getNickname();
								try {
									// The nickname is URL-encoded as UTF-8 before posting, so a
									// space becomes "+". If encoding throws, the raw nickname is
									// kept.
									nickname = URLEncoder.encode(nickname, "utf-8");
								} catch (UnsupportedEncodingException e) {
									e.printStackTrace();
								}
								headimgurl = wx.getHeadimgurl();
								
								res = HttpUtil.postUserInfo(context, "https://app.example/demo/app/demouser/addTempUser.json", openId,type, nickname,
										headimgurl);
							}
							if (res != null) {
								// The avatar URL from WeChat replaces whatever the server returned
								// before the bean is saved.
								res.setHeadimgurl(wx.getHeadimgurl());
								HttpUtil.saveParm(context, res);
							}
							Log.i(TAG, "#####name#######" + nickname+"#####imgurl#####" +headimgurl);
						}

					}
				} 
				if (res == null) {// 登录失败
					runOnUiThread(new Runnable() {
						public void run() {
							T.show(WXEntryActivity.this, R.string.net_req_failed, Toast.LENGTH_LONG);
						}
					});
				}
				// Every path reaches this call, so the activity closes once the lookups end.
				WXEntryActivity.this.finish();
			}
		}).start();
	}
	
	@Override
	protected void onStop(){
		super.onStop();
		// Sent each time the activity stops, which includes stopping after finish.
		Intent exitIntent = new Intent("com.72change.exitLoginPage");
		sendBroadcast(exitIntent, LoginActivity.BROADCAST_PERMISSION);
	}
}
