/*
 * Lists the user's own posts and lets each be deleted. onCreate loads the list once by the saved
 * user ID. The adapter calls click() from a row's delete button, which maps the button to its row
 * and sends a delete request. The shared list is replaced on load and loses one entry on a
 * successful delete, each followed by notifyDataSetChanged.
 */
package com.evvalio.activitysub;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evvalio.activity.BaseActivity;
import com.evvalio.adapter.MyDynamicsAdapter;
import com.evvalio.bean.BaseBean;
import com.evvalio.bean.MyDynamicBean;
import com.evvalio.net.URLManage;
import com.evvalio.utils.SPUtils;
import com.evvalio.utils.T;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zenlabex.ar.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 我的动态：用户晒出的列表，可删除
 */
public class MyDynamicsA extends BaseActivity implements View.OnClickListener, MyDynamicsAdapter.Callback {
	private ListView lv;
	/**
	 * This is the same list object the adapter reads, so it is changed in place rather than
	 * reassigned.
	 */
	private List<MyDynamicBean.Data.Rows> data = new ArrayList<MyDynamicBean.Data.Rows>();
	private MyDynamicsAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_list);
		((TextView) findViewById(R.id.title)).setText(R.string.title_my_dynamics);
		findViewById(R.id.back).setOnClickListener(this);
		lv = (ListView) findViewById(R.id.my_list);
		adapter = new MyDynamicsAdapter(this, data, this);
		lv.setAdapter(adapter);
		postRequest((String) SPUtils.get(this, "UserId", ""));
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	/** 删除按钮：由按钮所在的行找到动态 */
	@Override
	public void click(View v) {
		// getPositionForView walks up from the button to its row, so the position is right even
		// for recycled row views. INVALID_POSITION means the view is no longer in the list. The
		// position indexes data directly, which holds only while the ListView has no header views.
		int position = lv.getPositionForView(v);
		if (position != ListView.INVALID_POSITION) {
			delRequest(data.get(position));
		}
	}

	private void postRequest(String userId) {
		URLManage.myDynamicsReq(userId, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseBody) {
				super.onSuccess(statusCode, headers, responseBody);
				MyDynamicBean res = new Gson().fromJson(responseBody, MyDynamicBean.class);
				if (res != null && res.getData() != null && res.getData().getRows() != null) {
					// Clearing first keeps the list from doubling if the load runs again. An empty
					// or rowless answer leaves the old rows in place.
					data.clear();
					data.addAll(res.getData().getRows());
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, e, errorResponse);
				Toast.makeText(MyDynamicsA.this, R.string.net_req_failed, Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void delRequest(final MyDynamicBean.Data.Rows row) {
		URLManage.delMyDynamicsReq(row.getId(), new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseBody) {
				super.onSuccess(statusCode, headers, responseBody);
				BaseBean res = new Gson().fromJson(responseBody, BaseBean.class);
				if (res != null && "succ".equals(res.getResCode())) {
					// The captured row object is removed rather than an index. Rows shifted by an
					// earlier delete therefore cannot cause the wrong entry to go.
					data.remove(row);
					adapter.notifyDataSetChanged();
					T.show(MyDynamicsA.this, R.string.del_dynamic_succ, Toast.LENGTH_LONG);
				} else {
					T.show(MyDynamicsA.this, R.string.err, Toast.LENGTH_LONG);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, e, errorResponse);
				Toast.makeText(MyDynamicsA.this, R.string.net_req_failed, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
