/*
 * Shows a paged list of recommendation items in a pull-to-refresh ListView. The list is first
 * filled from a local greenDAO cache table and then replaced by server data. onCreateView inflates
 * the layout once, initView wires the refresh layout, adapter and cache, and initEvent starts a
 * pull-down refresh straight away. A pull-down reloads page 1 after a 1000 ms delay and a pull-up
 * asks for the next page; both go through downLoadDataFromServer, whose rows land in tmpList and
 * are merged by parseData according to refresh_up. Only pull-down results are written back to the
 * cache.
 */
package com.evvalio.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evvalio.activitysub.RecommandSubA;
import com.evvalio.adapter.RecommendAdapter;
import com.evvalio.bean.RecemmendCacheBean;
import com.evvalio.bean.RecommendBean;
import com.evvalio.bean.RecommendDetailBean;
import com.evvalio.dao.DaoSession;
import com.evvalio.dao.RecemmendCacheBeanDao;
import com.evvalio.net.URLManage;
import com.evvalio.utils.GreenDaoHelper;
import com.evvalio.utils.ImageLoaderManager;
import com.evvalio.utils.SPUtils;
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

public class RecommendF extends Fragment implements
		BGARefreshLayout.BGARefreshLayoutDelegate {
	private View view;
	private ListView mRecomlv;
	/**
	 * Backing list handed to the adapter; it is only changed in place and followed by
	 * notifyDataSetChanged, so reassigning it would leave the adapter showing the old list.
	 */
	private List<RecommendDetailBean> recommendList = new ArrayList<RecommendDetailBean>();
	/**
	 * Staging list shared by the cache read and every server reply; onSuccess replaces it with the
	 * reply's rows, and parseData copies it into recommendList and then clears it.
	 */
	private List<RecommendDetailBean> tmpList = new ArrayList<RecommendDetailBean>();
	private RecommendAdapter adapter;
	private Handler handler = new Handler();
	private BGARefreshLayout mRefreshLayout;
	private BGAMoocStyleRefreshViewHolder moocStyleRefreshViewHolder;
	/**
	 * Page last requested; starts at 1, goes up by one per pull-up, and is stepped back when a
	 * pull-up fails or comes back empty, so a failed pull-up retries the same page.
	 */
	private int page = 1;
	/**
	 * Page size sent with every request.
	 */
	private int rows = 15;
	private LinearLayout loadMoreFooterView;
	/**
	 * Cleared when a pull-up returns no rows; while false, pull-ups send no request and only show
	 * the end-of-list footer, until a pull-down sets it back to true.
	 */
	private boolean loadmore = true;
	/**
	 * True while the pending request is a pull-up; parseData and onFailure read it to choose
	 * between appending with endLoadingMore and replacing with endRefreshing.
	 */
	private boolean refresh_up;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept and reused, so layout setup, listeners and the cache read run
		// only on the first call; onDestroyView detaches it so it can be returned again.
		if (view == null) {
			view = inflater.inflate(R.layout.recommend_tab, container, false);
			initView(view);
			initEvent();
		}
		return view;
	}

	private RecemmendCacheBeanDao cacheBeanDao;

	@SuppressLint("ResourceAsColor")
	private void initView(View view) {
		mRecomlv = (ListView) view.findViewById(R.id.recommend_list);
		mRefreshLayout = (BGARefreshLayout) view
				.findViewById(R.id.rl_listview_refresh);
		moocStyleRefreshViewHolder = new BGAMoocStyleRefreshViewHolder(
				getActivity(), true);
		moocStyleRefreshViewHolder
				.setOriginalImage(R.drawable.bga_refresh_change);
		moocStyleRefreshViewHolder.setUltimateColor(R.color.blue_whole);
		mRefreshLayout.setRefreshViewHolder(moocStyleRefreshViewHolder);
		// The footer is used as a LinearLayout whose child 0 is the loading indicator and child 1
		// a TextView; the refresh and load-more handlers rely on that order.
		loadMoreFooterView = (LinearLayout) moocStyleRefreshViewHolder
				.getLoadMoreFooterView();
		adapter = new RecommendAdapter(getActivity(), recommendList);
		mRecomlv.setAdapter(adapter);
		DaoSession daoSession = GreenDaoHelper
				.getInstance(getActivity());
		// cacheBeanDao must be assigned before the cached rows are read below, since
		// getDataFromLocal queries it; those rows fill the list before any network reply arrives.
		cacheBeanDao = daoSession.getRecemmendCacheBeanDao();
		// 显示缓存数据
		recommendList.addAll(getDataFromLocal());
		adapter.notifyDataSetChanged();
	}

	private void initEvent() {
		// The delegate is set before beginRefreshing so the layout's refresh callbacks reach this
		// fragment.
		mRefreshLayout.setDelegate(this);
		mRefreshLayout.beginRefreshing();
		// 滑动不加载
		mRecomlv.setOnScrollListener(ImageLoaderManager.pauseScrollListener);
		mRecomlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long itemId) {
				RecommendDetailBean recommendDetailBean = recommendList
						.get(position);
				// Only the item's id goes to RecommandSubA, as the int extra "id".
				int id = recommendDetailBean.getId();
				Intent intent = new Intent(getActivity(), RecommandSubA.class);
				intent.putExtra("id", id);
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
		// The stored user id, or an empty string when none is saved, is sent with every request.
		String userId = (String) SPUtils
				.get(getContext(), "UserId", "");
		URLManage.recommendReq(pager, rows, userId, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String responseBody) {
				super.onSuccess(statusCode, headers, responseBody);
				System.out.println("===Recommend===Request======>"
						+ responseBody.toString());
				Gson gson = new Gson();
				// A null parse result is handed to onFailure with no throwable or error body, so
				// the indicator is still stopped and the failure toast shown.
				RecommendBean res = gson.fromJson(responseBody,
						RecommendBean.class);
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
				// A failed pull-up undoes its page++ so the next pull-up asks for the same page; a
				// failed pull-down only stops the header and leaves the shown rows as they were.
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
			// An empty page ends paging: the footer switches to the end text, endLoadingMore runs
			// again after 500 ms, and page is stepped back. Example: a pull-up from page 2 asks
			// for page 3, gets no rows, and page returns to 2 with loadmore false.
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
			// New rows are appended to what is shown; tmpList is cleared only after addAll has
			// copied its elements.
			recommendList.addAll(tmpList);
			tmpList.clear();
			adapter.notifyDataSetChanged();
			mRefreshLayout.endLoadingMore();
		} else {
			// A pull-down replaces the whole list with page 1 and caches it before tmpList is
			// cleared, because saveDataToLocal reads that same list.
			recommendList.clear();
			recommendList.addAll(tmpList);
			saveDataToLocal(tmpList);
			tmpList.clear();
			adapter.notifyDataSetChanged();
			mRefreshLayout.endRefreshing();
		}
	}

	/**
	 * 从数据库读取数据
	 * 
	 * @return
	 */
	private List<RecommendDetailBean> getDataFromLocal() {
		// Every cached row is read with no ordering applied and turned back into a
		// RecommendDetailBean, without the creation date; the beans are added to tmpList and that
		// shared list itself is returned.
		QueryBuilder<RecemmendCacheBean> qb = cacheBeanDao.queryBuilder();
		List<RecemmendCacheBean> mCacheList = qb.list();
		if (mCacheList != null) {
			for (int i = 0; i < mCacheList.size(); i++) {
				RecommendDetailBean recommendDetailBean = new RecommendDetailBean();
				recommendDetailBean.setId(mCacheList.get(i).getId());
				recommendDetailBean.setArName(mCacheList.get(i).getArName());
				recommendDetailBean.setArHotFlag(mCacheList.get(i)
						.getArHotFlag());
				recommendDetailBean.setArShortDesc(mCacheList.get(i)
						.getArShortDesc());
				recommendDetailBean.setArTypeFlag(mCacheList.get(i)
						.getArTypeFlag());
				recommendDetailBean.setBigImgUrl(mCacheList.get(i)
						.getBigImgUrl());
				tmpList.add(recommendDetailBean);
			}
		}
		return tmpList;
	}

	/**
	 * 添加数据进数据库
	 * 
	 * @param tmpList
	 */
	private void saveDataToLocal(List<RecommendDetailBean> tmpList) {
		// Each item is looked up by id and inserted only when no row with that id exists, so rows
		// already cached keep their old values even if the server's copy changed.
		for (int i = 0; i < tmpList.size(); i++) {
			QueryBuilder<RecemmendCacheBean> qb = cacheBeanDao.queryBuilder();
			qb.where(RecemmendCacheBeanDao.Properties.Id.eq(tmpList.get(i)
					.getId()));
			List<RecemmendCacheBean> mCacheList = qb.list();
			if (mCacheList == null || mCacheList.size() == 0) {
				RecemmendCacheBean cacheBean = new RecemmendCacheBean();
				cacheBean.setId(tmpList.get(i).getId());
				cacheBean.setArHotFlag(tmpList.get(i).getArHotFlag());
				cacheBean.setArName(tmpList.get(i).getArName());
				cacheBean.setArShortDesc(tmpList.get(i).getArShortDesc());
				cacheBean.setBigImgUrl(tmpList.get(i).getBigImgUrl());
				cacheBean.setArTypeFlag(tmpList.get(i).getArTypeFlag());
				cacheBean.setCreateDate(tmpList.get(i).getCreationDate());
				cacheBeanDao.insertOrReplace(cacheBean);
			} else {
				if (i == tmpList.size() - 1) {
					break;
				}
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detaching the kept view from its parent lets the next onCreateView return it into a new
		// container.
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
		// The footer is first put back into its loading state, undoing any end-of-list text. The
		// flags and page are reset inside the delayed task, so refresh_up is false by the time the
		// page 1 reply arrives 1000 ms later.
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
		// Set before any request so the reply or failure is handled as a pull-up.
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
		// true is returned whether or not a request was sent.
		return true;
	}
}
