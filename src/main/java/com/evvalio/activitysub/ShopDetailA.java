/*
 * Shows one shop's detail page in a WebView. onCreate reads the "shopid" extra and sets up the
 * title bar and back button. Every onResume builds the page address from that shop id and the
 * stored "UserId" preference, then loads it. Links tapped inside the page open in the same
 * WebView, and each page title it reports replaces the bar title. The handler swaps the favourite
 * icon to its pressed drawable when it receives message 0.
 */
package com.evvalio.activitysub;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evvalio.activity.BaseActivity;
import com.evvalio.utils.SPUtils;
import com.evvalio.utils.T;
import com.zenlabex.ar.R;

public class ShopDetailA extends BaseActivity {
	private WebView webView = null;
	private String shopId;
	private ImageView tv_favorite,iv_back;
	private TextView tv_title, tv_play, tv_share;
	private String uid;
	private boolean isCheck;
	private static String big_url, share_small_url, desc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopdetail);
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// getExtras() returns null when the intent carries no extras, so every caller must pass
		// the "shopid" extra, as BrandListAdapter does.
		shopId = getIntent().getExtras().getString("shopid");
		Log.e("ShopDetailA", "============================================" + shopId);
		tv_title = (TextView) findViewById(R.id.title);
		tv_title.setText(R.string.shop_detail);
		tv_title.setTextColor(Color.WHITE);
		tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		
		iv_back = (ImageView) findViewById(R.id.back);
		iv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onBackPressed() {
		T.showDevelop(ShopDetailA.this, "back", Toast.LENGTH_LONG);
		super.onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();
		T.showDevelop(ShopDetailA.this, "shopId=>" + shopId, Toast.LENGTH_LONG);
		// The default is an empty string, so with no stored user id the query still goes out with
		// an empty userId parameter.
		String userId = (String) SPUtils.get(ShopDetailA.this, "UserId", "");
		String url="http://app.example/store/app/shop/queryShopById.json?id="+shopId+"&userId="+userId;
		// The clients are installed and the page is loaded on every resume, so returning to this
		// screen reloads the shop page from the server.
		webView.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the link here and returning true keeps navigation inside this WebView
				// instead of handing the link to another app.
				view.loadUrl(url);
				return true;
			}
		});
		WebChromeClient wvcc = new WebChromeClient() {  
		    @Override  
		    public void onReceivedTitle(WebView view, String title) {  
		        super.onReceivedTitle(view, title);  
		        // Overrides the fixed shop-detail title set in onCreate as soon as the page
		        // reports its own title.
		        tv_title.setText(title);  
		    }
		};
		webView.setWebChromeClient(wvcc);  
		webView.loadUrl(url);
	}

	// 将收藏图标设为已收藏状态
	Handler handler = new Handler() {
		@Override
		@SuppressLint("NewApi")
		public void handleMessage(Message msg) {
			// Only what 0 changes the icon; any other message is ignored.
			switch (msg.what) {			
			case 0:
				tv_favorite.setBackground(getResources().getDrawable(R.drawable.btn_concern_pre));
				break;
			default:
				break;
			}
		};
	};

}
