/*
 * Registers a new account by phone number in two stages. Tapping send starts a worker thread that
 * posts the number as a form, stores the reply body as the expected SMS code and starts a
 * RemainTime countdown that greys out the send button for 60 seconds through mHandler. Tapping
 * register checks the phone format, compares the typed code with the stored one and checks the
 * password length, then shows the loading dialog and sends the request through URLManage. The
 * fields second and isRun are shared by the request thread, the countdown thread and resetTime.
 */
package com.evvalio.activitysub;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvalio.activity.BaseActivity;
import com.evvalio.bean.LoginBean;
import com.evvalio.net.URLManage;
import com.evvalio.utils.DialogUtils;
import com.evvalio.utils.EditTxtUtil;
import com.evvalio.utils.KeyBoardUtils;
import com.evvalio.utils.T;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zenlabex.ar.R;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
	protected static final String TAG = "RegisterActivity";
	private TextView register;
	private EditText input_mobile, reg_password, validate_code;
	private String mobile,pwd,code;
	/**
	 * Holds the raw body of the last 200 reply from connectPost and stays null until then, so
	 * TextUtils.equals against the non-empty typed code is false and registration is refused.
	 */
	private String valideCode;
	/**
	 * Seconds left on the send button's countdown; RemainTime decrements it and resetTime puts it
	 * back to 60.
	 */
	private int second = 60;
	/**
	 * Loop guard for RemainTime; clearing it ends a running countdown at its next check.
	 */
	boolean isRun = true;
	/**
	 * Created on the main thread with the activity, so runnables posted here from worker threads
	 * change the button on the UI thread.
	 */
	private Handler mHandler = new Handler();
	private Dialog pd = null;
	private Button send;
	private ImageView reg_back;
	private RelativeLayout rl_background;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		initView();
	}
	
	private void initView() {
		send =  (Button) findViewById(R.id.send_sms);
		register = (TextView) findViewById(R.id.register);
		input_mobile = (EditText) findViewById(R.id.input_mobile);
		validate_code = (EditText) findViewById(R.id.validate_code);
		reg_password = (EditText) findViewById(R.id.reg_password);
		rl_background = (RelativeLayout) findViewById(R.id.rl_background);
		EditTxtUtil.setUnderlineAndCursorColor(input_mobile, Color.WHITE);
		EditTxtUtil.setUnderlineAndCursorColor(validate_code, Color.WHITE);
		EditTxtUtil.setUnderlineAndCursorColor(reg_password, Color.WHITE);
		reg_back = (ImageView) findViewById(R.id.reg_back);
		reg_back.setOnClickListener(this);
		rl_background.setOnClickListener(this);
		// One loading dialog is built here and reused; the registration path shows it and both
		// response callbacks dismiss it.
		pd = DialogUtils.createLoadingDialog(this);
		send.setOnClickListener(this);
		register.setOnClickListener(this);
	}
	
	/**
	 * The response handler receives the body as a string and parses it with Gson; mobileModel is
	 * Build.MODEL, passed in from onClick.
	 */
	protected void sendRegisterReq(String userAccount, String password,String mobileModel) {
		 URLManage.sendRegisterReq(userAccount, password, mobileModel, new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers,String responseBody) {
				super.onSuccess(statusCode, headers, responseBody);
				Log.i(TAG, "=register=Request=>"+statusCode);
				   Gson gson = new Gson();
				   LoginBean res = gson.fromJson(responseBody,LoginBean.class);
				   // Dismissed before the branch, so the dialog goes away whichever outcome
				   // follows.
				   DialogUtils.dismissProgressDialog(pd);
				   // A non-empty token in the LoginBean means the account was created and the
				   // screen closes; otherwise the registered string resource is shown and the user
				   // stays.
				   if(!TextUtils.isEmpty(res.getToken())){
					   T.showDevelop(RegisterActivity.this, "=token=>"+res.getToken(), Toast.LENGTH_LONG);
					   RegisterActivity.this.finish();
				   }else{
					   T.show(RegisterActivity.this, R.string.registered, Toast.LENGTH_LONG);
				   }
			}
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable e,JSONObject errorResponse) {
				super.onFailure(statusCode, headers, e, errorResponse);
				   // The failure path also dismisses the dialog, so a network error does not leave
				   // the screen blocked.
				   DialogUtils.dismissProgressDialog(pd);
				   Toast.makeText(RegisterActivity.this, R.string.net_req_failed, Toast.LENGTH_SHORT).show();
			}
			    
		});
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.send_sms:
			 mobile = input_mobile.getText().toString().trim();
			// The SMS request is sent only when the number is non-empty and passes both
			// EditTxtUtil checks.
			if(TextUtils.isEmpty(mobile)){
				T.showShort(this, R.string.mobile_notnull);
			}else if(EditTxtUtil.isAvaiPhone(mobile)&&EditTxtUtil.isMobileNum(mobile)){
				// connectPost blocks on HttpClient.execute, so it runs on its own thread; its UI
				// updates go through runOnUiThread or mHandler.
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							connectPost("http://app.sms-service.example/app/appuser/sendSMS.do", mobile, "register");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					}
				}).start();
			}else{
				T.showShort(this, R.string.mobile_style_error);
			}
			break;

		case R.id.register:
			mobile = input_mobile.getText().toString().trim();
			code = validate_code.getText().toString().trim();
			pwd = reg_password.getText().toString().trim();
			// All three fields must be non-empty, then checks run in order: phone format, SMS code
			// match, password length; the first failing check shows its message and nothing is
			// sent.
			if(TextUtils.isEmpty(mobile)||TextUtils.isEmpty(pwd)||TextUtils.isEmpty(code)){
				T.showShort(this, R.string.username_password_validenotnull);
			}else if(EditTxtUtil.isAvaiPhone(mobile)&&EditTxtUtil.isMobileNum(mobile)){
				// The trimmed typed code must match the stored reply body exactly.
				if(TextUtils.equals(valideCode, code)){
					if(EditTxtUtil.isPwdLength(pwd)){
						  DialogUtils.showProgressDialog(pd);
						  String mobileModel = Build.MODEL;
						  sendRegisterReq(mobile, pwd, mobileModel);
					}else{
						T.showShort(this, R.string.pwd_error); 
					}
					
			  }else{
				  T.showShort(this, R.string.validecode_error); 
			  }
				
			}else{
				T.show(this, R.string.mobile_style_error, Toast.LENGTH_LONG); 
			}
			
			break;
		case R.id.btn_txt:
			if(KeyBoardUtils.isOpen(this)){
				 KeyBoardUtils.closeKeybord(this);
	        }
			finish();
			break;
			
		// A tap on the background only hides the soft keyboard.
		case R.id.rl_background:
			if(KeyBoardUtils.isOpen(this)){
				 KeyBoardUtils.closeKeybord(this);
	        }
			break;
		// The back icon hides the keyboard first, then closes the screen.
		case R.id.reg_back:
			if(KeyBoardUtils.isOpen(this)){
				 KeyBoardUtils.closeKeybord(this);
	        }
			finish();
			break;
		}

	}

	/**
	 * Called from the RemainTime thread when its loop ends; the button changes are posted to the
	 * main thread, while the counters are reset at once so the next send starts from 60 with isRun
	 * true.
	 */
	protected void resetTime() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				send.setText(getText(R.string.send_text));
				send.setTextColor(getResources().getColor(R.color.white));
				send.setClickable(true);
			}
		});
		second = 60;
		isRun = true;
	}
	
	
	 /**
	  * 发送短信的
	  * */
	    private void connectPost(String urlStr,String mobile,String type) throws UnsupportedEncodingException {
			 // Sends mobileNo and type as a UTF-8 form post on the calling thread and acts only on
			 // status 200. A body of "registed" stops the countdown and shows the registered
			 // message, "error" shows the send error, and any other body counts as a sent code and
			 // starts a countdown. A non-200 reply changes nothing on screen.
			 HttpClient httpClient = new DefaultHttpClient();
			 HttpPost httpPost = new HttpPost(urlStr);
			 List<NameValuePair>params = new ArrayList<NameValuePair>();
			 params.add(new BasicNameValuePair("mobileNo", mobile));
			 params.add(new BasicNameValuePair("type", type));
			
			try {
				HttpEntity entity = new UrlEncodedFormEntity(params, "UTF-8");
				httpPost.setEntity(entity);
				HttpResponse httpResp = httpClient.execute(httpPost);
				if(httpResp.getStatusLine().getStatusCode() == 200){
					  String result = EntityUtils.toString(httpResp.getEntity(),"UTF-8");
					  // Stored before branching, so even the "registed" and "error" bodies become
					  // the expected code.
					  valideCode = result;
					  System.out.println("===regist=sms========>"+result.length());
					  if(result.equals("registed")){
							 isRun = false;
                             showMobileRegistered();
							
						}else if(result.equals("error")){
							 showSmsSendError();
						}else{
                              // Set true again before the new countdown thread starts so its loop
                              // can run.
                              isRun = true;
							  new Thread(new RemainTime()).start();
							   
						}
					  
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				 e.printStackTrace();  
			} catch (IOException e) {
				 e.printStackTrace();
				 // Only plain I/O failures tell the user and re-enable the send button.
				 showSmsSendError();
			} finally {
				// Runs on every path, including errors, to release the client made for this one
				// call.
				httpClient.getConnectionManager().shutdown();
			}
			
		
		}

	/**
	 * Safe to call from the worker thread because the toast and button changes go through
	 * runOnUiThread; it makes the button clickable again.
	 */
	private void showSmsSendError() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				T.show(RegisterActivity.this, R.string.reg_error, Toast.LENGTH_LONG);
				send.setText(getText(R.string.send_text));
				send.setTextColor(getResources().getColor(R.color.white));
				send.setClickable(true);
			}
		});
		
	}
	
	

		/**
		 * Resets the button label and colour on the UI thread but leaves its clickable state as it
		 * was.
		 */
		private void showMobileRegistered() {
			 runOnUiThread(new Runnable() {
			@Override
			public void run() {
				 T.show(RegisterActivity.this, R.string.mobile_registed, Toast.LENGTH_LONG);
				 send.setText(getText(R.string.send_text));
				 send.setTextColor(getResources().getColor(R.color.white));
			}
		});
	}
		

	 /**
	  * Ticks once per second: each pass decrements second and then posts a label such as "59"
	  * followed by the second_click text. After 60 passes second is 0, the loop ends and resetTime
	  * restores the button. The posted runnable reads second when it runs, so it can show a value
	  * already decremented again.
	  */
	 class RemainTime implements Runnable{
		@Override
		public void run() {
			while (second > 0  && isRun) {
				second--;
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						send.setText(second+getText(R.string.second_click).toString());
						send.setTextColor(getResources().getColor(R.color.grey));
						send.setClickable(false);
					}
				});
				try {
					// An interrupt is only printed; the loop keeps counting.
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
			}
			RegisterActivity.this.resetTime();
		}
		
		
	}
	 @Override
	public void onBackPressed() {
		 // Shows a developer toast, then lets the default back handling close the screen.
		 T.showDevelop(this, "back", Toast.LENGTH_LONG);
		super.onBackPressed();
	}
}
