/*
 * Shows a paged list of items carrying a user name, logo, description and large image URL in a
 * pull-to-refresh ListView, first from the local FunCacheBean table and then from the server. The
 * view is inflated once and reused; the first refresh is started not by initEvent but by
 * onVisible, the first time it runs. A pull-down loads page 1 after a 1000 ms delay and a pull-up
 * loads the next page; both replies pass through tmpList to parseData, which appends or replaces
 * according to refresh_up. Only pull-down results are saved to the cache.
 */
package com.evvalio.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evvalio.activitysub.TakePicShowSubA;
import com.evvalio.adapter.TakePicShowAdapter;
import com.evvalio.ar.app.BaseFragment;
import com.evvalio.bean.FunCacheBean;
import com.evvalio.bean.TakePicShowBean;
import com.evvalio.bean.TakePicShowDetailBean;
import com.evvalio.dao.DaoSession;
import com.evvalio.dao.FunCacheBeanDao;
import com.evvalio.net.URLManage;
import com.evvalio.utils.GreenDaoHelper;
import com.evvalio.utils.ImageLoaderManager;
import com.evvalio.utils.ThreadUtil;
import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zenlabex.ar.R;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class ShowF extends BaseFragment implements
		BGARefreshLayout.BGARefreshLayoutDelegate {
	private View view;
	private ListView mFunLv;
	/**
	 * Backing list held by the adapter; updated in place and then notified, never reassigned.
	 */
	private List<TakePicShowDetailBean> showFunList = new ArrayList<TakePicShowDetailBean>();
	/**
	 * Staging list shared by the cache read and every server reply, emptied by parseData after its
	 * rows are copied.
	 */
	private List<TakePicShowDetailBean> tmpList = new ArrayList<TakePicShowDetailBean>();
	private TakePicShowAdapter adapter;
	private Handler handler = new Handler();
	private BGARefreshLayout mRefreshLayout;
	private BGAMoocStyleRefreshViewHolder moocStyleRefreshViewHolder;
	private FunCacheBeanDao cacheBeanDao;
	/**
	 * Page last requested, starting at 1; a failed pull-up or an empty page steps it back one.
	 */
	private int page = 1;
	private int rows = 15;
	private LinearLayout loadMoreFooterView;
	/**
	 * False once a pull-up returns no rows, after which pull-ups send nothing until a pull-down
	 * resets it.
	 */
	private boolean loadmore = true;
	/**
	 * Set true by a pull-up and false by the delayed pull-down task; picks the branch in parseData
	 * and onFailure.
	 */
	private boolean refresh_up;
	/**
	 * Becomes true once onVisible has started the first refresh, so later calls do nothing.
	 */
	protected boolean isVisible;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Layout and listeners are set up only while no view is kept; later calls return the same
		// view, which onDestroyView has detached from its old parent.
		if (view == null) {
			view = inflater.inflate(R.layout.show_tab, container, false);
			initView();
			initEvent();
		}
		System.out.println("&&&&SF&&&&&");
		return view;
	}
	@SuppressLint("ResourceAsColor")
	private void initView() {
		mFunLv = (ListView) view.findViewById(R.id.lv_show);
		mRefreshLayout = (BGARefreshLayout) view
				.findViewById(R.id.rl_listview_refresh);
		moocStyleRefreshViewHolder = new BGAMoocStyleRefreshViewHolder(
				getActivity(), true);
		moocStyleRefreshViewHolder
				.setOriginalImage(R.drawable.bga_refresh_change);
		moocStyleRefreshViewHolder.setUltimateColor(R.color.blue_whole);
		mRefreshLayout.setRefreshViewHolder(moocStyleRefreshViewHolder);
		// Child 0 of this footer is toggled as the loading indicator and child 1 is cast to
		// TextView for the status text.
		loadMoreFooterView = (LinearLayout) moocStyleRefreshViewHolder
				.getLoadMoreFooterView();
		adapter = new TakePicShowAdapter(getActivity(), showFunList);
		mFunLv.setAdapter(adapter);
		DaoSession daoSession = GreenDaoHelper
				.getInstance(getActivity());
		// cacheBeanDao is assigned here because the cache read just below queries it; the cached
		// rows fill the list before any network reply.
		cacheBeanDao = daoSession.getFunCacheBeanDao();
		// 显示缓存数据
		showFunList.addAll(getDataFromLocal());
		adapter.notifyDataSetChanged();
	}
	/**
	 * 页面首次可见时开始刷新，之后不再重复刷新
	 */
	@Override
	protected void onVisible() {
		// mRefreshLayout is set in initView, so this relies on onCreateView having run first.
		if (!isVisible) {
			mRefreshLayout.beginRefreshing();
			isVisible = true;
		}
	}
	private void initEvent() {
		// No refresh is started here; the first load is left to onVisible.
		mRefreshLayout.setDelegate(this);
		// 滑动不加载
		mFunLv.setOnScrollListener(ImageLoaderManager.pauseScrollListener);
		mFunLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				TakePicShowDetailBean showDetailBean = showFunList
						.get(position);
				Intent intent = new Intent(getActivity(),
						TakePicShowSubA.class);
				// The whole bean is sent under "showDetailBean", so the cast needs
				// TakePicShowDetailBean to implement Parcelable, and TakePicShowSubA gets the full
				// item without another request.
				intent.putExtra("showDetailBean", (Parcelable) showDetailBean);
				startActivity(intent);
			}
		});
	}

	/**
	 * 从服务器请求数据
	 * 
	 * @param pager
	 *            当前页数
	 * @param rows
	 *            数量
	 */
	private void downLoadDataFromServer(int pager, int rows) {
		// The request carries only the page number and page size.
		URLManage.takePicShowReq(pager, rows, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String responseBody) {
				super.onSuccess(statusCode, headers, responseBody);
				System.out.println("=ShowF=Request=>"
						+ responseBody.toString());
				Gson gson = new Gson();
				// A null parse result is routed to onFailure with a null throwable and body, so
				// the indicator is stopped and the failure toast shown.
				TakePicShowBean res = gson.fromJson(responseBody,
						TakePicShowBean.class);
				if (res != null) {
					tmpList = res.getRows();
					parseData();
				} else {
					onFailure(statusCode, headers, null, (JSONObject) null);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable e, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, e, errorResponse);
				// On a failed pull-up the page is stepped back so the next pull-up retries it; on
				// a failed pull-down the list keeps its current rows.
				if (refresh_up) {
					page--;
					mRefreshLayout.endLoadingMore();
				} else {
					mRefreshLayout.endRefreshing();
				}
				Toast.makeText(getActivity(), R.string.net_req_failed,
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void parseData() {
		if (refresh_up) {
			// An empty page ends paging: the footer shows the end text, endLoadingMore runs again
			// after 500 ms, and page goes back one. Example: a pull-up from page 4 asks for page
			// 5, gets no rows, and page returns to 4 with loadmore false.
			if (tmpList.size() == 0) {
				loadmore = false;
				loadMoreFooterView.getChildAt(0).setVisibility(View.GONE);
				((TextView) loadMoreFooterView.getChildAt(1)).setText("我是有底线的");
				// 延迟隐藏
				ThreadUtil.runInUIThread(new Runnable() {
					@Override
					public void run() {
						mRefreshLayout.endLoadingMore();
					}
				}, 500);
				page--;
			}
			showFunList.addAll(tmpList);
			tmpList.clear();
			adapter.notifyDataSetChanged();
			mRefreshLayout.endLoadingMore();
		} else {
			// Page 1 replaces the list and is saved to the cache before tmpList is cleared, since
			// saveDataToLocal reads that list.
			showFunList.clear();
			showFunList.addAll(tmpList);
			saveDataToLocal(tmpList);
			tmpList.clear();
			adapter.notifyDataSetChanged();
			mRefreshLayout.endRefreshing();
		}
	}

	/**
	 * 添加数据进数据库
	 * 
	 * @param tmpList
	 */
	private void saveDataToLocal(List<TakePicShowDetailBean> tmpList) {
		// Items are inserted only when their id is not yet cached, and existing rows are not
		// updated; the creation date fills both the creationDate and createDate columns.
		for (int i = 0; i < tmpList.size(); i++) {
			QueryBuilder<FunCacheBean> qb = cacheBeanDao.queryBuilder();
			qb.where(FunCacheBeanDao.Properties.Id.eq(tmpList.get(i).getId()));
			List<FunCacheBean> mCacheList = qb.list();
			if (mCacheList == null || mCacheList.size() == 0) {
				FunCacheBean cacheBean = new FunCacheBean();
				cacheBean.setId(tmpList.get(i).getId());
				cacheBean.setUserName(tmpList.get(i).getUserName());
				cacheBean.setUserLogo(tmpList.get(i).getUserLogo());
				cacheBean.setShowbigImgUrl(tmpList.get(i).getBigImgUrl());
				cacheBean.setUserShowDesc(tmpList.get(i).getUserShowDesc());
				cacheBean.setCreationDate(tmpList.get(i).getCreationDate());
				cacheBean.setCreateDate(tmpList.get(i).getCreationDate());
				cacheBeanDao.insertOrReplace(cacheBean);
			} else {
				if (i == tmpList.size() - 1) {
					break;
				}
			}
		}
	}

	/**
	 * 从数据库读取数据
	 * 
	 * @return
	 */
	private List<TakePicShowDetailBean> getDataFromLocal() {
		// All cached rows are read with no ordering and mapped back, showbigImgUrl becoming
		// bigImgUrl; they are added to tmpList and that shared list is returned.
		QueryBuilder<FunCacheBean> qb = cacheBeanDao.queryBuilder();
		List<FunCacheBean> mCacheList = qb.list();
		if (mCacheList != null) {
			for (int i = 0; i < mCacheList.size(); i++) {
				TakePicShowDetailBean funBean = new TakePicShowDetailBean();
				funBean.setId(mCacheList.get(i).getId());
				funBean.setUserName(mCacheList.get(i).getUserName());
				funBean.setUserLogo(mCacheList.get(i).getUserLogo());
				funBean.setBigImgUrl(mCacheList.get(i).getShowbigImgUrl());
				funBean.setUserShowDesc(mCacheList.get(i).getUserShowDesc());
				funBean.setCreationDate(mCacheList.get(i).getCreationDate());
				tmpList.add(funBean);
			}
		}
		return tmpList;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Removing the kept view from its parent lets onCreateView hand it to a new container.
		if (view != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A refresh still waiting its 1000 ms must not run once the fragment is gone.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
		// 开始刷新数据
		loadMoreFooterView.getChildAt(0).setVisibility(View.VISIBLE);
		((TextView) loadMoreFooterView.getChildAt(1)).setText("加载中...");
		// After the footer is put back into its loading state, the flags and page are reset only
		// when this task runs 1000 ms later, just before page 1 is requested.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				refresh_up = false;
				loadmore = true;
				page = 1;
				downLoadDataFromServer(page, rows);
			}
		}, 1000);
	}

	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(
			BGARefreshLayout refreshLayout) {
		// Marked before any request so the reply or failure is treated as a pull-up.
		refresh_up = true;
		// 加载更多数据接口
		if (loadmore) {
			page++;
			downLoadDataFromServer(page, rows);
		} else {
			loadMoreFooterView.getChildAt(0).setVisibility(View.GONE);
			((TextView) loadMoreFooterView.getChildAt(1)).setText("我是有底线的");
			// 延迟隐藏
			ThreadUtil.runInUIThread(new Runnable() {
				@Override
				public void run() {
					mRefreshLayout.endLoadingMore();
				}
			}, 500);
		}
		// Returned in both branches, whether or not a request was sent.
		return true;
	}
}
