/*
 * Settings screen that clears local data, opens the feedback and about screens, checks for a new
 * version and logs out. Logout ends a valid Tencent QQ session, blanks the stored openId and type,
 * then sends the stored TOKEN to the server and clears the user keys only when the reply code is
 * "succ". The version check sends a fixed app key with the installed versionName; a positive
 * ifUpdate opens an UpdateDialog whose first button downloads the APK to external storage and
 * opens it with the system installer.
 */
package com.evvalio.activitysub;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvalio.activity.BaseActivity;
import com.evvalio.bean.BaseBean;
import com.evvalio.bean.UpdateVersionBean;
import com.evvalio.inter.IDialogCancelListener;
import com.evvalio.net.URLManage;
import com.evvalio.utils.DataCleanManager;
import com.evvalio.utils.DialogUtils;
import com.evvalio.utils.SPUtils;
import com.evvalio.utils.T;
import com.evvalio.widget.UpdateDialog;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zenlabex.ar.R;
import com.tencent.tauth.Tencent;

import java.io.File;

import org.apache.http.Header;
import org.json.JSONObject;

public class SettingSubA extends BaseActivity implements View.OnClickListener {
	private ImageView iv_back;
	private TextView tv_title;
	private RelativeLayout clear_rl, version_update_rl,feedback_rl,about_rl;
	private RelativeLayout logout;
	private String token;
	public Tencent mTencent;
	private UpdateDialog dialog;
	private Dialog pd = null;
	/**
	 * Request code passed to startActivityForResult when the downloaded APK is handed to the
	 * installer.
	 */
	private static final int CANCEL_INSTALL = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_sub);
		initView();
		// Read once at creation; an empty or missing TOKEN (default "") hides the logout row.
		token = (String) SPUtils.get(this, "TOKEN", "");
		if (TextUtils.isEmpty(token)) {
			logout.setVisibility(View.GONE);
		}
	}

	private void initView() {
		// The Tencent instance is made per screen and is used only by QQLogout.
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
		pd = DialogUtils.createLoadingDialog(this);
		logout = (RelativeLayout) findViewById(R.id.logout);
		logout.setOnClickListener(this);
		tv_title = (TextView) findViewById(R.id.title);
		tv_title.setText(R.string.setting);
		tv_title.setTextColor(Color.WHITE);
		tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		iv_back = (ImageView) findViewById(R.id.back);
		iv_back.setOnClickListener(this);
		clear_rl = (RelativeLayout) findViewById(R.id.clear);
		clear_rl.setOnClickListener(this);
		version_update_rl = (RelativeLayout) findViewById(R.id.version_update);
		version_update_rl.setOnClickListener(this);
		feedback_rl = (RelativeLayout) findViewById(R.id.rl_feedback);
		feedback_rl.setOnClickListener(this);
		about_rl = (RelativeLayout) findViewById(R.id.about_rl);
		about_rl.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.clear:
			DataCleanManager.cleanSharedPreference(this);
			DataCleanManager.cleanExternalCache(this);
			DataCleanManager.cleanInternalCache(this);
			DataCleanManager.cleanFiles(this);
			T.show(this, R.string.clear_cache_succ, Toast.LENGTH_LONG);
			break;
		case R.id.rl_feedback:
			Intent feedbackIntent = new Intent(this,FeedBackA.class);
			startActivity(feedbackIntent);
			break;
		case R.id.about_rl:
			Intent aboutIntent = new Intent(this,AboutA.class);
			startActivity(aboutIntent);
			break;
		case R.id.version_update:
			// Sends a fixed app key; the reply decides whether the update dialog appears.
			updateVersionReq("zenlabex");
			break;
		case R.id.logout:

			if (!QQLogout()) {
				QQLogout();
			}

			// TOKEN is read again at click time rather than taken from the field set in onCreate.
			String token = (String) SPUtils.get(this, "TOKEN", "");
			// openId and type are blanked before the server answers, so they are cleared even if
			// the logout request fails.
			SPUtils.put(this, "openId", "");
			SPUtils.put(this, "type", "");
			T.showDevelop(this, "=====>"+token, Toast.LENGTH_LONG);
			DialogUtils.showProgressDialog(pd);
			postRequest(token);
			break;
		}

	}

	/**
	 * Returns true only when a valid session existed and was logged out.
	 */
	private boolean QQLogout() {
		boolean isOut = false;
		if (mTencent.isSessionValid()) {
			mTencent.logout(this);
			isOut = true;
		}
		return isOut;
	}

	private void postRequest(String token) {
		URLManage.logoutReq(token, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String responseBody) {
				super.onSuccess(statusCode, headers, responseBody);
				System.out.println("=setting logout=Request==>"+ responseBody.toString());
				Gson gson = new Gson();
				BaseBean res = gson.fromJson(responseBody, BaseBean.class);
				if(res!=null){
					  if("succ".equals(res.getResCode())){
							DialogUtils.dismissProgressDialog(pd);
							T.show(SettingSubA.this, R.string.logout_succ, Toast.LENGTH_LONG);
							// User data is cleared only on "succ"; any other code keeps TOKEN, yet
							// the screen still closes in both cases.
							clearParm();
						}else{
							DialogUtils.dismissProgressDialog(pd);
							T.show(SettingSubA.this, R.string.err, Toast.LENGTH_LONG);
						}
						SettingSubA.this.finish();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,Throwable e, JSONObject errorResponse) {
				   super.onFailure(statusCode, headers, e, errorResponse);
				   // The loading dialog shown in onClick is dismissed on network failure too.
				   DialogUtils.dismissProgressDialog(pd);
				   Toast.makeText(SettingSubA.this, R.string.net_req_failed, Toast.LENGTH_SHORT).show();
			}

		});

	}

	/**
	 * Overwrites each user key with an empty string rather than removing it, so later reads get ""
	 * instead of their defaults.
	 */
	protected void clearParm() {
		SPUtils.put(this, "TOKEN", "");
		SPUtils.put(this, "UserId", "");
		SPUtils.put(this, "userName", "");
		SPUtils.put(this, "userMobile", "");
		SPUtils.put(this, "userLevel", "");
		SPUtils.put(this, "userScore", "");
		SPUtils.put(this, "userSex", "");
		SPUtils.put(this, "userAccount", "");
		SPUtils.put(this, "userLogo", "");
		SPUtils.put(this, "headimgurl", "");
		System.out.println("==settingsub ==userid=>"+ SPUtils.get(this, "UserId", "").toString());
	}

	// 更新版本
	private void updateVersionReq(String appKey) {
		// versionName of this package, or "" if the lookup fails.
		String version = getVersion();
		URLManage.updateVersionReq(appKey, version, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,String responseBody) {
				super.onSuccess(statusCode, headers, responseBody);
				System.out.println("=setting_version=Request==>"+ responseBody.toString());
				Gson gson = new Gson();
				   UpdateVersionBean res = gson.fromJson(responseBody, UpdateVersionBean.class);
				   if(res!=null){
					   int ifUpdate;
					   String desc= "优化并且修复部分功能";
					   // The reply must carry a result object; ifUpdate of 0 or below does nothing
					   // and shows no message.
					   ifUpdate = res.getResult().getIfUpdate();
					   final String url = res.getResult().getUpdateUrl();
					   if(ifUpdate>0){
						   showDialoge(url,desc);
					   }
				   }
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,Throwable e, JSONObject errorResponse) {
			    super.onFailure(statusCode, headers, e, errorResponse);
			    Toast.makeText(SettingSubA.this, R.string.net_req_failed, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * The cancel listener downloads only for btn_tag 0; any other tag just lets the dialog close.
	 */
	protected void showDialoge(final String url,String desc) {
		dialog = new UpdateDialog(this, Html.fromHtml(desc).toString(), "更新",
				new IDialogCancelListener() {
					@Override
					public void onDialogCancel(int btn_tag) {
						if (btn_tag == 0) {
							download(url);
						}
					}
				}, R.style.dialog);

		// Consumes every key event, so the back key cannot dismiss the update dialog.
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
				return true;
			}
		});
		dialog.show();
	}

	private String getVersion() {
		String version = "";
		try {
			PackageManager pm = getPackageManager();
			PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
			version = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}
	 @Override
		public void onBackPressed() {
			 T.showDevelop(this, "back", Toast.LENGTH_LONG);
			super.onBackPressed();
		}
	 
	 
	 private void download(String url) {
			String state = Environment.getExternalStorageState();// 判断是否存在sd卡
			// The download runs only when external storage is mounted; otherwise a toast is shown.
			if (state.equals(Environment.MEDIA_MOUNTED)) {
				String target = Environment.getExternalStorageDirectory()
						+ "/72change.apk";
				HttpUtils utils = new HttpUtils();
				utils.download(url, target, new RequestCallBack<File>() {
					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
						super.onLoading(total, current, isUploading);
					}

					@Override
					public void onSuccess(ResponseInfo<File> responseInfo) {
						System.out.println("下载成功");
						// Opens the saved file with ACTION_VIEW and the APK MIME type so the
						// system installer handles it; NEW_TASK starts it in its own task.
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.addCategory(Intent.CATEGORY_DEFAULT);
						intent.setDataAndType(Uri.fromFile(responseInfo.result),
								"application/vnd.android.package-archive");
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivityForResult(intent, CANCEL_INSTALL);
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// A failed download only shows a toast; the dialog is not shown again.
						Toast.makeText(SettingSubA.this, "下载失败", Toast.LENGTH_LONG).show();
					}
				});
			} else {
				Toast.makeText(this, "你没有SD卡", Toast.LENGTH_LONG).show();
			}
		}
}
