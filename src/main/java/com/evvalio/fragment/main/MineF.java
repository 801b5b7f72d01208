/*
 * Shows the user's own page: avatar, name, rank and points, plus rows leading to the profile,
 * settings and other user screens. On each onResume, getData reads the saved token; without one it
 * shows the logged-out state, and with one it shows the cached name and avatar and calls
 * postRequest to load user info. The request callback may replace the avatar and save its URL for
 * the next resume. onClick reads the token field that getData last loaded, so each tap picks
 * between the target screen and login by the state at the last resume.
 */
package com.evvalio.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * 我的
 */
public class MineF extends Fragment implements View.OnClickListener{

	/**
	 * The one shared instance, kept in a static field for the life of the process; getInstance
	 * creates it on first call.
	 */
	private static MineF instance;
	/**
	 * 根视图
	 */
	private View view;
	/**
	 * 头像
	 */
	private ImageView icon_iv;
	/**
	 * 用户名
	 */
	private TextView name_tv;
	/**
	 * 排名
	 */
	private TextView rank_tv;
	/**
	 * 积分
	 */
	private TextView point_tv;
	/**
	 * 排名数值
	 */
	private TextView rank_num;
	/**
	 * 积分数值
	 */
	private TextView point_num;
	/**
	 * 系统设置
	 */
	private RelativeLayout rl_setting;
	/**
	 * 我的动态
	 */
	private RelativeLayout rl_news;
	/**
	 * 我的评论
	 */
	private RelativeLayout rl_comments;
	/**
	 * 我的收藏
	 */
	private RelativeLayout rl_favorite;
	/**
	 * url-imgUrl
	 */
	private String url;
	/**
	 * 令牌
	 */
	private String token;

	/**
	 * Synchronized so two threads calling at once cannot each create an instance; every later call
	 * returns the same object.
	 */
	public static synchronized MineF getInstance(){
		if(instance == null){
			instance = new MineF();
			return instance;
		}
		return instance;
	}

