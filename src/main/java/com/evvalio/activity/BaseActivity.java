/*
 * Base activity that, on creation, turns on status bar tinting through SystemBarTintManager and
 * sets the tint to the RGB colour 78, 107, 165.
 */
package com.evvalio.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.evvalio.utils.SystemBarTintManager;

public class BaseActivity extends FragmentActivity {

	private SystemBarTintManager mTintManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mTintManager = new SystemBarTintManager(this);
		// enable status bar tint
		mTintManager.setStatusBarTintEnabled(true);
		mTintManager.setTintColor(Color.rgb(78, 107, 165));
	}

}
