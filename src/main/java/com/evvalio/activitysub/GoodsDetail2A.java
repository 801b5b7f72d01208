/*
 * Shows one goods item in a WebView page and lets the user open its shop, share it, and add it to
 * or remove it from favorites. onCreate reads the intent extras into fields, some of them static
 * so that the static showShare can read the share title, text and image. When a shop URL is
 * passed, onCreate opens that URL in an external viewer and closes this screen instead. onResume
 * checks on a worker thread whether the item is already a favorite and stores the answer in
 * isCheck. onClick reads isCheck to choose between the save and delete requests, whose callbacks
 * update it. The page can call back through the InJavaScript bridge with the goods as JSON, which
 * opens GoodsDetailSubA with the parsed fields.
 */
package com.evvalio.activitysub;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;

import com.evvalio.activity.BaseActivity;
import com.evvalio.bean.BaseBean;
import com.evvalio.bean.GoodsDetailBean;
import com.evvalio.net.URLManage;
import com.evvalio.utils.SPUtils;
import com.evvalio.utils.T;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zenlabex.ar.R;

import java.util.ArrayList;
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

public class GoodsDetail2A extends BaseActivity implements View.OnClickListener {
	private TextView tv_title;
	private ImageView iv_back;
	private TextView tv_share;
	private ImageView tv_favorite;
	private TextView tv_play;
	private String goodsid;
	private String shopid;
	/**
	 * Written by the onResume worker thread and by the request callbacks, and read in onClick;
	 * volatile makes the worker's write visible to the UI thread.
	 */
	private volatile boolean isCheck;
	private String uid;
	/**
	 * Shared with the static showShare, which overwrites it with the share page for the tapped id,
	 * so the value set in onCreate holds only until the first share.
	 */
	private static String url;
	private WebView webview;
	private static String shopName;
	private static String shop_desc;
	private static String big_url;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goodsh5detail);
		initView();
		goodsid = getIntent().getStringExtra("goodsid");
		shopid=getIntent().getStringExtra("shopid");
		Log.e("GoodsDetail2A", "======================================="+shopid);
		getIntent().getStringExtra("brandName");
		shopName=getIntent().getStringExtra("shopName");
		String shopUrl=getIntent().getStringExtra("shopUrl");
		shop_desc=getIntent().getStringExtra("shop_desc");
		url=getIntent().getStringExtra("url");
		// Extras carry paths relative to the resource host, so the host is prefixed; a missing
		// extra becomes the prefix followed by "null", since Java string concatenation renders
		// null that way.
		url="http://resource.goodsapp.example"+url;
		big_url=getIntent().getStringExtra("big_url");
		big_url="http://resource.goodsapp.example"+big_url;
		String userId=(String) SPUtils.get(this, "UserId","");
		T.showDevelop(this, "goodsid=>"+goodsid, Toast.LENGTH_LONG);
		// The default page is the goods query for this id; userId is the empty string when no user
		// is stored.
		String pageUrl="http://app.goodsapp.example/goodsapp/app/goods/queryGoodsById.json?id="+goodsid+"&userId="+userId;
		// A non-empty shopUrl replaces the page: it is handed to whatever app handles ACTION_VIEW,
		// and this activity finishes.
		if (shopUrl!=null&&!shopUrl.equals("")) {
			pageUrl=shopUrl;
			Intent intent = new Intent();        
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(pageUrl);   
            intent.setData(content_url);  
            startActivity(intent);
            finish();
		}else {
			 // Otherwise, links tapped inside the page are loaded in this same WebView; returning
			 // true tells WebView the app has handled the navigation.
			 webview.setWebViewClient(new WebViewClient() {
		            @Override
		            public void onPageStarted(WebView view, String url, Bitmap favicon) {
		                super.onPageStarted(view, url, favicon);
		            }

		            @Override
		            public void onPageFinished(WebView view, String url) {
		                super.onPageFinished(view, url);
		            }

		            @Override
		            public boolean shouldOverrideUrlLoading(WebView view, String url) {
		                view.loadUrl(url);
		                return true;
		            }
		        });
		}
		webview.loadUrl(pageUrl);
		
		tv_play.setOnClickListener(this);
		tv_favorite.setOnClickListener(this);
		tv_share.setOnClickListener(this);
		iv_back.setOnClickListener(this);
	}
	private void initView() {
		webview=(WebView) findViewById(R.id.webview);
		// JavaScript must be on for the page to reach the bridge, which pages see as the global
		// object named "InJavaScript".
		webview.getSettings().setJavaScriptEnabled(true); 
		webview.addJavascriptInterface(new InJavaScript(), "InJavaScript");
		tv_title = (TextView) findViewById(R.id.title);
		iv_back = (ImageView) findViewById(R.id.back);
		tv_share = (TextView) findViewById(R.id.share);
		tv_favorite = (ImageView) findViewById(R.id.favorite);
		tv_play = (TextView) findViewById(R.id.play);
		tv_title.setText(R.string.goods_detail);
		tv_title.setTextColor(Color.WHITE);
		tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
	}
	@Override
    public void onBackPressed() {
        T.showDevelop(this,"back", Toast.LENGTH_LONG);
        super.onBackPressed();
    }
	@Override
	public void onClick(View v) {
		// Read on every tap; an empty token means no login, which only the favorite case acts on.
		String token =  (String) SPUtils.get(this, "TOKEN", "");
		switch (v.getId()) {
		case R.id.back:
			GoodsDetail2A.this.finish();
			break;
		case R.id.play://查看店铺
			Intent intent=new Intent(this,ShopDetailA.class);
			intent.putExtra("shopid", shopid);
			startActivity(intent);
			break;
		case R.id.favorite://收藏、取消收藏
			if (TextUtils.isEmpty(token)) {
				startActivity(new Intent(this,LoginActivity.class));
				return;
			}
			// isCheck is set by the check started in onResume; uid is read here as well, so a tap
			// before that check stored it has it. uid and goodsid must be numeric strings here, or
			// Integer.valueOf throws NumberFormatException.
			uid = (String) SPUtils.get(this, "UserId", "");
			if (isCheck) {
				// 取消收藏
				delFavoriteReq(Integer.valueOf(uid), Integer.valueOf(goodsid), 1);
			}else {
				// 点击收藏
				saveFavoriteReq(Integer.valueOf(uid), Integer.valueOf(goodsid), 1);
			}
			break;
		case R.id.share:
			// goodsid must be numeric here too; the share URL is built from the parsed id.
			showShare(this,null,false,Integer.valueOf(goodsid));
			break;
		}
	}
	/**显示收藏状态 */
	private Handler handler=new Handler(){
		@SuppressLint("NewApi") 
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				tv_favorite.setBackground(getResources().getDrawable(R.drawable.btn_concern_pre));
				break;
			default:
				break;
			}
		}
	};
	@Override
	protected void onResume() {
		// The check is a blocking HTTP call, which Android does not allow on the main thread, so
		// each resume starts a new thread; only a true result posts message 0, so a false result
		// leaves the icon as it is.
		new Thread(new Runnable() {
			@Override
			public void run() {
				String token =  (String) SPUtils.get(GoodsDetail2A.this, "TOKEN", "");
				uid = (String) SPUtils.get(GoodsDetail2A.this, "UserId", "");
				if (!TextUtils.isEmpty(token)) {
					System.out.println("uid==>"+Integer.valueOf(uid)+"id==>"+goodsid);
					isSaveFavoriteReq("http://app.goodsapp.example/goodsapp/app/collect/isCollect.do", Integer.valueOf(uid), Integer.valueOf(goodsid), 1);
					if (isCheck) {
						handler.sendEmptyMessage(0);
					}
				}
			}
		}).start();
		super.onResume();
	}
	/**
	 * Builds and shows the share dialog from the static fields onCreate stored. A null
	 * platformToShare leaves the choice of platform to the dialog, and showContentEdit false makes
	 * it silent. onClick calls it with null and false.
	 */
	public static void showShare(Context context, String platformToShare, boolean showContentEdit,int id) {
        final OnekeyShare oks = new OnekeyShare();
        oks.setSilent(!showContentEdit);
        if (platformToShare != null) {
            oks.setPlatform(platformToShare);
        }
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        oks.setDialogMode();
        oks.disableSSOWhenAuthorize();
		url="http://app.goodsapp.example/goodsapp/app/goods/partook.html?id="+id;
		System.out.println("--share-url-goods--"+url+">>big-url=goods=>"+big_url+"<<desc-goods-<<"+shop_desc);
        oks.setTitle(shopName);
        oks.setTitleUrl(url);
        oks.setText(shop_desc);
        oks.setImageUrl(big_url);
        oks.setUrl(url);
        oks.setComment("分享"); 
        oks.setSite("goodsapp");  
        oks.setSiteUrl(url);
        oks.setVenueName("ShareSDK");  
        oks.setVenueDescription("This is a beautiful place!"); 
        oks.show(context);
	}
	/** 判断是否已收藏 */
	private void isSaveFavoriteReq(String url,int userId,int targetId,int targetType) {
		// Blocking form POST of userId, targetId and targetType in UTF-8. Only a 200 response
		// changes isCheck: resCode "false" sets it false, and any other code sets it true. A
		// non-200 status, a null resCode or any thrown exception leaves isCheck unchanged.
		HttpClient httpClient = new DefaultHttpClient();    
		HttpPost httpPost = new HttpPost(url);    
		List<NameValuePair> params = new ArrayList<NameValuePair>();    
		params.add(new BasicNameValuePair("userId",userId+""));  
		params.add(new BasicNameValuePair("targetId",targetId +""));  
		params.add(new BasicNameValuePair("targetType",targetType+""));  
		try {
			HttpEntity entity = new UrlEncodedFormEntity(params, "UTF-8");  
			httpPost.setEntity(entity); 
			HttpResponse httpResp = httpClient.execute(httpPost);    
			if(httpResp.getStatusLine().getStatusCode() == 200){
				String result = EntityUtils.toString(httpResp.getEntity(), "UTF-8");
				System.out.println("=goodsdetail=issave==>"+result);
				Gson gson = new Gson();
				BaseBean res = gson.fromJson(result, BaseBean.class);
				if (res.getResCode().equals("false")) {
					isCheck=false;
				}else {
					isCheck=true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Outside the try, so the connection is released after both success and a caught
		// exception.
		httpClient.getConnectionManager().shutdown();
	}

	/** 收藏操作 */
	private void saveFavoriteReq(final int userId, int targetId,int targetType) {
		// Asynchronous save. A parsed resCode of "succ" shows the favorited drawable and sets
		// isCheck true, so the next tap deletes. Any other code shows a failure toast, an
		// unparsable-to-null body does nothing, and onFailure shows the network error toast; in
		// these cases isCheck is not changed.
		URLManage.saveFavoriteReq(userId, targetId, targetType, new JsonHttpResponseHandler(){
			@SuppressLint("NewApi") 
			@Override
			public void onSuccess(int statusCode, Header[] headers,String responseBody) {
				super.onSuccess(statusCode, headers, responseBody);
				System.out.println("=goodsdetailsave=favorite=Request=>"+responseBody.toString());
				Gson gson = new Gson();
				BaseBean res = gson.fromJson(responseBody, BaseBean.class);
				if (res != null) {
					if ("succ".equals(res.getResCode())) {
						tv_favorite.setBackground(getResources().getDrawable(R.drawable.btn_concern_pre));
						tv_favorite.setPressed(true);
						isCheck=true;
					}else {
						T.show(GoodsDetail2A.this, "收藏失败", Toast.LENGTH_LONG);
					}
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,Throwable e, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, e, errorResponse);
				Toast.makeText(GoodsDetail2A.this, R.string.net_req_failed, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/** 删除收藏操作 */
	private void delFavoriteReq(int userId, int targetId,int targetType) {
		// Mirror of saveFavoriteReq: "succ" restores the plain drawable and sets isCheck false, so
		// the next tap saves again.
		URLManage.delFavoriteReq(userId, targetId, targetType, new JsonHttpResponseHandler(){
			@SuppressLint("NewApi") 
			@Override
			public void onSuccess(int statusCode, Header[] headers,String responseBody) {
				super.onSuccess(statusCode, headers, responseBody);
				System.out.println("=goodsdetail=delfavorite=Request==>"+responseBody.toString());
				Gson gson = new Gson();
				BaseBean res = gson.fromJson(responseBody, BaseBean.class);
				if (res != null) {
					if ("succ".equals(res.getResCode())) {
						tv_favorite.setBackground(getResources().getDrawable(R.drawable.btn_concern));
						tv_favorite.setPressed(false);
						isCheck=false;
					}else {
						T.show(GoodsDetail2A.this, "删除失败", Toast.LENGTH_LONG);
					}
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,Throwable e, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, e, errorResponse);
				Toast.makeText(GoodsDetail2A.this, R.string.net_req_failed, Toast.LENGTH_SHORT).show();
			}
		});
	}
	/**
	 * WebView calls JavascriptInterface methods on a background thread, so the work is posted to
	 * the main-thread handler before views are touched or an activity is started.
	 */
	final class InJavaScript {
        /** The goods page calls this with its goods as the server holds them, in JSON. */
        @JavascriptInterface
        public void runOnAndroidJavaScript(final String value) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    T.show(GoodsDetail2A.this,"userid=>????", Toast.LENGTH_LONG);
                    Intent intent=new Intent(GoodsDetail2A.this,GoodsDetailSubA.class);
                    // value must be a JSON object holding brandName, desc, price, bigImgUrl and
                    // tag; a missing key makes get return null and the getAs call throw. For
                    // example,
                    // {"brandName":"A","desc":"B","price":12.5,"bigImgUrl":"/g.jpg","tag":"new"}
                    // passes 12.5 as "price" and "/g.jpg" as "url".
                    JsonObject goods = JsonParser.parseString(value).getAsJsonObject();
                    GoodsDetailBean bean = new GoodsDetailBean();
                    bean.brandName = goods.get("brandName").getAsString();
                    bean.brandDesc = goods.get("desc").getAsString();
                    intent.putExtra("detailBean", bean);
                    intent.putExtra("price", goods.get("price").getAsDouble());
                    // Passed without the host; GoodsDetailSubA adds it before loading.
                    intent.putExtra("url", goods.get("bigImgUrl").getAsString());
                    intent.putExtra("tag", goods.get("tag").getAsString());
                    startActivity(intent);
                }
            });
        }
	}
}
