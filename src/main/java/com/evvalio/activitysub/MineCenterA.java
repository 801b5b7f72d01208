/*
 * Shows the logged-in user's saved profile and lets them change name, mobile and password. Fields
 * and avatar are filled at creation from values saved through SPUtils. The two buttons send
 * separate requests keyed by the userId read once in onCreate. A successful profile change writes
 * the new name and mobile back to the same keys; a successful password change only clears the two
 * password fields.
 */
package com.evvalio.activitysub;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evvalio.activity.BaseActivity;
import com.evvalio.bean.BaseBean;
import com.evvalio.net.URLManage;
import com.evvalio.utils.BitmapUtils;
import com.evvalio.utils.EditTxtUtil;
import com.evvalio.utils.ImageLoaderManager;
import com.evvalio.utils.SPUtils;
import com.evvalio.utils.T;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zenlabex.ar.R;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 个人中心：显示已保存的用户，修改昵称、手机号和密码
 */
public class MineCenterA extends BaseActivity implements View.OnClickListener {
	private EditText name_et, mobile_et, old_pwd, new_pwd;
	/**
	 * Parsed once from the saved "UserId" in onCreate; both requests send it.
	 */
	private int userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_center);
		((TextView) findViewById(R.id.title)).setText(R.string.title_mine_center);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.save_tv).setOnClickListener(this);
		findViewById(R.id.modify_pwd_tv).setOnClickListener(this);
		name_et = (EditText) findViewById(R.id.name_et);
		mobile_et = (EditText) findViewById(R.id.mobile_et);
		old_pwd = (EditText) findViewById(R.id.old_pwd);
		new_pwd = (EditText) findViewById(R.id.new_pwd);
		userId = Integer.valueOf((String) SPUtils.get(this, "UserId", ""));
		name_et.setText((String) SPUtils.get(this, "userName", ""));
		mobile_et.setText((String) SPUtils.get(this, "userMobile", ""));
		// "headimgurl" wins over "userLogo": the second key is read only when the first is empty.
		// With both empty, the default photo is shown.
		String url = (String) SPUtils.get(this, "headimgurl", "");
		if (TextUtils.isEmpty(url)) {
			url = (String) SPUtils.get(this, "userLogo", "");
		}
		ImageView head_iv = (ImageView) findViewById(R.id.head_iv);
		if (TextUtils.isEmpty(url)) {
			head_iv.setImageResource(R.drawable.photo_img);
		} else {
			// A value not starting with "http" is treated as a server path and gets the image host
			// prefixed, so "/a/b.jpg" becomes the host followed by "/a/b.jpg".
			if (!url.startsWith("http")) {
				url = "http://resource.example" + url;
			}
			ImageLoaderManager.imageLoader.displayImage(url, head_iv,
					BitmapUtils.getDisplayImageOptions(R.drawable.photo_img));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.save_tv:
			String name = name_et.getText().toString().trim();
			String mobile = mobile_et.getText().toString().trim();
			// Both name and mobile are required. Unlike the forgot-password screen, the mobile
			// format is not checked here.
			if (TextUtils.isEmpty(name) || TextUtils.isEmpty(mobile)) {
				T.showShort(this, R.string.input_notnull);
			} else {
				modifyInfoReq(name, mobile);
			}
			break;
		case R.id.modify_pwd_tv:
			String old_str = old_pwd.getText().toString().trim();
			String new_str = new_pwd.getText().toString().trim();
			// Only the new password's length is checked here. The old one is sent as typed and
			// judged by the server.
			if (EditTxtUtil.isPwdLength(new_str)) {
				modifyPwdReq(old_str, new_str);
			} else {
				T.showShort(this, R.string.pwd_error);
			}
			break;
		}
	}

	private void modifyInfoReq(final String name, final String mobile) {
		URLManage.modifyUserInfoReq(userId, name, mobile, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseBody) {
				super.onSuccess(statusCode, headers, responseBody);
				BaseBean res = new Gson().fromJson(responseBody, BaseBean.class);
				if (res != null && "succ".equals(res.getResCode())) {
					// The stored values change only after "succ". A failed request leaves the
					// stored name and mobile unchanged, while the edited text stays in the fields.
					SPUtils.put(MineCenterA.this, "userName", name);
					SPUtils.put(MineCenterA.this, "userMobile", mobile);
					T.show(MineCenterA.this, R.string.modify_info_succ, Toast.LENGTH_LONG);
				} else {
					T.show(MineCenterA.this, R.string.modify_info_fail, Toast.LENGTH_LONG);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, e, errorResponse);
				Toast.makeText(MineCenterA.this, R.string.net_req_failed, Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void modifyPwdReq(String old_str, String new_str) {
		URLManage.modifyUserPwdReq(userId, old_str, new_str, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseBody) {
				super.onSuccess(statusCode, headers, responseBody);
				BaseBean res = new Gson().fromJson(responseBody, BaseBean.class);
				if (res != null && "succ".equals(res.getResCode())) {
					// Clearing both fields keeps the passwords off the screen once the change has
					// gone through.
					old_pwd.setText("");
					new_pwd.setText("");
					T.show(MineCenterA.this, R.string.modify_pwd_succ, Toast.LENGTH_LONG);
				} else {
					// Any answer other than "succ" is shown as a wrong old password, whatever the
					// server's reason.
					T.show(MineCenterA.this, R.string.old_pwd_error, Toast.LENGTH_LONG);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, e, errorResponse);
				Toast.makeText(MineCenterA.this, R.string.net_req_failed, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
