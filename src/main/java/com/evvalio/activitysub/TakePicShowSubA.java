/*
 * Shows one user photo post with its author, date, description, image and counts, and lets the
 * user like it, comment on it, bookmark or unbookmark it, and share it. The detail either arrives
 * as a parcelable in the launching Intent or, when only an id is passed, is fetched from the
 * server, while the comment list is always requested from onCreate. Several fields are static, so
 * the static share routine can read the last loaded image address and description without an
 * instance. Server replies come back through async handlers that update views directly, but the
 * bookmark check in onResume runs a blocking request on a plain thread and hands its result to the
 * UI through a Handler.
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
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.evvalio.adapter.CommentItemAdapter;
import com.evvalio.adapter.CommentShowAdapter;
import com.evvalio.bean.BaseBean;
import com.evvalio.bean.CommentBean;
import com.evvalio.bean.CommentItemBean;
import com.evvalio.bean.TakePicShowDetailBean;
import com.evvalio.net.DDTextCallBack;
import com.evvalio.net.URLManage;
import com.evvalio.utils.BitmapUtils;
import com.evvalio.utils.ImageLoaderManager;
import com.evvalio.utils.KeyBoardUtils;
import com.evvalio.utils.SPUtils;
import com.evvalio.utils.T;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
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
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Fun拍详情 ：可以评论,点赞
 */
public class TakePicShowSubA extends BaseActivity implements View.OnClickListener {

