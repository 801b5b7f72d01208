/*
 * Shows the names of the user's favourites of three target types in one plain text list. onCreate
 * starts one myFavoriteReq per type. Each answer adds its targetName strings straight into the
 * ArrayAdapter, so the list order depends on which answer arrives first.
 */
package com.evvalio.activitysub;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evvalio.activity.BaseActivity;
import com.evvalio.net.URLManage;
import com.evvalio.utils.SPUtils;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zenlabex.ar.R;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 我的收藏：新品（0）、商品（1）和晒出我范（3）的收藏
 */
public class MyFavoriteA extends BaseActivity implements View.OnClickListener {
	private ArrayAdapter<String> adapter;

	/** queryCollect 的返回：收藏行 */
	static class FavoriteBean {
		/**
		 * Gson fills fields by name, so the JSON key must be "rows". Only targetName is read from
		 * each row; other keys are ignored.
		 */
		List<Rows> rows;

		static class Rows {
			String targetName;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_list);
		((TextView) findViewById(R.id.title)).setText(R.string.title_my_favorite);
		findViewById(R.id.back).setOnClickListener(this);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		((ListView) findViewById(R.id.my_list)).setAdapter(adapter);
		String userId = (String) SPUtils.get(this, "UserId", "");
		// The array fixes both which types are requested and the order in which the requests
		// start.
		for (int targetType : new int[] { 0, 1, 3 }) {
			postRequest(userId, targetType);
		}
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	private void postRequest(String userId, int targetType) {
		URLManage.myFavoriteReq(userId, targetType, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseBody) {
				super.onSuccess(statusCode, headers, responseBody);
				FavoriteBean res = new Gson().fromJson(responseBody, FavoriteBean.class);
				if (res != null && res.rows != null) {
					for (FavoriteBean.Rows row : res.rows) {
						// ArrayAdapter.add notifies the list itself by default, so no
						// notifyDataSetChanged call is needed here.
						adapter.add(row.targetName);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, e, errorResponse);
				Toast.makeText(MyFavoriteA.this, R.string.net_req_failed, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