	/* (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		view = inflater.inflate(R.layout.mine_layout, container, false);
		initView();
		return view;
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		name_tv = (TextView) view.findViewById(R.id.name_tv);
		rank_tv = (TextView) view.findViewById(R.id.rank_tv);
		point_tv = (TextView) view.findViewById(R.id.point_tv);
		rank_num = (TextView) view.findViewById(R.id.rank_num);
		point_num = (TextView) view.findViewById(R.id.point_num);
		
		icon_iv = (ImageView) view.findViewById(R.id.icon_iv);
		icon_iv.setOnClickListener(this);
		rl_setting = (RelativeLayout) view.findViewById(R.id.rl_setting);
		rl_setting.setOnClickListener(this);
		rl_news = (RelativeLayout) view.findViewById(R.id.rl_news);
		rl_news.setOnClickListener(this);
		rl_comments = (RelativeLayout) view.findViewById(R.id.rl_comments);
		rl_comments.setOnClickListener(this);
		rl_favorite = (RelativeLayout) view.findViewById(R.id.rl_favorite);
		rl_favorite.setOnClickListener(this);
		
		// The news, favorite and comments rows are hidden, so although they keep their click
		// listeners they cannot be tapped.
		rl_news.setVisibility(View.GONE);
		rl_favorite.setVisibility(View.GONE);
		rl_comments.setVisibility(View.GONE);
	}
	
	@Override
	public void onResume() {
		// Runs getData on each return to this fragment, so a login or logout made in another
		// screen shows up here.
		getData();
		super.onResume();
	}

	/**
	 * 获取数据
	 */
	private void getData() {
		// An empty or missing token means logged out; the value stays in the field for onClick.
		token = (String) SPUtils.get(getActivity(), "TOKEN", "");
		if(TextUtils.isEmpty(token)){
			// Logged-out view: default labels, hidden numbers and the default avatar, undoing
			// anything shown for an earlier login.
			name_tv.setText(R.string.no_login);
			rank_tv.setText(R.string.rank);
			point_tv.setText(R.string.point);
			rank_num.setVisibility(View.GONE);
			point_num.setVisibility(View.GONE);
			icon_iv.setImageResource(R.drawable.photo_img);
		}else{
			//登录后，获取缓存头像
			String userId_str = (String) SPUtils.get(getActivity(), "UserId", "");
			String username = (String) SPUtils.get(getActivity(), "userName", "");
			String url = (String) SPUtils.get(getActivity(), "headimgurl", "");
			// A stored value without "http" is taken as a path on the resource host and gets that
			// host prefixed; a full URL is used as stored. For example, a stored "/a.png" becomes
			// the host followed by "/a.png".
			if(!url.contains("http://resource.app.example") && !url.contains("http")){
				url = "http://resource.app.example"+url;
			}
			name_tv.setText(username);
			rank_num.setVisibility(View.VISIBLE);
			point_num.setVisibility(View.VISIBLE);
			if(!TextUtils.isEmpty(url)){
				ImageLoaderManager.imageLoader.displayImage(url, icon_iv, BitmapUtils.getDisplayImageOptions(R.drawable.photo_img));
			}else{
				icon_iv.setImageResource(R.drawable.photo_img);
			}
			// UserId must hold a decimal integer whenever a token is stored, since Integer.valueOf
			// throws NumberFormatException on anything else, the empty string included.
			postRequest(Integer.valueOf(userId_str).intValue());
		}
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// The avatar and the three list rows open their screen when a token is present and the
		// login screen otherwise; settings opens without any check.
		switch (v.getId()) {
		case R.id.icon_iv://个人中心设置
			if(!TextUtils.isEmpty(token)){
				Intent intent = new Intent(getActivity(), MineCenterA.class);
				startActivity(intent);
			}else{
				Intent intent = new Intent(getActivity(), LoginActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.rl_news://我的动态
			if(!TextUtils.isEmpty(token)){
				Intent intent = new Intent(getActivity(), MyDynamicsA.class);
				startActivity(intent);
			}else{
				Intent intent = new Intent(getActivity(), LoginActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.rl_comments://我的评论
			if(!TextUtils.isEmpty(token)){
				Intent intent = new Intent(getActivity(), MyCommentA.class);
				startActivity(intent);
			}else{
				Intent intent = new Intent(getActivity(), LoginActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.rl_favorite://我的收藏
			if(!TextUtils.isEmpty(token)){
				Intent intent = new Intent(getActivity(), MyFavoriteA.class);
				startActivity(intent);
			}else{
				Intent intent = new Intent(getActivity(), LoginActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.rl_setting://设置
			Intent intent = new Intent(getActivity(), SettingSubA.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 用户信息Req
	 */
	private void postRequest(int userId) {
		// The reply arrives later through this handler, after getData has already drawn the cached
		// avatar, so a success can replace it.
		URLManage.userInfoReq(userId, new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String responseBody) {
				super.onSuccess(statusCode, headers, responseBody);
				System.out.println("=Mine=Request=>" + responseBody.toString());
				Gson gson = new Gson();
				// A null parse result, as for an empty body, leaves the view as getData drew it.
				UserBean res = gson.fromJson(responseBody, UserBean.class);
				if(res != null){
					// When "wxflag" is stored as "wxflag", the saved avatar URL is kept; otherwise
					// the URL is built from the reply's small image path and saved, so the next
					// getData can show it before any reply comes.
					if(SPUtils.get(getActivity(), "wxflag", "").toString().equals("wxflag")){
						url = SPUtils.get(getActivity(), "headimgurl", "").toString();
					}else{
						url = "http://resource.app.example"+res.getSmallImgUrl();
						SPUtils.put(getActivity(), "headimgurl", url);
					}
					T.showDevelop(getActivity(), "url==>"+url, Toast.LENGTH_LONG);
					if(!TextUtils.isEmpty(url)){
						ImageLoaderManager.imageLoader.displayImage(url, icon_iv, BitmapUtils.getDisplayImageOptions(R.drawable.photo_img));
					}else{
						icon_iv.setImageResource(R.drawable.photo_img);
					}
				}
			}
	
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable error, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, error, errorResponse);
				// A failed request only shows a toast; the name and avatar drawn by getData stay
				// as they are.
				Toast.makeText(getActivity(), R.string.net_req_failed, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