	private static final String TAG = "TakePicShowSubA";
	private RelativeLayout show_rl;//分享，收藏布局
	private EditText et;
	private Button btn_send;
	private TextView tv_play;//玩法
	private TextView tv_share;//分享
	private ImageView tv_favorite;//收藏
	private ListView lv;
	private CommentShowAdapter adapter;//评论适配器
	private List<CommentBean.Rows> comment_data;//用于获取fun拍评论数据
	private ImageView userLogo_pic;//用户头像
	private TextView name;
	private TextView time;
	private ImageView ar_pic;//AR秀图片
	private TextView ar_desc;//图片描述
	/**
	 * Static, so it is shared by every instance and by showShare; it holds the full image address
	 * after loading, and showShare then overwrites it with the share page link.
	 */
	private static String url;//图片的地址
	/**
	 * Full image address used as the shared picture; set by onCreate or getDataFromServer and read
	 * only by showShare.
	 */
	private static String big_url;//分享图片的地址。
	private ImageView iv_back;//返回
	private TextView tv_title;//标题
	private String creatDate;
	private String userShowDesc;//用户秀描述
	/**
	 * Static and null until detail data is loaded, in which case a share goes out with no text.
	 */
	private static String desc;//fun拍的详情描述，用于分享用
	private static String userName;//fun拍的用户名
	private String send_text;//评论内容
	private CommentItemAdapter item_adapter;
	CommentItemBean item = null;
	private LinkedList<CommentItemBean> item_data;
	private String addr;//城市地址
	private TextView tv_write;
	private RelativeLayout write_comment_rl;//评论输入框布局
	/**
	 * Written by the onResume worker thread and by the like click, and read by the bookmark click
	 * on the main thread; volatile makes the worker's write visible there. It stays 0 until one of
	 * those writers runs.
	 */
	private volatile int uid;//评论用户的id
	/**
	 * Starts from the Intent extra "id" and is replaced by the bean's own id when a bean is
	 * passed; 0 means no post is known.
	 */
	private int id;//获取fun拍用户展示的id
	private TextView agree_tv;//赞
	/**
	 * Static, raised in place by like replies; the agree label is rebuilt from it after each
	 * change.
	 */
	private static int showPraiseNum;//赞的次数
	private TextView oppose_tv;	//反对
	/**
	 * Set true after a confirmed like; the like click skips the request while it is true, so one
	 * activity instance sends at most one successful like.
	 */
	private boolean isClick=false;
	/**
	 * Set by isSaveFavoriteReq off the main thread and by the bookmark replies; the bookmark click
	 * reads it to choose between delete and save.
	 */
	private volatile boolean isCheck;//判断此收藏是否被收藏了
	private TextView tv2;
	/**
	 * sendTxt raises this by one for each comment it sends, and oppose_tv displays it through the
	 * oppose string.
	 */
	private int showReviewNum;//反对的次数
	/**
	 * Created with the activity on the main thread, so handleMessage runs there and may touch
	 * views; the onResume worker sends what 0 once it finds the post bookmarked.
	 */
	Handler handler = new Handler() {
		@Override
		@SuppressLint("NewApi")
		public void handleMessage(Message msg) {
			// Only what 0 does anything; other values are ignored.
			switch (msg.what) {
			case 0:
				tv_favorite.setBackground(getResources().getDrawable(R.drawable.btn_concern_pre));//查询到是自己收藏的
				break;
			default:
				break;
			}
		};
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.takepicshowsub);
		// initView binds every view field, so it must run before the bean branch below writes to
		// those views.
		initView();
		TakePicShowDetailBean bean=getIntent().getParcelableExtra("showDetailBean");//fun拍详情数据
		// Read before the bean check so a bare id still works when no bean was passed; a bean's id
		// overrides it.
		id=getIntent().getIntExtra("id", 0);//传递过来的fun拍id
		String userLogo = null;
		// With a bean the views are filled locally and no detail request is made; without one, a
		// non-zero id starts the server fetch, and with neither nothing is shown but the comment
		// request below still goes out with id 0.
		if(bean!=null){
			id=bean.getId();
			desc = bean.userShowDesc;
			userName = bean.getUserName();
			userLogo = bean.getUserLogo();
			creatDate = bean.getCreationDate();
			userShowDesc = bean.getUserShowDesc();
			// On this path the name and description are rendered through Html.fromHtml, whereas
			// getDataFromServer sets them as plain text.
			if (userName != null && !userName.isEmpty()) {
				name.setText(Html.fromHtml(userName));
			}
			if (creatDate != null && !creatDate.isEmpty()) {
				time.setText(creatDate);
			}
			if (userShowDesc != null && !userShowDesc.isEmpty()) {
				ar_desc.setText(Html.fromHtml(userShowDesc));
			}
			// 显示赞的个数和反对的个数
		showPraiseNum=bean.getUserShowPraiseNum();
		// The label comes from the agree string resource filled with the current count.
		String praiseNum_str = String.format(getString(R.string.agree, showPraiseNum));
		agree_tv.setText(praiseNum_str);
		agree_tv.setOnClickListener(this);
		showReviewNum = bean.getUserShowReviewNum();
		String showReviewNum_str = String.format(getString(R.string.oppose, showReviewNum));
		oppose_tv.setText(showReviewNum_str);
		// big_url keeps the relative path here and gets its own host prefix below, so both fields
		// end up holding the same full address; an empty path leaves big_url empty and shows the
		// placeholder image.
		url = bean.getBigImgUrl();
			big_url = url;
			if (!TextUtils.isEmpty(url)) {
				url = "http://res.demo-host.example" + url;
				ImageLoaderManager.imageLoader.displayImage(url,ar_pic,BitmapUtils.getDisplayImageOptions(R.drawable.pic_no));
			} else {
				ar_pic.setImageResource(R.drawable.pic_no);
			}
			if (!TextUtils.isEmpty(big_url)) {
				big_url = "http://res.demo-host.example" + big_url;
			}
			if (!TextUtils.isEmpty(userLogo)) {
				userLogo = "http://res.demo-host.example" + userLogo;
				ImageLoaderManager.imageLoader.displayImage(userLogo,userLogo_pic,BitmapUtils.getDisplayImageOptions(R.drawable.photo_head));
			} else {
				userLogo_pic.setImageResource(R.drawable.photo_head);
			}
		}else if(id!=0){
			//从服务端获取fun拍详细信息
			getDataFromServer(id);
		}
		//获取评论列表数据
			postCommentReq(id,1);
			
	}

	/**
	 * The bookmark check needs the network, so a new worker thread runs it each time the activity
	 * resumes; with no stored TOKEN the thread does nothing.
	 */
	protected void onResume() {
		
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				String token=(String) SPUtils.get(TakePicShowSubA.this, "TOKEN", "");
				if(!TextUtils.isEmpty(token)){
					// Falls back to "10001" when no UserId is stored; parseInt expects a decimal
					// number here.
					String reviewUserId = SPUtils.get(TakePicShowSubA.this, "UserId", "10001").toString();
					if (!TextUtils.isEmpty(reviewUserId)) {
				    uid = Integer.parseInt(reviewUserId);
					}
					System.out.println("uid==>"+uid+"id==>"+id);
					String url="http://app.demo-host.example/demo/app/collect/isCollect.do";
					// This call blocks until the reply is parsed, so the isCheck test right after
					// it sees this request's result; when the post is not bookmarked no message is
					// sent and the icon is left as it was.
					isSaveFavoriteReq(url,uid,id,3);
					//查询该条数据是否被收藏
					if(isCheck){
						handler.sendEmptyMessage(0);
					}
				}
			}
		}).start();
		super.onResume();
	};
	/**
	 * 判断该条信息是否被收藏
	 * @param url
	 * @param userId
	 * @param targetId
	 * @param targetType
	 */
	
			
		private void isSaveFavoriteReq(final String url, final int userId,final int targetId, final int targetType) {
			// Blocks the calling thread for the whole POST, which carries the three values as a
			// UTF-8 form; that is why onResume calls it from a worker thread.
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(url);// 创建HttpPost对象
			// 初始化，添加所有必须提供的参数
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("userId", String.valueOf(userId)));
			params.add(new BasicNameValuePair("targetId", String.valueOf(targetId)));
			params.add(new BasicNameValuePair("targetType", String.valueOf(targetType)));

			HttpEntity entity;
			try {
				entity = new UrlEncodedFormEntity(params, "UTF-8");
				httpPost.setEntity(entity);// 设置编码集
				HttpResponse httpResp = httpClient.execute(httpPost);
				// Any status other than 200 leaves isCheck unchanged.
				if (httpResp.getStatusLine().getStatusCode() == 200) {
					String result = EntityUtils.toString(httpResp.getEntity(), "UTF-8");
					System.out.println("=issave==>"+result);
					Gson gson = new Gson();
					BaseBean res = gson.fromJson(result, BaseBean.class);
					// Only a resCode of "false" means not bookmarked; every other code sets
					// isCheck true. A null parse result throws inside the try, gets printed, and
					// leaves isCheck as it was.
					if (res.getResCode().equals("false")) { // 服务器返回false
						isCheck=false;
					}else {
						isCheck=true;
						
					}
				} 
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Runs after both success and a caught exception, releasing the client's connections.
			httpClient.getConnectionManager().shutdown();
		}
	
	protected void postWriteCommentReq(int id,int reviewUserId, String reviewContent, String clientEquipment, int reviewType, String reviewAddress) {
		URLManage.recommendWriteCommentlReq(id,reviewUserId, reviewType, reviewContent, clientEquipment, reviewAddress, new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseBody) {
				super.onSuccess(statusCode, headers, responseBody);
				System.out.println("=TakePicshowSub=comment=Request=>"+responseBody.toString());
				Gson gson = new Gson();
				CommentBean res = gson.fromJson(responseBody, CommentBean.class);
				if(res!=null){
					// On the first comment item_data is still null, so getData seeds it from the
					// rows postCommentReq loaded, or leaves it empty if those never arrived.
					if(item_data==null){
						getData(comment_data);
					}
					// The new entry is built by setData from the EditText text and local values,
					// not from the server reply.
					item_data.addFirst(setData()); //添加数据
					if(item_data!=null){
						// Swaps the CommentShowAdapter for a CommentItemAdapter over item_data, so
						// from here on the list shows the LinkedList with the newest comment on
						// top.
						item_adapter = new CommentItemAdapter(TakePicShowSubA.this, item_data);
						lv.setAdapter(item_adapter);
					}		
				}
				if(item_adapter!=null){
					item_adapter.notifyDataSetChanged();
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable e,JSONObject errorResponse) {
				super.onFailure(statusCode, headers, e, errorResponse);
				// Only a toast is shown; the count increment sendTxt already made stays in place.
				Toast.makeText(TakePicShowSubA.this, R.string.net_req_failed, Toast.LENGTH_SHORT).show();
			}
		});
		
	}

	
	protected CommentItemBean setData() {
		CommentItemBean bean=new CommentItemBean();
		bean.setContent(et.getText().toString());
		
		//设置系统时间
		Date date = new Date(System.currentTimeMillis());//获取系统时间
		// Local time, zero-padded with a 24-hour clock, giving the same shape as server creation
		// dates shown in the list.
		SimpleDateFormat df =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String time=df.format(date);
		bean.setCreatDate(time);
		
		bean.setPhoneType(Build.MODEL);// 手机型号
		try {
			// Decodes the address sendTxt read from storage; a null or malformed value ends in the
			// catch and the item keeps no address.
			bean.setAddr(URLDecoder.decode(addr,"utf-8"));//解码
		} catch (Exception e) {
			e.printStackTrace();
		}
		String icon_url=(String) SPUtils.get(TakePicShowSubA.this, "headimgurl", "");
		// Shows the stored head image address through T.showDevelop before using it as the entry's
		// avatar.
		T.showDevelop(this, "ICON url==>"+icon_url, Toast.LENGTH_LONG);
		bean.setUserLogo(icon_url);
		String username=(String) SPUtils.get(this, "userName", "");
		bean.setUserName(username);
		return bean;
	}	

	/**
	 * 封装评论item数据
	 * 
	 * @param listData
	 * @return 
	 */
	protected List<CommentItemBean> getData(List<CommentBean.Rows> listData) {
		// Always assigns a fresh LinkedList to the field, discarding earlier items; LinkedList
		// supplies the addFirst used after a comment is posted.
		item_data = new LinkedList<CommentItemBean>();
		for (int i = 0; listData != null && i < listData.size(); i++) {
			CommentBean.Rows row = listData.get(i);
			// A null row still adds an empty item, so the result has exactly one entry per row,
			// and an empty or null list gives an empty result.
			item = new CommentItemBean();
			if (row != null) {
				item.setUserLogo(row.getUserLogo());//取出头像url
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

	private void initView() {
		lv = (ListView) findViewById(R.id.showsub_list);
		tv_title = (TextView) findViewById(R.id.title);
		name = (TextView) findViewById(R.id.name);
		time = (TextView) findViewById(R.id.time);
		ar_pic = (ImageView) findViewById(R.id.iv);
		userLogo_pic = (ImageView) findViewById(R.id.head);
		ar_desc = (TextView) findViewById(R.id.tv2);
		write_comment_rl = (RelativeLayout) findViewById(R.id.write_comment);
		show_rl = (RelativeLayout) findViewById(R.id.show_rl);
		et = (EditText) findViewById(R.id.show_et);
		btn_send = (Button) findViewById(R.id.show_send);
		btn_send.setOnClickListener(this);
		tv_play = (TextView) findViewById(R.id.show_play);
		tv_play.setOnClickListener(this);
		tv_share = (TextView) findViewById(R.id.show_share);
		tv_share.setOnClickListener(this);
		tv_favorite = (ImageView) findViewById(R.id.show_favorite);
		tv_favorite.setOnClickListener(this);
		tv_write = (TextView) findViewById(R.id.tv_write);
		tv_write.setOnClickListener(this);
		
		iv_back = (ImageView) findViewById(R.id.back);
		iv_back.setOnClickListener(this);
		// Looks up the same title view a second time before styling it.
		tv_title = (TextView) findViewById(R.id.title);
		tv_title.setText(R.string.show_title);
		tv_title.setTextColor(Color.WHITE);
		tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		
		agree_tv = (TextView) findViewById(R.id.agree_tv);
		agree_tv.setOnClickListener(this);
		
		// oppose_tv gets no click listener, so it only displays the count.
		oppose_tv = (TextView) findViewById(R.id.oppose_tv);
		
	}

	

	/**
	 * 根据详情id从服务端获取fun详情
	 */
	protected void getDataFromServer(int id) {
		
		// Async fetch whose reply fills the same views as the bean path in onCreate, but sets the
		// name and description as plain text.
		URLManage.downLoadFunDetail(id, new DDTextCallBack() {
					@Override
					public void onSuccess(String result) {
						System.out.println("^^^^^^^^^^^^^^^^^^^^^^^^^^^^");
						System.out.println(result);
						
						Gson gson = new Gson();
						TakePicShowDetailBean res  = gson.fromJson(result, TakePicShowDetailBean.class);
						
						if (res!=null) {
							//显示fun用户名
							userName = res.getUserName();
							name.setText(userName);
							desc = res.getUserShowDesc();
							ar_desc.setText(desc);
							//显示创建日期
							String creationDate = res.getCreationDate();
							time.setText(creationDate);
							//显示服务端赞数
							showPraiseNum = res.getUserShowPraiseNum();
							String praiseNum_str = String.format(getString(R.string.agree, showPraiseNum));
							agree_tv.setText(praiseNum_str);
							//显示反对的个数
							showReviewNum = res.getUserShowReviewNum();
							String showReviewNum_str = String.format(getString(R.string.oppose, showReviewNum));
							oppose_tv.setText(showReviewNum_str);
							
							//显示一个用户AR秀
							url = res.getBigImgUrl();
							if(!TextUtils.isEmpty(url)){
							url = "http://res.demo-host.example"+url;
							ImageLoaderManager.imageLoader.displayImage(url,ar_pic,BitmapUtils.getDisplayImageOptions(R.drawable.pic_no));
							}else{
								ar_pic.setImageResource(R.drawable.pic_no);
							}
							// big_url takes the already prefixed url here, so it is not prefixed
							// again; when the path is empty both stay empty.
							big_url = url;
							//显示fun用户头像
							String userLogo=res.getUserLogo();
							if(!TextUtils.isEmpty(userLogo)){
								userLogo = "http://res.demo-host.example"+userLogo;
								ImageLoaderManager.imageLoader.displayImage(userLogo,userLogo_pic,BitmapUtils.getDisplayImageOptions(R.drawable.photo_head));
							}else{
								userLogo_pic.setImageResource(R.drawable.photo_head);
							}
								
						}
					}
					@Override
					public void onError(int error, String msg) {
						Toast.makeText(TakePicShowSubA.this,"请检查网络", Toast.LENGTH_SHORT).show();
						}
				});
	}/**
	 * 获取评论列表
	 * @param reviewType 类型
	 */
	private void postCommentReq(int id,int reviewType) {
		
		
		// The stored UserId is passed as a string, empty when the user has never logged in.
		String userId = (String) SPUtils.get(this,"UserId", "");
			URLManage.recommendCommentlReq(id,reviewType,userId,new JsonHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers, String responseBody) {
							super.onSuccess(statusCode, headers, responseBody);
							System.out.println("=TakePicShowSub=comment==Request=>"+ responseBody.toString());
							Gson gson = new Gson();
							CommentBean res  = gson.fromJson(responseBody, CommentBean.class);
							if(res!=null){
								// Rows replace comment_data, which getData reads later when the
								// first comment is posted; null rows leave the current adapter in
								// place.
								comment_data=res.getRows();//取出评论数据list
								if(comment_data!=null){
								adapter=new CommentShowAdapter(TakePicShowSubA.this,comment_data);
								lv.setAdapter(adapter);
								}
							}
							if(adapter!=null){
								adapter.notifyDataSetChanged();
							}
						}
						@Override
						public void onFailure(int statusCode, Header[] headers,Throwable e, JSONObject errorResponse) {
							super.onFailure(statusCode, headers, e, errorResponse);
							Toast.makeText(TakePicShowSubA.this,R.string.net_req_failed, Toast.LENGTH_SHORT).show();
						}
					});
	}
	
	/**
	 * 添加赞与反对接口
	 * @param id
	 * @param reviewUserId
	 * @param isPointPraise
	 * @param reviewType
	 */
	protected void postSaveReviewReq(int id, int reviewUserId,final String isPointPraise,int reviewType) {
		URLManage.recommendSaveReviewReq(id,reviewUserId, reviewType, isPointPraise, new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseBody) {
				super.onSuccess(statusCode, headers, responseBody);
				System.out.println("===takepicshow==saveReview=Request==>"+responseBody.toString());
				Gson gson = new Gson();
				BaseBean res = gson.fromJson(responseBody, BaseBean.class);
				if(res != null&&"succ".equals(res.getResCode())){
					showPraiseNum += 1;
					agree_tv.setText(String.format(getString(R.string.agree, showPraiseNum)));
					isClick=true;
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable e,JSONObject errorResponse) {
				super.onFailure(statusCode, headers, e, errorResponse);
				Toast.makeText(TakePicShowSubA.this, R.string.net_req_failed, Toast.LENGTH_SHORT).show();
			}
			
	    });
		
	}
	/**
	 * 赞
	 * @param id
	 * @param reviewUserId
	 * @param reviewType
	 */
	protected void addPraiseReq(int id, int reviewUserId,int reviewType) {
		// The like count changes only after the server confirms, never on the click itself.
		URLManage.addPraiseReq(id, reviewUserId, reviewType, new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseBody) {
				super.onSuccess(statusCode, headers, responseBody);
				System.out.println("===TakePicshow==addpraise=Request==>"+responseBody.toString());
				Gson gson = new Gson();
				BaseBean res = gson.fromJson(responseBody,BaseBean.class);
				if(res!=null){
				// "succ" raises the count, "error" shows the generic error text, "10001" shows the
				// already-liked text, and any other code shows nothing.
				if("succ".equals(res.getResCode())){
					showPraiseNum+=1;
					agree_tv.setText(String.format(getString(R.string.agree, showPraiseNum)));
					isClick=true;
				}else if("error".equals(res.getResCode())){
					T.show(TakePicShowSubA.this, R.string.err, Toast.LENGTH_LONG);
				}else if("10001".equals(res.getResCode())){
					T.show(TakePicShowSubA.this, R.string.praise_already, Toast.LENGTH_LONG);
				}
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable e,JSONObject errorResponse) {
				super.onFailure(statusCode, headers, e, errorResponse);
				Toast.makeText(TakePicShowSubA.this,R.string.net_req_failed, Toast.LENGTH_SHORT).show();
			}
	    });
	}

	@Override
	public void onClick(View v) {
	    // Read once per click; only the comment and bookmark branches consult it, and the like
	    // branch decides on the stored UserId instead.
	    String token=(String) SPUtils.get(this, "TOKEN", "");
		switch (v.getId()) {
		case R.id.back:// 返回
			KeyBoardUtils.closeKeybord(et, this);// 关闭键盘
			finish();
			break;
		case R.id.agree_tv://赞
			//已登录且本次未赞过时才发送赞请求，未登录则跳转登录页
		String reviewUserId = SPUtils.get(this, "UserId", "").toString();
		System.out.println("USERID==>"+reviewUserId);
		// Login is judged by a stored UserId here; an empty one sends the user to LoginActivity
		// instead of liking.
		if (!TextUtils.isEmpty(reviewUserId)) {
			uid = Integer.parseInt(reviewUserId);
			if(!isClick){
			addPraiseReq(id, uid,1);//点赞
			}
		} else {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
		}
			break;
		case R.id.tv_write:
			if(TextUtils.isEmpty(token)){
				startActivity(new Intent(this, LoginActivity.class));
				return;
			}
			// Swaps the bottom bars so the comment input replaces the share and bookmark bar;
			// sendTxt swaps them back after sending.
			write_comment_rl.setVisibility(View.VISIBLE);// 显示write_comment_rl输入布局
			show_rl.setVisibility(View.GONE);// 隐藏show_rl布局
			// 设置输入框控件的布局形式
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			write_comment_rl.setLayoutParams(layoutParams);
			break;
		case R.id.show_play:
				//查看玩法
				Toast.makeText(this, R.string.lookforward, Toast.LENGTH_LONG).show();
				break;
		case R.id.show_favorite://收藏
				//收藏当前fun
			if(TextUtils.isEmpty(token)){
				startActivity(new Intent(this, LoginActivity.class));
				return;
			}
			// Uses the uid set by the onResume worker or the like click; if neither has run yet,
			// uid is still 0.
			if(isCheck){//收藏了该条fun拍的再次收藏则取消收藏
				delFavoriteReq(uid,id,3);
			}else{
				saveFavoriteReq(uid,id,3);
			}
			break;
			
		case R.id.show_share:
			// 分享内容至平台
			showShare(this,null,false,id);
			break;
		case R.id.show_send:
			// 把文本框中的数据传到服务器展示
			sendTxt();
			break;
	
		default:
			break;
		}
	}
	/**
	 * 收藏方法
	 * @param userId 
	 * @param targetId 
	 * @param targetType 
	 */
	
		private void saveFavoriteReq(int userId,int targetId, int targetType) {
		URLManage.saveFavoriteReq(userId,targetId, targetType, new JsonHttpResponseHandler(){
			@SuppressLint("NewApi")
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseBody) {
				super.onSuccess(statusCode, headers, responseBody);
				System.out.println("=takepic=save=favorite=Request==>"+responseBody.toString());
				Gson gson = new Gson();
				BaseBean res = gson.fromJson(responseBody, BaseBean.class);
				if(res!=null){
					if("succ".equals(res.getResCode())){
						tv_favorite.setBackground(getResources().getDrawable(R.drawable.btn_concern_pre));//显示已收藏图标
						tv_favorite.setPressed(true);
						isCheck=true;
					}else{
						T.show(TakePicShowSubA.this, "收藏失败", Toast.LENGTH_LONG);
					}
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable e,JSONObject errorResponse) {
				super.onFailure(statusCode, headers, e, errorResponse);
				Toast.makeText(TakePicShowSubA.this, R.string.net_req_failed, Toast.LENGTH_SHORT).show();
			}
		});
	}
	/**
	 * 取消收藏方法
	 * @param userId 
	 * @param targetId 
	 * @param targetType 
	 */
	
		private void delFavoriteReq(int userId,int targetId, int targetType) {
		URLManage.delFavoriteReq(userId,targetId, targetType, new JsonHttpResponseHandler(){
			@SuppressLint("NewApi")
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseBody) {
				super.onSuccess(statusCode, headers, responseBody);
				System.out.println("=takepic=delfavorite=Request==>"+responseBody.toString());
				Gson gson = new Gson();
				BaseBean res = gson.fromJson(responseBody, BaseBean.class);
				if(res!=null){
					if("succ".equals(res.getResCode())){
						tv_favorite.setBackground(getResources().getDrawable(R.drawable.btn_concern));//恢复未收藏图标
						tv_favorite.setPressed(false);
						isCheck=false;
					}else{
						T.show(TakePicShowSubA.this, "删除失败", Toast.LENGTH_LONG);
					}
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable e,JSONObject errorResponse) {
				super.onFailure(statusCode, headers, e, errorResponse);
				Toast.makeText(TakePicShowSubA.this, R.string.net_req_failed, Toast.LENGTH_SHORT).show();
			}
		});
	}
	/*				
	 * 使用一键分享分享当前fun拍
	 */
