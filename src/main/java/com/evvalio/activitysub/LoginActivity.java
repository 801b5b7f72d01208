/*
 * Runs the login screen, which offers three ways in: phone number and password, QQ through the
 * Tencent SDK, and WeChat through its open API. Each path first creates and shows the shared
 * progress dialog, and whichever callback ends the attempt dismisses it. On success the returned
 * LoginBean is saved with HttpUtil.saveParm. If the starting intent carried a non-empty "mainFlag"
 * extra, LaunchActivity is started, and the page always finishes. A broadcast receiver registered
 * in initView and unregistered in onDestroy lets other components end a login or close this page.
 */
package com.evvalio.activitysub;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvalio.bean.LoginBean;
import com.evvalio.net.URLManage;
import com.evvalio.utils.EditTxtUtil;
import com.evvalio.utils.HttpUtil;
import com.evvalio.utils.KeyBoardUtils;
import com.evvalio.utils.SPUtils;
import com.evvalio.utils.T;
import com.evvalio.utils.ThreadUtil;
import com.evvalio.utils.Util;
import com.evvalio.widget.CustomProgressDialog;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.message.sample.LaunchActivity;
import com.zenlabex.ar.R;
import com.tencent.connect.UserInfo;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.net.URLEncoder;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录界面
 */
public class LoginActivity extends Activity implements View.OnClickListener {

	private TextView login_tv, weixin_login;// 登录、微信登录
	private EditText login_name;// 帐号和密码
	private EditText login_password;
	private TextView phone_register;// 找回密码和注册
	private TextView phone_forget;
	private RelativeLayout rl_background;// 根布局

	private String mUserName;
	private String mPassWord;
	/**
	 * Replaced on every login click and dismissed by the callbacks of that attempt, so it must
	 * exist before any network or SDK callback runs.
	 */
	private CustomProgressDialog dialog;// 自定义进度等待框
	private Context context;

	private String whereFrom;// 标记来自哪里

	/**
	 * Read from the "isCancel" extra of a login broadcast; false when the extra is absent.
	 */
	private boolean isCancel;// 标记是否已取消登陆

	private ImageView login_back;// 返回键

	private TextView qq_login;
	/**
	 * wx登录 IWXAPI 是第三方app和微信通信的openApi接口
	 */
	public static IWXAPI api;
	/**
	 * 更新获得的微信code
	 */
	public static String WX_CODE = "";
	/**
	 * 本应用广播（登录页、退出）的权限，只有本应用能收发
	 */
	public static final String BROADCAST_PERMISSION = "com.zenlabex.ar.permission.BROADCAST";

