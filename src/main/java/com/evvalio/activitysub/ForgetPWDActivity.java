/*
 * Runs the forgotten-password flow in two server calls and one local check. The send button
 * validates the number, asks whether it is registered, and only then requests an SMS code. The
 * answer's resCode is kept as the expected code, together with the number it was sent to. The next
 * button compares the typed code with that kept value and, on a match, opens ResetPWDActivity with
 * the kept number and finishes.
 */
package com.evvalio.activitysub;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evvalio.activity.BaseActivity;
import com.evvalio.bean.BaseBean;
import com.evvalio.net.URLManage;
import com.evvalio.utils.EditTxtUtil;
import com.evvalio.utils.T;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zenlabex.ar.R;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 忘记密码：已注册的手机号收到验证码，验证后重设密码
 */
public class ForgetPWDActivity extends BaseActivity implements View.OnClickListener {
	private EditText input_mobile, validate_code;
	/**
	 * Both stay null until sendSMSReq succeeds. mobile is the number the code was sent for, not
	 * whatever is typed now.
	 */
	private String mobile, valideCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_pwd);
		((TextView) findViewById(R.id.title)).setText(R.string.title_forget_pwd);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.send_sms).setOnClickListener(this);
		findViewById(R.id.next_tv).setOnClickListener(this);
		input_mobile = (EditText) findViewById(R.id.input_mobile);
		validate_code = (EditText) findViewById(R.id.validate_code);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.send_sms:
			String mobileNo = input_mobile.getText().toString().trim();
			// An empty field gets its own message before either EditTxtUtil check runs; a
			// non-empty number must pass both checks.
			if (TextUtils.isEmpty(mobileNo)) {
				T.showShort(this, R.string.mobile_notnull);
			} else if (EditTxtUtil.isAvaiPhone(mobileNo) && EditTxtUtil.isMobileNum(mobileNo)) {
				checkMobileReq(mobileNo);
			} else {
				T.show(this, R.string.mobile_style_error, Toast.LENGTH_LONG);
			}
			break;
		case R.id.next_tv:
			String code = validate_code.getText().toString().trim();
			// A null valideCode means no code has arrived yet, so next is refused even when the
			// typed code is empty too. Example: with "1234" kept, typing "1234" opens the reset
			// screen and typing "1235" shows the error.
			if (!TextUtils.isEmpty(valideCode) && TextUtils.equals(valideCode, code)) {
				Intent intent = new Intent(this, ResetPWDActivity.class);
				// The number passed on is the one the code was sent to, so editing the field after
				// sending does not change whose password is reset.
				intent.putExtra("mobile", mobile);
				startActivity(intent);
				finish();
			} else {
				T.showShort(this, R.string.validecode_error);
			}
			break;
		}
	}

	/** 手机号已注册才发送验证码 */
	private void checkMobileReq(final String mobileNo) {
		URLManage.sendMobileRegistedReq(mobileNo, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseBody) {
				super.onSuccess(statusCode, headers, responseBody);
				BaseBean res = new Gson().fromJson(responseBody, BaseBean.class);
				// Only the exact resCode "registed" continues to the SMS request. Any other
				// answer, or an empty body, reports the number as unregistered.
				if (res != null && "registed".equals(res.getResCode())) {
					sendSMSReq(mobileNo);
				} else {
					T.show(ForgetPWDActivity.this, R.string.mobile_unregisted, Toast.LENGTH_LONG);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, e, errorResponse);
				Toast.makeText(ForgetPWDActivity.this, R.string.net_req_failed, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/** 返回的resCode即发送的验证码，"error"表示发送失败 */
	private void sendSMSReq(final String mobileNo) {
		URLManage.sendSMSReq(mobileNo, "forget", new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseBody) {
				super.onSuccess(statusCode, headers, responseBody);
				BaseBean res = new Gson().fromJson(responseBody, BaseBean.class);
				if (res != null && !TextUtils.isEmpty(res.getResCode()) && !"error".equals(res.getResCode())) {
					// A second send replaces both kept values, so only the latest code and its
					// number are accepted.
					mobile = mobileNo;
					valideCode = res.getResCode();
					T.show(ForgetPWDActivity.this, R.string.sms_code_sent, Toast.LENGTH_LONG);
				} else {
					T.show(ForgetPWDActivity.this, R.string.reg_error, Toast.LENGTH_LONG);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, e, errorResponse);
				Toast.makeText(ForgetPWDActivity.this, R.string.net_req_failed, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
