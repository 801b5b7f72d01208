/*
 * Shows the scan page, whose one button sends the user to the login screen; getInstance hands out
 * a single shared instance.
 */
package com.evvalio.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvalio.activitysub.LoginActivity;
import com.zenlabex.ar.R;

/**
 * 扫一扫
 */
public class ScanF extends Fragment implements View.OnClickListener {

	private static ScanF instance;

	/**
	 * 根视图
	 */
	private View view;

	/**
	 * 机会点
	 */
	private View click;

	/**
	 * 机会点请求标记
	 */
	private static final int SCAN_TO_LOGIN = 1;

	/**
	 * Made lazily once and then reused; synchronized so concurrent first calls share the same
	 * object.
	 */
	public static synchronized ScanF getInstance() {
		if (instance == null) {
			instance = new ScanF();
			return instance;
		}
		return instance;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.scan_layout, container, false);
		initView();
		return view;
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		click = view.findViewById(R.id.bt_click);
		click.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == click) {
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			// Started through the activity, so the result with request code SCAN_TO_LOGIN comes
			// back to the host activity's onActivityResult, not to this fragment.
			getActivity().startActivityForResult(intent, SCAN_TO_LOGIN);
		}
	}
}