public static void showShare(Context context, String platformToShare,boolean showContentEdit,int id) {
	// Static, so it can take the image and text only from the static fields filled when the detail
	// loaded.
	OnekeyShare oks = new OnekeyShare();
	// 不显示编辑页时直接分享
	oks.setSilent(!showContentEdit);
	// 指定分享平台
	 if (platformToShare != null) {
		 oks.setPlatform(platformToShare);
		}
	// 设置分享的主题
	oks.setTheme(OnekeyShareTheme.CLASSIC);
	// 令编辑页面显示为Dialog模式
	oks.setDialogMode();
	// 在自动授权时可以禁用SSO方式
	oks.disableSSOWhenAuthorize();
	// Overwrites the static url with the share page for this id; every share recomputes it, and
	// the image address it held stays in big_url.
	url = "http://app.demo-host.example/demo/app/userShow/partook.html?id="+id;
	System.out.println("--share-url-fun--"+url+">>big-url=fun=>"+big_url+"<<desc-fun<<"+desc);
	// 标题
	oks.setTitle("fun拍详情");
	// 标题的网络链接
	oks.setTitleUrl(url);
	// 分享文本
	oks.setText(desc);
	// 分享图片的网络链接地址
	oks.setImageUrl(big_url);
	// 分享链接
	oks.setUrl(url);
	// 对这条分享的评论
	oks.setComment("分享");
	// 分享此内容的网站名称
	oks.setSite("DemoSite");
	// 分享此内容的网站地址
	oks.setSiteUrl(url);
	// 分享社区名称
	oks.setVenueName("ShareSDK");
	// 分享社区描述
	oks.setVenueDescription("This is a beautiful place!");
		oks.show(context);
	}

	/**
	 * 把评论text文本框中的数据发送至服务器，待返回成功后，进行链表数据的刷新
	 */
	private void sendTxt() {
		send_text = et.getText().toString();
		try {
			// Only the copy sent to the server is URL-encoded, so for example a space becomes "+";
			// setData later reads the raw EditText text for the local entry.
			send_text = URLEncoder.encode(send_text,"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} //进行编码
		// Tests the raw trimmed text, so input made only of whitespace is rejected with a toast
		// and nothing is sent.
		if (TextUtils.isEmpty(et.getText().toString().trim())) {
			Toast.makeText(TakePicShowSubA.this,R.string.text_notnull, Toast.LENGTH_LONG).show();
			} else {
			String phoneModel = Build.MODEL;
			// 取出评论人id
			String reviewUserId = SPUtils.get(this, "UserId", "10001").toString();
			System.out.println("show USERID==>"+reviewUserId);
			int uid = Integer.parseInt(reviewUserId);
			// 调用服务接口，得到返回值不为空则进行链表刷新
			addr = (String) SPUtils.get(TakePicShowSubA.this, "useraddr", "");
			postWriteCommentReq(id,uid, send_text, phoneModel,1, addr);
			// The count rises before the server answers, so a failed send still leaves it raised.
			showReviewNum++;//评论次数+1
			oppose_tv.setText(String.format(getString(R.string.oppose, showReviewNum)));
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(et.getWindowToken(), 0);// 关闭输入法
			// The input bar is hidden without clearing the EditText, since setData reads its text
			// only when the reply comes back.
			write_comment_rl.setVisibility(View.GONE);
			show_rl.setVisibility(View.VISIBLE);// 显示show_rl布局
		}
	}
	
	
	
	@Override
	public void onBackPressed() {
		// Shows a developer toast, then lets the default back handling finish the activity.
		T.showDevelop(this, "back", Toast.LENGTH_LONG);
		super.onBackPressed();
	}
}
