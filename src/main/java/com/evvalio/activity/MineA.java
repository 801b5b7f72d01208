/*
 * Shows the user's profile header and menu entries, and refreshes them each time the screen
 * resumes. getData decides whether a user is logged in from the stored TOKEN. Without a token, the
 * header shows placeholders. With one, the stored name and avatar appear at once, and postRequest
 * fetches the user's info by UserId to update the avatar. The token read there is kept in a field,
 * and onClick uses it to send every menu entry except settings to the login screen when no user is
 * logged in.
 */
package com.evvalio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvalio.activitysub.LoginActivity;
import com.evvalio.activitysub.MineCenterA;
import com.evvalio.activitysub.MyCommentA;
import com.evvalio.activitysub.MyDynamicsA;
import com.evvalio.activitysub.MyFavoriteA;
import com.evvalio.activitysub.SettingSubA;
import com.evvalio.bean.UserBean;
import com.evvalio.net.URLManage;
import com.evvalio.utils.BitmapUtils;
import com.evvalio.utils.ImageLoaderManager;
import com.evvalio.utils.SPUtils;
import com.evvalio.utils.T;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zenlabex.ar.R;

import org.apache.http.Header;
import org.json.JSONObject;

public class MineA extends Activity implements View.OnClickListener {

	/**
	 * Set on each resume by getData; an empty value means logged out.
	 */
	private String token;
	/**
	 * Avatar URL, set only in postRequest's callback; the url inside getData is a separate local
	 * variable that shadows it.
	 */
	private String url;
	private TextView name_tv;
	private TextView rank_tv;
	private TextView point_tv;
	private TextView rank_num;
	private TextView point_num;
	private ImageView icon_iv;

	private RelativeLayout rl_comments;
	private RelativeLayout rl_news;
	private RelativeLayout rl_setting;
	private RelativeLayout rl_favorite;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mine_layout);
		initView();
	}

	private void initView() {
		name_tv = (TextView) findViewById(R.id.name_tv);
		rank_tv = (TextView) findViewById(R.id.rank_tv);
		point_tv = (TextView) findViewById(R.id.point_tv);
		rank_num = (TextView) findViewById(R.id.rank_num);
		point_num = (TextView) findViewById(R.id.point_num);
		icon_iv = (ImageView) findViewById(R.id.icon_iv);
		icon_iv.setOnClickListener(this);
		rl_setting = (RelativeLayout) findViewById(R.id.rl_setting);
		rl_setting.setOnClickListener(this);
		rl_news = (RelativeLayout) findViewById(R.id.rl_news);
		rl_news.setOnClickListener(this);
		rl_comments = (RelativeLayout) findViewById(R.id.rl_comments);
		rl_comments.setOnClickListener(this);
		rl_favorite = (RelativeLayout) findViewById(R.id.rl_favorite);
		rl_favorite.setOnClickListener(this);

	}

	@Override
	protected void onResume() {
		// Reloading here rather than in onCreate refreshes the header whenever the screen comes
		// back to the front, for example after login.
		getData();
		super.onResume();
	}

	/**
	 * 获取数据
	 */
	private void getData() {
		token = (String) SPUtils.get(this, "TOKEN", "");
		// Empty or missing token: placeholder texts, counts hidden and the default photo.
		if (TextUtils.isEmpty(token)) {
			name_tv.setText(R.string.no_login);
			rank_tv.setText(R.string.rank);
			point_tv.setText(R.string.point);
			rank_num.setVisibility(View.GONE);
			point_num.setVisibility(View.GONE);
			icon_iv.setImageResource(R.drawable.photo_img);
		} else {
			String userId_str = (String) SPUtils.get(this, "UserId", "");
			String username = (String) SPUtils.get(this, "userName", "");
			String url = (String) SPUtils.get(this, "headimgurl", "");
			// 相对路径补全为图片服务器地址
			if (!TextUtils.isEmpty(url) && !url.contains("http://resource.example") && !url.contains("http")) {
				url = "http://resource.example" + url;
			}
			name_tv.setText(username);
			rank_num.setVisibility(View.VISIBLE);
			point_num.setVisibility(View.VISIBLE);
			// The stored avatar is shown before the request finishes; an empty one falls back to
			// the default photo.
			if (!TextUtils.isEmpty(url)) {
				ImageLoaderManager.imageLoader.displayImage(url, icon_iv,
						BitmapUtils.getDisplayImageOptions(R.drawable.photo_img));
			} else {
				icon_iv.setImageResource(R.drawable.photo_img);
			}
			// Integer.valueOf throws NumberFormatException unless the stored UserId is a decimal
			// integer string, so a stored token must come with a numeric UserId.
			int userId = Integer.valueOf(userId_str);
			postRequest(userId);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.icon_iv:
			// Protected entries open their screen only when the token is non-empty; otherwise they
			// open LoginActivity.
			if (!TextUtils.isEmpty(token)) {
				Intent intent = new Intent(this,MineCenterA.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(this,LoginActivity.class);
				startActivity(intent);
			}

			break;
		case R.id.rl_news:
			if (!TextUtils.isEmpty(token)) {
				Intent intent = new Intent(this,MyDynamicsA.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(this,LoginActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.rl_comments:
			if (!TextUtils.isEmpty(token)) {
				Intent intent = new Intent(this,MyCommentA.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(this,LoginActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.rl_favorite:
			if (!TextUtils.isEmpty(token)) {
				Intent intent = new Intent(this,MyFavoriteA.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(this,LoginActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.rl_setting:
			// Settings opens whatever the login state.
			Intent intent = new Intent(this,SettingSubA.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	private void postRequest(int userId) {
		// 获取用户信息
		URLManage.userInfoReq(userId, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String responseString) {
				super.onSuccess(statusCode, headers, responseString);
				System.out.println("=Mine=Request=>" + responseString.toString());
				Gson gson = new Gson();
				UserBean res = gson.fromJson(responseString, UserBean.class);
				// Gson returns null for an empty body, and then nothing on screen changes.
				if (res != null) {
					// When wxflag is stored as wxflag, the stored headimgurl is kept. Otherwise
					// the URL is the image server prefix plus the reply's small image path, and it
					// is written back to storage for the next getData.
					if (SPUtils.get(MineA.this, "wxflag", "").toString()
							.equals("wxflag")) {
						url = SPUtils.get(MineA.this, "headimgurl", "")
								.toString();
					} else {
						url = "http://resource.example" + res.getSmallImgUrl();
						SPUtils.put(MineA.this, "headimgurl", url);
					}
					T.showDevelop(MineA.this, "url==>" + url, Toast.LENGTH_LONG);
					// A URL built from the reply always has the prefix, so only the stored value
					// can reach the default photo branch.
					if (!TextUtils.isEmpty(url)) {
						ImageLoaderManager.imageLoader.displayImage(url,
								icon_iv, BitmapUtils
										.getDisplayImageOptions(R.drawable.photo_img));
					} else {
						icon_iv.setImageResource(R.drawable.photo_img);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				// On failure, the avatar set by getData stays and only a toast is shown.
				super.onFailure(statusCode, headers, throwable, errorResponse);
				Toast.makeText(MineA.this, R.string.net_req_failed,
						Toast.LENGTH_SHORT).show();
			}
		});
	}
}