	private static final String QQ_APPID = "YOUR_QQ_APP_ID";
	private static final String TAG = "LoginActivity";
	private Tencent mTencent;
	/**
	 * Set either from a still-valid cached QQ session or from the QQ login response, then read by
	 * the background thread in the user-info callback.
	 */
	private String openId;
	private UserInfo userInfo;
	/**
	 * Written only by the QQ background thread; the phone login callback declares its own local
	 * with the same name.
	 */
	private LoginBean res;// 登录返回数据
	private WxCancelLoginbroadcast wxCancelLoginbroadcast;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity_layout);
		context = this;
		whereFrom = this.getIntent().getStringExtra("whereFrom");// 标记来自哪里
		initView();// 初始化视图
	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		// The Tencent instance is built once per activity, so a recreated activity builds a new
		// one.
		if (mTencent == null) {
			mTencent = Tencent.createInstance(QQ_APPID, this);
		}

		login_tv = (TextView) findViewById(R.id.login_tv);
		weixin_login = (TextView) findViewById(R.id.weixin_login);
		weixin_login.setOnClickListener(this);
		qq_login = (TextView) findViewById(R.id.qq_login);
		qq_login.setOnClickListener(this);
		login_name = (EditText) findViewById(R.id.login_name);
		login_password = (EditText) findViewById(R.id.login_password);

		// 改变编辑框光标颜色,下划线颜色
		EditTxtUtil.setUnderlineAndCursorColor(login_name, Color.WHITE);

		EditTxtUtil.setUnderlineAndCursorColor(login_password, Color.WHITE);

		phone_register = (TextView) findViewById(R.id.phone_register);
		phone_forget = (TextView) findViewById(R.id.phone_forget);

		rl_background = (RelativeLayout) findViewById(R.id.rl_background);
		rl_background.setOnClickListener(this);

		login_back = (ImageView) findViewById(R.id.login_back);
		login_back.setOnClickListener(this);

		login_tv.setOnClickListener(this);
		phone_register.setOnClickListener(this);
		phone_forget.setOnClickListener(this);

		// Both actions go to one receiver; the permission argument means only senders holding
		// BROADCAST_PERMISSION are delivered.
		wxCancelLoginbroadcast = new WxCancelLoginbroadcast();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.72change.login");
		intentFilter.addAction("com.72change.exitLoginPage");
		LoginActivity.this.registerReceiver(wxCancelLoginbroadcast,
				intentFilter, BROADCAST_PERMISSION, null);
	}

	/**
	 * 登录请求
	 */
	private void postLoginReq(String userAccount, String password) {
		URLManage.loginReq(userAccount, password, new JsonHttpResponseHandler() {
			public void onSuccess(int statusCode, Header[] headers,
					String responseBody) {
				super.onSuccess(statusCode, headers, responseBody);
				// The response arrives as a string and is parsed with Gson, not as a JSONObject.
				System.out.println("===login===Request======>"
						+ responseBody.toString());
				Gson gson = new Gson();
				LoginBean res = gson.fromJson(responseBody, LoginBean.class);
				// A non-empty token is the only test of success; an empty or missing token is
				// reported as a wrong username or password.
				if (!TextUtils.isEmpty(res.getToken())) {
					T.showDevelop(LoginActivity.this, "=token=>"
							+ res.getToken(), Toast.LENGTH_LONG);
					T.showDevelop(LoginActivity.this, "=user logo=>"
							+ res.getUserLogo(), Toast.LENGTH_LONG);
					HttpUtil.saveParm(LoginActivity.this, res);
					// Dismissing the dialog and leaving the page are posted to the UI thread with
					// a 1000 ms delay.
					ThreadUtil.runInUIThread(new Runnable() {
						public void run() {
							dialog.dismiss();
							
							// With no "mainFlag" extra the page simply finishes and the user
							// returns to whatever opened it.
							String mainFlag = getIntent().getStringExtra(
									"mainFlag");
							if (!TextUtils.isEmpty(mainFlag)) {
								Intent intent = new Intent(LoginActivity.this,
										LaunchActivity.class);
								startActivity(intent);
							}
							finish();
							
						}
					}, 1000);
				} else {
					dialog.dismiss();
					T.show(LoginActivity.this, R.string.username_pwd_error, Toast.LENGTH_LONG);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable e, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, e, errorResponse);
				// Only a transport failure reaches here; a reply with an empty token is handled in
				// onSuccess.
				dialog.dismiss();
				Toast.makeText(LoginActivity.this, R.string.net_req_failed,
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 保存个人信息
	 * 
	 * @param res
	 */
	protected void saveParm(LoginBean res) {
		// The id is joined to an empty string so it is stored as a String under "UserId", the same
		// key read back below.
		SPUtils.put(this, "UserId", "" + res.getId());
		SPUtils.put(this, "TOKEN", res.getToken());
		SPUtils.put(this, "userName", res.getUserName());
		SPUtils.put(this, "userMobile", res.getUserMobile());
		SPUtils.put(this, "userLevel", res.getUserLevel());
		SPUtils.put(this, "userScore", res.getUserScore());
		SPUtils.put(this, "userSex", res.getUserSex());
		SPUtils.put(this, "userAccount", res.getUserAccount());
		SPUtils.put(this, "userLogo", res.getUserLogo());
		System.out.println("==login ==userid=>"
				+ SPUtils.get(this, "UserId", "").toString());// 验证保存的数据
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_background:
			// A tap on the root layout only closes the soft keyboard if it is open.
			if (KeyBoardUtils.isOpen(this)) {
				KeyBoardUtils.closeKeybord(this);
			}
			break;
		case R.id.login_back:
			if (KeyBoardUtils.isOpen(this)) {
				KeyBoardUtils.closeKeybord(this);
			}
			this.finish();
			break;
		case R.id.login_tv:
			// Both fields are trimmed, so input made only of spaces counts as empty.
			mUserName = login_name.getText().toString().trim();
			mPassWord = login_password.getText().toString().trim();
			if (TextUtils.isEmpty(mPassWord) || TextUtils.isEmpty(mUserName)) {
				T.showShort(this, R.string.username_password_notnull);
				break;
			}
			// 检验手机号的正确性
			if (!EditTxtUtil.isAvaiPhone(mUserName)
					|| !EditTxtUtil.isMobileNum(mUserName)) {
				// Reached when either phone check rejects the account, so both must pass before
				// the password is checked.
				T.show(this, R.string.mobile_style_error, Toast.LENGTH_LONG);
				break;
			}
			// Checked last: empty fields, then phone format, then password length, each stopping
			// with its own message.
			if (!EditTxtUtil.isPwdLength(mPassWord)) {// 判断密码长度
				T.showShort(this, R.string.pwd_error);
				break;
			}
			// 登录
			dialog = new CustomProgressDialog(this, false);
			dialog.show();
			// The dialog shown above is dismissed inside postLoginReq on both success and failure.
			postLoginReq(mUserName, mPassWord);
			break;

		case R.id.phone_register:// 手机注册
			Intent intent = new Intent(this, RegisterActivity.class);
			startActivity(intent);
			
			break;
		case R.id.phone_forget:// 忘记密码
			Intent forget = new Intent(this, ForgetPWDActivity.class);
			startActivity(forget);
			break;
		case R.id.weixin_login:// 微信登录
			// 登录
			dialog = new CustomProgressDialog(this, false);
			dialog.show();
			// The dialog stays open after WXLogin returns, because nothing in that method waits
			// for a reply.
			WXLogin();
			break;
		case R.id.qq_login:// qq登录
			dialog = new CustomProgressDialog(this, false);
			dialog.show();
			// QQlogin either starts SDK authorization or, with a valid session, goes straight to
			// fetching user info.
			QQlogin();
			break;
		}
	}

	/**
	 * Used both for the login call and for forwarding results in onActivityResult, so both routes
	 * end in initLoginID.
	 */
	private IUiListener qqListener = new BaseUiListener() {
		@Override
		protected void doComplete(JSONObject values) {
			initLoginID(values);
		}
	};

	private void QQlogin() {
		// An expired or absent session needs full authorization; a valid one reuses the openid
		// held by the QQ token.
		if (!mTencent.isSessionValid()) {
			mTencent.login(this, "all", qqListener);
		} else {// QQ授权仍有效，直接获取用户信息登录
			openId = mTencent.getQQToken().getOpenId();
			getuserInfo();
		}
	}

	/**
	 * Filters out null or empty responses before handing a JSONObject to doComplete, which
	 * subclasses override.
	 */
	private class BaseUiListener implements IUiListener {

		@Override
		public void onComplete(Object response) {
			if (null == response) {
				Util.showResultDialog(LoginActivity.this, "返回为空", "登录失败");
				return;
			}
			// An empty JSONObject, length 0, is treated the same as a null response.
			JSONObject jsonResponse = (JSONObject) response;
			if (null != jsonResponse && jsonResponse.length() == 0) {
				Util.showResultDialog(LoginActivity.this, "返回为空", "登录失败");
				return;
			}
			doComplete(jsonResponse);
		}

		/**
		 * Does nothing by default; qqListener overrides it to read the login fields.
		 */
		protected void doComplete(JSONObject values) {

		}

		@Override
		public void onError(UiError e) {
			dialog.dismiss();
			Util.showResultDialog(LoginActivity.this, e.errorMessage, "登录失败");
		}

		@Override
		public void onCancel() {
			dialog.dismiss();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// QQ登录和接口调用的请求码
		if (requestCode == 11101 || requestCode == 10102) {
			// Hands the returned result to the Tencent SDK, which then calls qqListener; without
			// this forwarding the QQ login result from the other screen is not processed here.
			Tencent.onActivityResultData(requestCode, resultCode, data,
					qqListener);
		}
	}

	private void initLoginID(JSONObject jsonObject) {
		try {
			// A non-zero "ret" ends the attempt with only the dialog dismissed and no message.
			int ret = jsonObject.getInt("ret");
			if (ret != 0) {
				dialog.dismiss();
				return;
			}
			String token = jsonObject.getString("access_token");
			String expires = jsonObject.getString("expires_in");
			openId = jsonObject.getString("openid");
			Log.i("qqLOGIN==>", "openid=" + openId);
			// The openid and token must be set on mTencent first, because getuserInfo builds
			// UserInfo from mTencent.getQQToken().
			mTencent.setOpenId(openId);
			mTencent.setAccessToken(token, expires);
			getuserInfo();
		} catch (JSONException e) {
			// A missing field only prints the stack trace, so the dialog stays open.
			e.printStackTrace();
		}

	}

	private void getuserInfo() {
		userInfo = new UserInfo(this, mTencent.getQQToken());
		userInfo.getUserInfo(qqUserInfoListener);
	}

	private String userName;
	private String headImgUrl;
	private IUiListener qqUserInfoListener = new IUiListener() {

		@Override
		public void onComplete(Object response) {
			try {
				JSONObject jsonObject = (JSONObject) response;
				Log.i("=qq userinfo=>", jsonObject.toString());
				// The nickname is URL-encoded as UTF-8 before it is sent to the server.
				userName = jsonObject.getString("nickname");
				userName = URLEncoder.encode(userName, "utf-8");
				headImgUrl = jsonObject.getString("figureurl_qq_2");

				// The HTTP helpers here return their result directly, so they run on a new thread
				// rather than the UI thread.
				new Thread(new Runnable() {
					@Override
					public void run() {
						String type = "qq";
						// The openid and login type "qq" are stored before either request, whether
						// or not the login succeeds.
						SPUtils.put(LoginActivity.this, "openId", openId);
						SPUtils.put(LoginActivity.this, "type", type);
						// First tries to log in an existing temporary user by openid; null means
						// no account came back.
						res = HttpUtil
								.httpsPost(
										LoginActivity.this,
										"https://app.sample.example/app/tempuser/loginTempUser.json",
										openId, type);// 返回登录信息
						String mainFlag = getIntent().getStringExtra(
								"mainFlag");
						if (res != null) {
							HttpUtil.saveParm(context, res);
							if (!TextUtils.isEmpty(mainFlag)) {
								Intent intent = new Intent(LoginActivity.this,
										LaunchActivity.class);
								intent.putExtra("downloadVersionUrl", "");
								startActivity(intent);
							}
							finish();
						} else{
							
							// Falls back to creating the temporary user with the openid, encoded
							// nickname and head image URL, which also returns the user data.
							res = HttpUtil.postUserInfo(LoginActivity.this,
									"https://app.sample.example/app/tempuser/addTempUser.json",
									openId, type, userName, headImgUrl);//参数表示qq登录，保存用户信息到数据库中,返回用户数据保存到本地
							if (res == null) {// 保存失败
								// The failure message is posted to the UI thread with no delay,
								// since this code runs on the worker thread.
								ThreadUtil.runInUIThread(new Runnable() {
									public void run() {
										dialog.dismiss();
										T.show(LoginActivity.this, R.string.net_req_failed, Toast.LENGTH_LONG);
									}
								}, 0);
								return;
							}
							// The QQ head image URL is set on the bean before saving.
							res.setHeadimgurl(headImgUrl);
							HttpUtil.saveParm(context, res);
							if (!TextUtils.isEmpty(mainFlag)) {
								Intent intent = new Intent(LoginActivity.this,
										LaunchActivity.class);
								intent.putExtra("downloadVersionUrl", "");
								startActivity(intent);
							}
							finish();
						}
					}
				}).start();

			} catch (Exception e) {
				e.printStackTrace();
				dialog.dismiss();
			}

		}

		@Override
		public void onError(UiError uiError) {
			dialog.dismiss();
		}

		@Override
		public void onCancel() {
			dialog.dismiss();
		}
	};

	/**
	 * 登录获取微信的code
	 */
	private void WXLogin() {
		// The API object is created and registered with the app id on every WeChat click and kept
		// in the static field.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		api.registerApp("YOUR_WECHAT_APP_ID");

		/**
		 * 调用openApi获取微信授权编码
		 */
		SendAuth.Req req = new SendAuth.Req();
		// The "snsapi_userinfo" scope asks for access to the user's profile, not only a login
		// code.
		req.scope = "snsapi_userinfo";
		req.state = "rrtfdgdg";
		api.sendReq(req);
	}

	@Override
	public void onBackPressed() {
		T.showDevelop(this, "back", Toast.LENGTH_LONG);
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Pairs with registerReceiver in initView, so the receiver does not outlive this page.
		if (wxCancelLoginbroadcast != null) {
			unregisterReceiver(wxCancelLoginbroadcast);
		}
		// Dismisses any progress dialog still showing so it does not outlive the page.
		if (dialog != null)
			dialog.dismiss();
	}

	class WxCancelLoginbroadcast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Only the two registered actions arrive here; the login action dismisses the dialog
			// only when "isCancel" is true.
			if (action.equals("com.72change.login")) {
				isCancel = intent.getBooleanExtra("isCancel", false);
				if (isCancel)
					dialog.dismiss();
				// The received intent, with its extras, is redirected to LaunchActivity and
				// started in both the cancelled and the completed case, then this page finishes.
				intent.setClass(LoginActivity.this, LaunchActivity.class);
				startActivity(intent);
				finish();
			} else if (action.equals("com.72change.exitLoginPage")) {
				// The exit action closes the page after a 1000 ms delay on the UI thread.
				ThreadUtil.runInUIThread(new Runnable() {
					
					@Override
					public void run() {
						finish();
					}
				}, 1000);
			}
		}

	}
}
