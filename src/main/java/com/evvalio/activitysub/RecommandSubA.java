/*
 * Shows the detail page for one AR item picked by the "id" intent extra, and lets the user like
 * it, comment on it, mark or unmark it as a favorite, share it and launch it. onCreate binds the
 * views, then initData sends the detail and comment requests through URLManage, whose callbacks
 * fill the views on success. initData also starts a worker thread that asks the server whether the
 * item is already a favorite, stores the answer in isCheck and posts message 0 to the handler so
 * the filled icon is shown. Login state comes from the "TOKEN" and "UserId" values in SPUtils, and
 * an empty token sends play, favorite and write clicks to the login screen. The static fields
 * name, desc, big_url and url carry the last loaded detail into the static showShare.
 */
package com.evvalio.activitysub;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;

import com.evvalio.activity.BaseActivity;
import com.evvalio.adapter.CommentAdapter;
import com.evvalio.adapter.CommentItemAdapter;
import com.evvalio.bean.BaseBean;
import com.evvalio.bean.CommentBean;
import com.evvalio.bean.CommentItemBean;
import com.evvalio.bean.RecommendDetailBean;
import com.evvalio.net.URLManage;
import com.evvalio.utils.BitmapUtils;
import com.evvalio.utils.ImageLoaderManager;
import com.evvalio.utils.KeyBoardUtils;
import com.evvalio.utils.SPUtils;
import com.evvalio.utils.T;
import com.evvalio.utils.XLog;
import com.google.gson.Gson;
import com.renrinor.utils.unity.SDKUtil;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.message.sample.LaunchActivity;
import com.zenlabex.ar.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class RecommandSubA extends BaseActivity implements View.OnClickListener {
	private ImageView iv_back;
	private TextView tv_title;

	private TextView tv_share;
	private TextView tv_play;
	private ImageView tv_favorite;
	private ListView lv;
	private ImageView ar_pic;
	private TextView ar_name, ar_desc;
	private TextView agree_tv, oppose_tv;
	private RecommendDetailBean bean;
	private CommentAdapter adapter;
	private CommentItemAdapter item_adapter;
	private List<CommentBean.Rows> comment_data;
	private static final String TAG = "RecommandSubA";
	/**
	 * Static, so all instances of this activity share them. postDetailReq's callback writes them
	 * and showShare reads them. url is reused: the detail callback stores the prefixed picture
	 * address in it, and showShare later overwrites it with the share page address.
	 */
	private static String name, desc, big_url, url;
	private int id;
	private RelativeLayout write_comment_rl;
	private Button btn_send;
	private EditText et;
	private TextView tv_write;
	/**
	 * Static like count. It is seeded from the detail reply and raised by one on each successful
	 * like, without asking the server again.
	 */
	private static int arNiceNum;
	private int arReviewNum;
	private String send_text;
	private RelativeLayout rl_play;
	/**
	 * Volatile because initData's worker thread and sendTxt on the UI thread both write it. It
	 * stays 0 until a stored user id has been parsed.
	 */
	private volatile int uid;
	/**
	 * Set only after a like succeeds. From then on agree clicks send nothing for the rest of this
	 * page's life, and a failed like still allows a retry.
	 */
	private boolean isClick = false;
	private String playurl;
	private LinkedList<CommentItemBean> item_data;
	/**
	 * True when the item is a favorite. The blocking check on the worker thread writes it, and so
	 * do the save and delete callbacks on the UI thread. onClick reads it to choose between the
	 * delete and save requests.
	 */
	private volatile boolean isCheck;
	/**
	 * The worker thread in initData cannot touch views, so it posts message 0 here to show the
	 * filled favorite drawable. No other message value is handled.
	 */
	Handler handler = new Handler() {
		@SuppressLint("NewApi")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				tv_favorite.setBackground(getResources().getDrawable(
						R.drawable.btn_concern_pre));
				break;
			}
		};
	};
	/**
	 * Reused by getData for each row, so after a call it holds the last item built.
	 */
	CommentItemBean item = null;
	/**
	 * The stored user address, read in sendTxt before the write request. setData URL-decodes it
	 * for the local copy of the comment.
	 */
	private String addr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recommandsub);
		// Missing extra gives 0, and initData then skips the detail and comment requests.
		id = this.getIntent().getIntExtra("id", 0);
		// Views are bound before initData, because the request callbacks write into them.
		initView();
		initData();
	};

	private void initView() {
		lv = (ListView) findViewById(R.id.comment_list);

		ar_name = (TextView) this.findViewById(R.id.tv);

		ar_pic = (ImageView) this.findViewById(R.id.iv);

		ar_desc = (TextView) this.findViewById(R.id.tv2);

		agree_tv = (TextView) this.findViewById(R.id.agree_tv);
		agree_tv.setOnClickListener(this);

		// Shows the review count. It gets no click listener, so clicks on it do nothing.
		oppose_tv = (TextView) this.findViewById(R.id.oppose_tv);

		write_comment_rl = (RelativeLayout) this
				.findViewById(R.id.re_write_comment);
		rl_play = (RelativeLayout) this.findViewById(R.id.rl_play);

		et = (EditText) this.findViewById(R.id.et);
		btn_send = (Button) this.findViewById(R.id.send);
		btn_send.setOnClickListener(this);

		tv_play = (TextView) this.findViewById(R.id.play);
		tv_play.setOnClickListener(this);

		tv_favorite = (ImageView) this.findViewById(R.id.favorite);
		tv_favorite.setOnClickListener(this);

		tv_share = (TextView) this.findViewById(R.id.share);
		tv_share.setOnClickListener(this);

		tv_write = (TextView) this.findViewById(R.id.tv_write);
		tv_write.setOnClickListener(this);

		iv_back = (ImageView) findViewById(R.id.back);
		tv_title = (TextView) findViewById(R.id.title);
		tv_title.setText(R.string.re_title);
		tv_title.setTextColor(Color.WHITE);
		tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		iv_back.setOnClickListener(this);
	}

	private void initData() {
		// With id 0 no detail or comments are loaded, but the favorite check below still runs,
		// with target id 0.
		if (id != 0) {
			postDetailReq(id + "");
			postCommentReq(id, 0);
		}
		// isSaveFavoriteReq blocks on the network, so it runs here instead of on the UI thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				String token = (String) SPUtils.get(RecommandSubA.this,
						"TOKEN", "");
				if (!TextUtils.isEmpty(token)) {
					// The default "10001" is used when no id is stored, so the empty check fails
					// only for a stored empty string. parseInt needs a decimal integer string.
					String reviewUserId = SPUtils.get(
							RecommandSubA.this, "UserId", "10001")
							.toString();
					if (!TextUtils.isEmpty(reviewUserId)) {
						uid = Integer.parseInt(reviewUserId);
					}
					System.out.println("uid==>" + uid + "id==>" + id);
					// This call is synchronous, so isCheck is already set when it is read just
					// below.
					isSaveFavoriteReq(
							"http://app.arapp.example/arapp/app/collect/isCollect.do",
							uid, id, 0);
					// Only a positive result changes the icon. A negative one leaves the drawable
					// set by the layout.
					if (isCheck) {
						handler.sendEmptyMessage(0);
					}
				}
			}
		}).start();
	}

	/**
	 * Blocking form POST with UTF-8 fields userId, targetId and targetType. On status 200 the body
	 * is parsed as a BaseBean, and a result code of "false" clears isCheck while any other code
	 * sets it. A non-200 status or an exception leaves isCheck as it was.
	 */
	private void isSaveFavoriteReq(String url, int uid, int id, int type) {
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", uid + ""));
		params.add(new BasicNameValuePair("targetId", id + ""));
		params.add(new BasicNameValuePair("targetType", type + ""));
		try {
			HttpEntity entity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
			httpPost.setEntity(entity);

			HttpResponse httpResp = httpClient.execute(httpPost);
			if (httpResp.getStatusLine().getStatusCode() == 200) {
				// 获取返回的数据
				String result = EntityUtils.toString(httpResp.getEntity(),
						HTTP.UTF_8);
				System.out.println("=issave==>" + result);
				Gson gson = new Gson();
				BaseBean res = gson.fromJson(result, BaseBean.class);
				if (res.getResCode().equals("false")) {

					isCheck = false;
				} else {
					isCheck = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The catch swallows every exception, so this shutdown runs after success and failure
		// alike.
		httpClient.getConnectionManager().shutdown();
	}

	/**
	 * Asynchronous comment list load, sending an empty user id when none is stored. initData calls
	 * it with reviewType 0.
	 */
	protected void postCommentReq(int id, int reviewType) {
		String userId = (String) SPUtils
				.get(this, "UserId", "");
		URLManage.recommendCommentlReq(id, reviewType, userId,
				new JsonHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseBody) {
						super.onSuccess(statusCode, headers, responseBody);
						System.out
								.println("===RecommendSub===Request======>"
										+ responseBody.toString());
						Gson gson = new Gson();
						CommentBean res = gson.fromJson(responseBody,
								CommentBean.class);
						if (res != null) {
							comment_data = res.getRows();
							// The adapter is built only once, the first time non-null rows arrive.
							// Later replies replace comment_data and only notify the existing
							// adapter.
							if (comment_data != null && adapter == null) {
								adapter = new CommentAdapter(RecommandSubA.this,
										comment_data);
								lv.setAdapter(adapter);
							}
						}
						// This also runs when parsing gave null, as long as an adapter exists.
						if (adapter != null) {
							adapter.notifyDataSetChanged();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable e, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, e, errorResponse);
						Toast.makeText(RecommandSubA.this, R.string.net_req_failed,
								Toast.LENGTH_SHORT).show();
					}

				});

	}

	/**
	 * On the first success the list is built from comment_data (empty when it did not load) and the
	 * list view switches from CommentAdapter to CommentItemAdapter; each new comment is put first.
	 */
	protected void postWriteCommentReq(int arId, int uid, String txt,
			String model, int reviewType, String reviewAddress) {
		URLManage.recommendWriteCommentlReq(arId, uid, reviewType, txt, model, reviewAddress,
				new JsonHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseBody) {
						super.onSuccess(statusCode, headers, responseBody);
						System.out.println("===RecommendSub==Writecomment=Request==>"
								+ responseBody.toString());
						Gson gson = new Gson();
						CommentBean res = gson.fromJson(responseBody,
								CommentBean.class);
						if (res != null) {
							// item_data is null only before the first successful post, so the
							// loaded comment rows are converted once. Later posts keep adding to
							// the same list.
							if (item_data == null) {
								getData(comment_data);
							}
							// The new item is built from the edit text and the stored address, not
							// from the reply body, so it shows the comment as typed.
							item_data.addFirst(setData());
							// After this switch the list view is driven by CommentItemAdapter
							// instead of CommentAdapter.
							if (item_data != null && item_adapter == null) {
								item_adapter = new CommentItemAdapter(
										RecommandSubA.this, item_data);
								lv.setAdapter(item_adapter);
							}
						}
						if (item_adapter != null) {
							item_adapter.notifyDataSetChanged();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable e, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, e, errorResponse);
						Toast.makeText(RecommandSubA.this, R.string.net_req_failed,
								Toast.LENGTH_SHORT).show();
					}

				});
	}

	/**
	 * Builds the local copy of a just-posted comment. It takes the typed text, the current time as
	 * "yyyy-MM-dd HH:mm:ss" in the device time zone (e.g. 2:05:09 pm gives "14:05:09"), the device
	 * model, the decoded address, and the stored avatar address and user name.
	 */
	protected CommentItemBean setData() {
		CommentItemBean bean = new CommentItemBean();
		bean.setContent(et.getText().toString());
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		String time = dateFormat.format(date);
		bean.setCreatDate(time);
		bean.setPhoneType(Build.MODEL);
		try {
			// sendTxt sets addr before the write request, so this decodes the stored value. A
			// decode error is caught and leaves the address unset.
			bean.setAddr(URLDecoder.decode(addr, "utf-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		String icon_url = (String) SPUtils.get(RecommandSubA.this,
				"headimgurl", "");
		T.showDevelop(RecommandSubA.this, "ICON url==>" + icon_url,
				Toast.LENGTH_LONG);
		bean.setUserLogo(icon_url);
		String username = (String) SPUtils.get(RecommandSubA.this,
				"userName", "");
		bean.setUserName(username);
		return bean;
	}

	/**
	 * Rebuilds item_data from scratch on every call; a null list gives an empty one. A null row
	 * still adds an empty item, so positions match the rows.
	 */
	protected List<CommentItemBean> getData(List<CommentBean.Rows> listData) {
		item_data = new LinkedList<CommentItemBean>();
		// The null check is part of the loop condition, so a null list runs no passes and returns
		// the empty list.
		for (int i = 0; listData != null && i < listData.size(); i++) {
			CommentBean.Rows row = listData.get(i);
			item = new CommentItemBean();
			if (row != null) {
				item.setUserLogo(row.getUserLogo());
				item.setUserName(row.getUserName());
				item.setContent(row.getReviewContent());
				item.setCreatDate(row.getCreationDate());
				item.setPhoneType(row.getClientEquipment());
				item.setAddr(row.getReviewAddress());
			}
			item_data.add(item);
		}
		return item_data;
	}

	/**
	 * Sends a like. The reply code picks the outcome: "succ" bumps the local count, updates the
	 * label and locks further likes. "error" and "10001" each show a message, and any other code
	 * does nothing.
	 */
	protected void addPraiseReq(int id, int uid, int reviewType) {
		URLManage.addPraiseReq(id, uid, reviewType, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String responseBody) {
				super.onSuccess(statusCode, headers, responseBody);
				System.out.println("===RecommendSub==addpraise=Request==>"
						+ responseBody.toString());
				Gson gson = new Gson();
				BaseBean res = gson.fromJson(responseBody, BaseBean.class);
				if (res != null) {
					if ("succ".equals(res.getResCode())) {
						arNiceNum++;
						// getString with arNiceNum already does the formatting. For example, a
						// count of 4 becomes 5 and the agree string is filled with 5.
						agree_tv.setText(String.format(
								getString(R.string.agree, arNiceNum)));
						isClick = true;

					} else if ("error".equals(res.getResCode())) {
						T.show(RecommandSubA.this, R.string.err,
								Toast.LENGTH_LONG);

					} else if ("10001".equals(res.getResCode())) {
						T.show(RecommandSubA.this,R.string.praise_already , Toast.LENGTH_LONG);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable e, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, e, errorResponse);
				Toast.makeText(RecommandSubA.this, R.string.net_req_failed,
						Toast.LENGTH_SHORT).show();
			}

		});
	}

	/**
	 * Like addPraiseReq, but it also sends the isPointPraise string and the type. Only a "succ"
	 * code is acted on, and other codes show nothing.
	 */
	protected void postSaveReviewReq(int arId, int uid, String isPointPraise, int type) {

		URLManage.recommendSaveReviewReq(arId, uid, type, isPointPraise,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseBody) {
						super.onSuccess(statusCode, headers, responseBody);
						System.out.println("===RecommendSub==saveReview=Request==>"
								+ responseBody.toString());
						Gson gson = new Gson();
						BaseBean res = gson.fromJson(responseBody,
								BaseBean.class);
						if (res != null && "succ".equals(res.getResCode())) {
							arNiceNum++;
							agree_tv.setText(String.format(
									getString(R.string.agree, arNiceNum)));
							isClick = true;
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable e, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, e, errorResponse);
						Toast.makeText(RecommandSubA.this, R.string.net_req_failed,
								Toast.LENGTH_SHORT).show();
					}

				});
	}

	@Override
	public void onClick(View v) {
		// The token is read on every click, so a login finished on another screen takes effect
		// when the user returns here.
		String token = (String) SPUtils.get(RecommandSubA.this,
				"TOKEN", "");
		switch (v.getId()) {
		case R.id.back:
			back();
			break;
		case R.id.play:
			if (TextUtils.isEmpty(token)) {
				Intent intent = new Intent(RecommandSubA.this, LoginActivity.class);
				startActivity(intent);
			} else {
                // These values go into SPUtils before LaunchActivity starts, so the launched
                // screen can read them. playurl is null if the detail has not loaded.
                SPUtils.put(RecommandSubA.this, "flag", "play");
                SPUtils.put(RecommandSubA.this, "Id", id + "");
                Log.e("Recommand", "--------------------");
                SPUtils.put(RecommandSubA.this, "playurl", playurl);
                XLog.e(id + "");
                XLog.e(playurl);

				String userId = (String) SPUtils.get(RecommandSubA.this, "UserId", "");
				// Asynchronous, and the launch below does not wait for its reply.
				playGameReq(id, userId);

				// uid is whatever initData's thread or sendTxt last parsed, or 0 if neither has
				// run yet.
				SDKUtil.setUserId(uid + "");
				String userName = (String) SPUtils.get(RecommandSubA.this, "userName", "");
				SDKUtil.setUserName(userName);
				Intent intent = new Intent(RecommandSubA.this, LaunchActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.favorite:
			if (TextUtils.isEmpty(token)) {
				startActivity(new Intent(RecommandSubA.this, LoginActivity.class));
			} else {
				if (isCheck) {
					// 删除收藏
					delFavoriteReq(uid, id, 0);
				} else {
					// 保存收藏
					saveFavoriteReq(uid, id, 0);
				}
			}
			break;
		case R.id.share:
			showShare(RecommandSubA.this, null, false, id);
			break;
		case R.id.agree_tv:
			// There is no login check here, so a like can be sent with uid still 0.
			if (!isClick) {
				addPraiseReq(id, uid, 0);
			}
			break;
		case R.id.tv_write:
			if (TextUtils.isEmpty(token)) {
				startActivity(new Intent(RecommandSubA.this, LoginActivity.class));
			} else {
				// Swaps the play bar for the write panel, and sendTxt swaps them back after a
				// send.
				write_comment_rl.setVisibility(View.VISIBLE);
				rl_play.setVisibility(View.GONE);
				// New params replace the panel's old ones, so only the bottom alignment and
				// wrap-content size set here remain.
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				write_comment_rl.setLayoutParams(layoutParams);
			}
			break;
		case R.id.send:
			sendTxt();
			break;
		}

	}

	private void back() {
		// The keyboard is closed before finishing so it does not stay open over the next screen.
		KeyBoardUtils.closeKeybord(et, RecommandSubA.this);
		this.finish();
	}

	/**
	 * On a "succ" code it shows the filled icon, marks it pressed and sets isCheck. Any other code
	 * shows a failure toast and leaves isCheck as it was.
	 */
	private void saveFavoriteReq(int uid, int id, int type) {
		URLManage.saveFavoriteReq(uid, id, type, new JsonHttpResponseHandler() {
			@SuppressLint("NewApi")
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String responseBody) {
				super.onSuccess(statusCode, headers, responseBody);
				System.out.println("=save=favorite=Request==>"
						+ responseBody.toString());
				Gson gson = new Gson();
				BaseBean res = gson.fromJson(responseBody, BaseBean.class);
				if (res != null) {
					if ("succ".equals(res.getResCode())) {
                        tv_favorite.setBackground(getResources().getDrawable(R.drawable.btn_concern_pre));
						tv_favorite.setPressed(true);
						isCheck = true;
					} else {
						T.show(RecommandSubA.this, "收藏失败", Toast.LENGTH_LONG);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable e, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, e, errorResponse);
				Toast.makeText(RecommandSubA.this, R.string.net_req_failed,
						Toast.LENGTH_SHORT).show();
			}

		});
	}

	/**
	 * Records a play on the server, and the reply is only logged.
	 */
	private void playGameReq(int id, String userId) {
		URLManage.playGame(id, userId, new JsonHttpResponseHandler() {
			@SuppressLint("NewApi")
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String responseBody) {
				super.onSuccess(statusCode, headers, responseBody);
				System.out.println("===playGame=Request==>" + responseBody.toString());
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable e, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, e, errorResponse);
				Toast.makeText(RecommandSubA.this, R.string.net_req_failed,
						Toast.LENGTH_SHORT).show();
			}

		});
	}

	/** 从喜好列表移除记录 **/
	private void delFavoriteReq(int uid, int id, int type) {
		URLManage.delFavoriteReq(uid, id, type, new JsonHttpResponseHandler() {
			@SuppressLint("NewApi")
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String responseBody) {
				super.onSuccess(statusCode, headers, responseBody);
				System.out.println("===delfavorite=Request==>"
						+ responseBody.toString());
				Gson gson = new Gson();
				BaseBean res = gson.fromJson(responseBody, BaseBean.class);
				if (res != null) {
					// This mirrors saveFavoriteReq: the outline icon and isCheck false come only
					// with a "succ" code.
					if ("succ".equals(res.getResCode())) {
						tv_favorite.setBackground(getResources().getDrawable(
								R.drawable.btn_concern));
						tv_favorite.setPressed(false);
						isCheck = false;
					} else {
						T.show(RecommandSubA.this, "删除失败", Toast.LENGTH_LONG);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable e, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, e, errorResponse);
				Toast.makeText(RecommandSubA.this, R.string.net_req_failed,
						Toast.LENGTH_SHORT).show();
			}

		});
	}

	/**
	 * Static, so it uses the static detail fields rather than instance views. This page calls it
	 * with a null platform and false, so no platform is fixed and silent mode is on.
	 */
	@SuppressWarnings("deprecation")
	public static void showShare(Context context, String platformToShare,
			boolean showContentEdit, int id) {
		OnekeyShare oks = new OnekeyShare();
		oks.setSilent(!showContentEdit);
		if (platformToShare != null) {
			oks.setPlatform(platformToShare);
		}
		oks.setTheme(OnekeyShareTheme.CLASSIC);
		oks.setDialogMode();
		oks.disableSSOWhenAuthorize();
		// This overwrites the static url that postDetailReq set to the picture address.
		url = "http://app.arapp.example/arapp/app/ar/arPartook.html?id=" +id;
		// 资源前缀只加到本次分享的图片地址上，避免多次分享时重复拼接
        String shareImageUrl ="http://resource.arapp.example"+ big_url;
		System.out.println("--share-url---" + url + ">>big-url==>"+ shareImageUrl+"<<desc<<"+desc);
		oks.setTitle(name);
		oks.setTitleUrl(url);
		oks.setText(desc);
		oks.setImageUrl(shareImageUrl);
		oks.setUrl(url);
		oks.setComment("分享");
		oks.setSite("ARApp");
		oks.setSiteUrl(url);
		oks.setVenueName("ShareSDK");
		oks.setVenueDescription("This is a beautiful place!");
		oks.show(context);
	}

	/**
	 * The text is URL-encoded, so spaces become '+': "a b" is sent as "a+b". The empty check is on
	 * the typed text with its spaces trimmed, so empty or blank input is rejected.
	 */
	private void sendTxt() {
		send_text = et.getText().toString();
		try {
			send_text = URLEncoder.encode(send_text, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The empty check uses the raw trimmed text, not the encoded send_text.
		if (TextUtils.isEmpty(et.getText().toString().trim())) {
			Toast.makeText(RecommandSubA.this, R.string.text_notnull, Toast.LENGTH_LONG).show();
		} else {
			String mobileModel = Build.MODEL;
			String reviewUserId = SPUtils
					.get(RecommandSubA.this, "UserId", "10001").toString();
			System.out.println("USERID==>"+reviewUserId);
			if (!TextUtils.isEmpty(reviewUserId)) {
				uid = Integer.parseInt(reviewUserId);
			}
            // Stored for setData, which decodes it when the reply arrives.
            addr = (String) SPUtils.get(RecommandSubA.this, "useraddr", "");
			postWriteCommentReq(id, uid, send_text,mobileModel, 0, addr);
			// The review count and label change as soon as the request is queued, without waiting
			// for its reply.
			arReviewNum++;
			oppose_tv.setText(String.format(getString(R.string.oppose, arReviewNum)));
			KeyBoardUtils.closeKeybord(et, RecommandSubA.this);
			write_comment_rl.setVisibility(View.GONE);
			rl_play.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onBackPressed() {
		// 关闭键盘并结束当前页面
		back();
	}

	/**
	 * Fills the name, description, like and review counts and picture from the detail reply. It
	 * also keeps name, desc, playurl, url and big_url for showShare and the play button.
	 */
	protected void postDetailReq(String id) {
		String userId = (String) SPUtils
				.get(this, "UserId", "");
		URLManage.recommendDetailReq(id, userId, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String responseBody) {
				super.onSuccess(statusCode, headers, responseBody);
				Gson gson = new Gson();
				RecommendDetailBean res = gson.fromJson(responseBody,
						RecommendDetailBean.class);
				if (res != null) {
					name = res.getArName();
					ar_name.setText(name);
					desc = res.getArDesc();
					ar_desc.setText(desc);
					arNiceNum = res.arNiceNum;
					playurl = res.getArPlayUrl();
					// Both labels end up formatted the same way: here getString formats with the
					// count, while below String.format fills the raw string.
					String str_num = String.format(getString(R.string.agree,
							arNiceNum));
					agree_tv.setText(str_num);
					arReviewNum = res.arReviewNum;
					String str_review = String.format(
							getString(R.string.oppose), arReviewNum);
					oppose_tv.setText(str_review);
					url = res.arPicUrl;
					big_url = res.bigImgUrl;
					// A relative picture path gets the resource host prefix before loading. A
					// missing one shows the pic_no placeholder.
					if (!TextUtils.isEmpty(url)) {
					    url = "http://resource.arapp.example" + url;
						ImageLoaderManager.imageLoader.displayImage(url, ar_pic, BitmapUtils.getDisplayImageOptions(R.drawable.pic_no));
					} else {
						ar_pic.setImageResource(R.drawable.pic_no);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable e, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, e, errorResponse);
				Toast.makeText(RecommandSubA.this, R.string.net_req_failed,
						Toast.LENGTH_SHORT).show();
			}

		});

	}

}
