/*
 * Calls onVisible whenever the page becomes visible with its view in place. That happens from
 * setUserVisibleHint once the view exists, or from onActivityCreated for a page that was already
 * visible before its view was made.
 */
package com.evvalio.ar.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * 懒加载：页面对用户可见时（视图已创建）调用onVisible
 */
public abstract class BaseFragment extends Fragment {

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && getView() != null) {
			onVisible();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// 视图创建前已经可见的页面，在视图创建后调用
		if (getUserVisibleHint()) {
			onVisible();
		}
	}

	/**
	 * 页面对用户可见
	 */
	protected abstract void onVisible();
}
