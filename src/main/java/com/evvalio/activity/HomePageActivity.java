/*
 * Hosts three tabs, each showing a full activity (HomeA, ScanA, MineA), and switches between them
 * from a radio group. Right after the tabs are built, it asks the server through URLManage whether
 * the installed version needs an update. A positive ifUpdate in the parsed reply opens a dialog
 * whose Update button opens the returned URL. A failed request only shows a toast.
 */
package com.evvalio.activity;

import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.Toast;

import com.evvalio.bean.UpdateVersionBean;
import com.evvalio.inter.IDialogCancelListener;
import com.evvalio.net.URLManage;
import com.evvalio.widget.UpdateDialog;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zenlabex.ar.R;

import org.apache.http.Header;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class HomePageActivity extends TabActivity {

	private RadioGroup main_radiogroup;
	private TabHost tabhost;
	private RadioButton tab_home;
	private RadioButton tab_scan;
	private RadioButton tab_mine;
	private UpdateDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.homepage);
		main_radiogroup = (RadioGroup) findViewById(R.id.main_radiogroup);
		tab_home = (RadioButton) findViewById(R.id.tab_home);
		tab_scan = (RadioButton) findViewById(R.id.tab_scan);
		tab_mine = (RadioButton) findViewById(R.id.tab_mine);

		// Tabs are added in this order so that their indices 0, 1 and 2 match the setCurrentTab
		// calls in checkListener; this class does not read the tags or indicator labels anywhere
		// else.
		tabhost = this.getTabHost();
		// Tab按钮
		tabhost.addTab(tabhost
				.newTabSpec("tag1")
				.setIndicator("0")
				.setContent(new Intent(HomePageActivity.this, HomeA.class)));
		tabhost.addTab(tabhost
				.newTabSpec("tag2")
				.setIndicator("1")
				.setContent(new Intent(HomePageActivity.this, ScanA.class)));
		tabhost.addTab(tabhost
				.newTabSpec("tag3")
				.setIndicator("2")
				.setContent(new Intent(HomePageActivity.this, MineA.class)));
		checkListener checkradio = new checkListener();
		main_radiogroup.setOnCheckedChangeListener(checkradio);
		// 请求网络进行版本升级
		updateVersionReq("zenlabex");
	}

	/**
	 * 查询版本升级接口
	 */
	private void updateVersionReq(String appKey) {
		// Sends the installed version name, or the fallback text from getVersion, together with
		// the app key.
		String version_now = getVersion();// 获取当前应用版本
		URLManage.updateVersionReq(appKey, version_now,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseString) {
						super.onSuccess(statusCode, headers, responseString);
						System.out.println("===update_version=Request==>"
								+ responseString.toString());
						Gson gson = new Gson();
						UpdateVersionBean res = gson.fromJson(responseString,
								UpdateVersionBean.class);
						// Gson returns null for an empty body, so this check skips the dialog in
						// that case.
						if (res != null) {
							// The dialog shows this fixed message, not anything taken from the
							// reply.
							String desc = "优化并且修复部分功能";
							int ifUpdate = res.getResult().getIfUpdate();
							String url = res.getResult().getUpdateUrl();
							// A zero or negative ifUpdate shows no dialog.
							if (ifUpdate > 0) {
								// 如果服务端返回的对应值 大于 0 则提示版本更新
								showDialoge(url, desc);
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable,
								errorResponse);
						Toast.makeText(HomePageActivity.this,
								R.string.net_req_failed, Toast.LENGTH_SHORT)
								.show();
					}
				});
	}

	/**
	 * 显示升级对话框
	 */
	protected void showDialoge(final String url, String desc) {
		// Html.fromHtml(...).toString() turns the description into plain text without markup.
		dialog = new UpdateDialog(HomePageActivity.this, Html
				.fromHtml(desc).toString(), "更新", new IDialogCancelListener() {

			@Override
			public void onDialogCancel(int btn_tag) {
				// 0 表示点击了更新按钮
				if (btn_tag == 0) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse(url)));
				}
			}
		}, R.style.dialog);
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// Returning true consumes every key, including Back, so keys cannot dismiss the
				// dialog.
				return true;
			}
		});
		dialog.show();
	}

	/**
	 * 返回当前应用版本
	 */
	private String getVersion() {
		try {
			PackageManager manager = this.getPackageManager();
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			// String.valueOf turns a null versionName into the text null.
			return String.valueOf(info.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// If the lookup fails, this fallback text is sent to the server as the version.
			return "版本号未知";
		}
	}

	// 切换到对应标签
	public class checkListener implements RadioGroup.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Ids not listed fall through without changing the tab.
			switch (checkedId) {
			case R.id.tab_home:
				tabhost.setCurrentTab(0);
				break;
			case R.id.tab_scan:
				tabhost.setCurrentTab(1);
				break;
			case R.id.tab_mine:
				tabhost.setCurrentTab(2);
				break;
			}
		}
	}

}
