/*
 * Collects a feedback type from a spinner and free text, and posts them with the saved user ID. On
 * a "succ" answer it thanks the user and closes; otherwise it shows an error and stays open so the
 * same text can be sent again. Only the submit click reaches the network, and only when the
 * trimmed text is non-empty.
 */
package com.evvalio.activitysub;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.evvalio.activity.BaseActivity;
import com.evvalio.bean.BaseBean;
import com.evvalio.net.URLManage;
import com.evvalio.utils.SPUtils;
import com.evvalio.utils.T;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zenlabex.ar.R;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 意见反馈：反馈类型和内容
 */
public class FeedBackA extends BaseActivity implements View.OnClickListener {
	/**
	 * The selected position, not its label, is sent as the feedback type, so reordering the
	 * spinner's entries changes the numbers sent.
	 */
	private Spinner type_sp;
	private EditText content_et;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		((TextView) findViewById(R.id.title)).setText(R.string.title_feedback);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.submit_tv).setOnClickListener(this);
		type_sp = (Spinner) findViewById(R.id.type_sp);
		content_et = (EditText) findViewById(R.id.content_et);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.submit_tv:
			String content = content_et.getText().toString().trim();
			if (TextUtils.isEmpty(content)) {
				T.showShort(this, R.string.text_notnull);
				break;
			}
			// 未登录时用户ID为0
			String uid = (String) SPUtils.get(this, "UserId", "");
			// An empty saved ID is sent as 0. For example, nothing saved gives userId 0, and a
			// saved "42" gives 42.
			postRequest(TextUtils.isEmpty(uid) ? 0 : Integer.valueOf(uid), type_sp.getSelectedItemPosition(), content);
			break;
		}
	}

	private void postRequest(int userId, int returnType, String content) {
		URLManage.userFeedBackReq(userId, returnType, content, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseBody) {
				super.onSuccess(statusCode, headers, responseBody);
				BaseBean res = new Gson().fromJson(responseBody, BaseBean.class);
				// res is null when the body is empty, since Gson returns null for empty input. Any
				// resCode other than "succ" counts as a failure and keeps the screen open.
				if (res != null && "succ".equals(res.getResCode())) {
					T.show(FeedBackA.this, R.string.feedback_thanks, Toast.LENGTH_LONG);
					finish();
				} else {
					T.show(FeedBackA.this, R.string.err, Toast.LENGTH_LONG);
				}
			}

			// Network or HTTP errors only show a toast; the typed text stays in the field for a
			// retry.
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, e, errorResponse);
				Toast.makeText(FeedBackA.this, R.string.net_req_failed, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
