/*
 * Shows the app's label and the installed version name under a title bar whose back button closes
 * the screen. Both values come from PackageManager at creation, with no network call.
 */
package com.evvalio.activitysub;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evvalio.activity.BaseActivity;
import com.zenlabex.ar.R;

/**
 * 关于：应用名称和版本
 */
public class AboutA extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		((TextView) findViewById(R.id.title)).setText(R.string.title_about);
		findViewById(R.id.back).setOnClickListener(this);
		PackageManager pm = getPackageManager();
		((TextView) findViewById(R.id.app_name_tv)).setText(getApplicationInfo().loadLabel(pm));
		try {
			// Flag 0 asks for no extra package details because only versionName is read. If the
			// own package is not found, the version line keeps its layout text.
			String version = pm.getPackageInfo(getPackageName(), 0).versionName;
			((TextView) findViewById(R.id.version_tv)).setText(getString(R.string.about_version, version));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
