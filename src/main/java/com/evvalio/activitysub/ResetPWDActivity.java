/*
 * Sets a new password for the account whose mobile number arrives in the launching Intent. The
 * finish button requires both fields to be non-empty and pass EditTxtUtil.isPwdLength, and the two
 * values must be equal, before forgetPwdReq is sent through URLManage. The reply is parsed as a
 * BaseBean: resCode "succ" shows the success message and any other code shows the error, and both
 * close the screen; a network failure shows a toast and leaves the screen open.
 */
package com.evvalio.activitysub;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvalio.activity.BaseActivity;
import com.evvalio.bean.BaseBean;
import com.evvalio.net.URLManage;
import com.evvalio.utils.EditTxtUtil;
import com.evvalio.utils.KeyBoardUtils;
import com.evvalio.utils.T;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zenlabex.ar.R;

import org.apache.http.Header;
import org.json.JSONObject;

public class ResetPWDActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout ll_background;
	private ImageView iv_back;
	private EditText new_pwd,confirm_pwd;
	private TextView tv_title,finish_tv;
	private String mobile;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.resetpwd);
		 initView();
		 // The launching Intent must carry extras with a "mobile" entry; it is read after initView
		 // and used by every later request.
		 mobile = getIntent().getExtras().getString("mobile");
	}
	
	private void initView() {
		finish_tv = (TextView) findViewById(R.id.finish_tv);
		new_pwd = (EditText) findViewById(R.id.new_pwd);
		confirm_pwd = (EditText) findViewById(R.id.confirm_pwd);
		tv_title = (TextView) findViewById(R.id.title);
		tv_title.setText(R.string.reset_pwd);
		tv_title.setTextColor(Color.WHITE);
		tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		ll_background = (LinearLayout) findViewById(R.id.ll_background);
		ll_background.setOnClickListener(this);
		finish_tv.setOnClickListener(this);
		iv_back = (ImageView) findViewById(R.id.back);
		iv_back.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_background:
			if(KeyBoardUtils.isOpen(this)){
				 KeyBoardUtils.closeKeybord(this);
	        }
			break;
		case R.id.back:
			if(KeyBoardUtils.isOpen(this)){
				 KeyBoardUtils.closeKeybord(this);
	        }
			finish();
			break;
		case R.id.finish_tv:
			String new_str = new_pwd.getText().toString().trim();
			String confirm_str = confirm_pwd.getText().toString().trim();
			// Checks run in order: empty fields, then length of both passwords, then equality;
			// each failure shows its own message and sends nothing.
			if(TextUtils.isEmpty(new_str)||TextUtils.isEmpty(confirm_str)){
				T.showShort(this, R.string.input_notnull);
			}else if(EditTxtUtil.isPwdLength(new_str) && EditTxtUtil.isPwdLength(confirm_str)){
				if(TextUtils.equals(new_str, confirm_str)){
					// confirm_str equals new_str at this point, so either could be sent.
					postRequest(mobile,confirm_str);
				}else{
					T.show(this, R.string.not_same_pwd, Toast.LENGTH_LONG);
				}
			}else{
				T.showShort(this, R.string.pwd_error);
			}
			break;
		}
	}
	
	private void postRequest(String userAccount, String password) {
		URLManage.forgetPwdReq(userAccount, password, new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers,String responseBody) {
				super.onSuccess(statusCode, headers, responseBody);
				System.out.println("=resetpwd==Request=>"+responseBody.toString());
				Gson gson = new Gson();
				   BaseBean res = gson.fromJson(responseBody, BaseBean.class);
				   // A null parse result, as Gson gives for an empty body, leaves the screen open
				   // with no message.
				   if(res!=null){
					   if("succ".equals(res.getResCode())){
						   T.show(ResetPWDActivity.this, R.string.modify_pwd_succ, Toast.LENGTH_LONG);
					   }else{
						   T.show(ResetPWDActivity.this, R.string.reset_pwd_err, Toast.LENGTH_LONG);
					   }
					   // Closes the screen after either message, so a rejected reset also returns
					   // to the previous screen.
					   ResetPWDActivity.this.finish();
				   }
			}
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable e,JSONObject errorResponse) {
				super.onFailure(statusCode, headers, e, errorResponse);
				// The screen stays open on failure so the user can tap finish again.
				Toast.makeText(ResetPWDActivity.this, R.string.net_req_failed, Toast.LENGTH_SHORT).show();
			}
		});
	
	}

	@Override
	public void onBackPressed() {
        T.showDevelop(this, "back", Toast.LENGTH_LONG);
        super.onBackPressed();
	}
}
