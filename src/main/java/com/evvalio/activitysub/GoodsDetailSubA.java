/*
 * Shows one goods item's details from the extras GoodsDetail2A's JavaScript bridge puts on the
 * intent: a serializable GoodsDetailBean with the brand name and description, a double price, a
 * relative image path and a tag.
 */
package com.evvalio.activitysub;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evvalio.activity.BaseActivity;
import com.evvalio.bean.GoodsDetailBean;
import com.evvalio.utils.BitmapUtils;
import com.evvalio.utils.ImageLoaderManager;
import com.evvalio.utils.T;
import com.zenlabex.ar.R;

/**
 * 标题：商品详情
 */
public class GoodsDetailSubA extends BaseActivity {
	private ImageView back_iv;
	private ImageView goods_detail;
	private TextView title_tv ,name_tv ,goods_title,goods_describe,goods_price, goods_code_tv, category_tv, goods_price_tv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goodsdetail);
		back_iv = (ImageView) findViewById(R.id.back);
		title_tv = (TextView) findViewById(R.id.title);
		title_tv.setTextColor(Color.WHITE);
		title_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		name_tv = (TextView) findViewById(R.id.goods_name_tv);
		goods_title=(TextView) findViewById(R.id.goods_title);
		goods_describe=(TextView) findViewById(R.id.goods_describe);
		goods_price=(TextView)findViewById(R.id.goods_price);
		goods_code_tv = (TextView) findViewById(R.id.goods_code_tv);
		category_tv = (TextView) findViewById(R.id.category_tv);
		goods_price_tv = (TextView) findViewById(R.id.goods_price_tv);
		goods_detail = (ImageView) findViewById(R.id.goods_detail);
		back_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GoodsDetailSubA.this.finish();
			}
		});
		Intent intent=getIntent();
		// The "detailBean" extra must be present; a null bean throws at the next use.
		GoodsDetailBean bean=(GoodsDetailBean)intent.getSerializableExtra("detailBean");
		title_tv.setText(R.string.goods_detail);
		goods_title.setText(bean.brandName);
		goods_describe.setText(bean.brandDesc);
		// getDouble returns 0.0 for a missing key, and double concatenation prints, for example,
		// 12.5 as "¥12.5" and 12 as "¥12.0".
		double price=intent.getExtras().getDouble("price");
		intent.getExtras().getString("color");
		String url=intent.getExtras().getString("url");
		String tag=intent.getExtras().getString("tag");
		goods_price.setText("¥"+price);
		category_tv.setText(tag);
		// A non-empty path gets the resource host and is loaded asynchronously with options built
		// around the pic_no drawable; a null or empty path shows pic_no directly.
		if (!TextUtils.isEmpty(url)) {
			url="http://resource.goodsapp.example"+url;
			ImageLoaderManager.imageLoader.displayImage(url, goods_detail,BitmapUtils.getDisplayImageOptions(R.drawable.pic_no));
		}else {
			goods_detail.setImageResource(R.drawable.pic_no);
		}
	}
	
	@Override
    public void onBackPressed() {
        T.showDevelop(this,"back", Toast.LENGTH_LONG);
        super.onBackPressed();
    }
}
