/*
 * Lists the current user's comments from two sources in one ListView. Two myCommentReq calls, for
 * target types 0 and 1, start together in onCreate, and each appends its rows to the shared list
 * when it answers. The list order follows whichever answer arrives first, not the target type.
 */
package com.evvalio.activitysub;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evvalio.activity.BaseActivity;
import com.evvalio.adapter.CommentAdapter;
import com.evvalio.bean.CommentBean;
import com.evvalio.net.URLManage;
import com.evvalio.utils.SPUtils;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zenlabex.ar.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 我的评论：新品（0）和晒出我范（1）上的评论
 */
public class MyCommentA extends BaseActivity implements View.OnClickListener {
	/**
	 * Owned by this activity and handed to CommentAdapter by reference. Appending here and then
	 * calling notifyDataSetChanged is how rows reach the screen.
	 */
	private List<CommentBean.Rows> data = new ArrayList<CommentBean.Rows>();
	private CommentAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_list);
		((TextView) findViewById(R.id.title)).setText(R.string.title_my_comment);
		findViewById(R.id.back).setOnClickListener(this);
		adapter = new CommentAdapter(this, data);
		((ListView) findViewById(R.id.my_list)).setAdapter(adapter);
		String userId = (String) SPUtils.get(this, "UserId", "");
		postRequest(userId, 0);
		postRequest(userId, 1);
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	private void postRequest(String userId, int targetType) {
		URLManage.myCommentReq(userId, targetType, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseBody) {
				super.onSuccess(statusCode, headers, responseBody);
				CommentBean res = new Gson().fromJson(responseBody, CommentBean.class);
				// An empty or rowless answer adds nothing, and a failed one only shows a toast. So
				// one type's comments can appear while the other's are missing.
				if (res != null && res.getRows() != null) {
					data.addAll(res.getRows());
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, e, errorResponse);
				Toast.makeText(MyCommentA.this, R.string.net_req_failed, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
