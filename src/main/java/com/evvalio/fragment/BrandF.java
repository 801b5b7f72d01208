/*
 * Shows a paged brand list that can switch to a filtered goods grid. Both views load from the
 * server, and the list is also cached in a local table. At start the list is filled from cached
 * rows, then each refresh replaces it with page 1 from downLoadDataFromServer and saves those
 * rows, while load-more appends later pages. Tapping the search icon shows the grid, fetches the
 * brand and category filter rows, and starts a grid refresh, after which postBrandGoodsReq fills
 * goods_data using the current brandId, categoryId and keywords. Page counters are advanced before
 * each load-more request and stepped back when it fails or comes back empty.
 */
package com.evvalio.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evvalio.activitysub.GoodsDetail2A;
import com.evvalio.adapter.GVAdapter;
import com.evvalio.adapter.BrandGoodsAdapter;
import com.evvalio.adapter.BrandListAdapter;
import com.evvalio.adapter.GVAdapter2;
import com.evvalio.ar.app.BaseFragment;
import com.evvalio.bean.BrandBean;
import com.evvalio.bean.BrandCacheBean;
import com.evvalio.bean.BrandCategoryBean;
import com.evvalio.bean.BrandGoodsBean;
import com.evvalio.bean.LookupBean;
import com.evvalio.dao.BrandCacheBeanDao;
import com.evvalio.dao.DaoSession;
import com.evvalio.net.DDTextCallBack;
import com.evvalio.net.URLManage;
import com.evvalio.utils.GreenDaoHelper;
import com.evvalio.utils.ImageLoaderManager;
import com.evvalio.utils.SPUtils;
import com.evvalio.utils.T;
import com.evvalio.utils.ThreadUtil;
import com.evvalio.utils.XLog;
import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zenlabex.ar.R;

import de.greenrobot.dao.query.QueryBuilder;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Brand tab. mListRefreshLayout wraps the brand ListView, paged by page and rows.
 * mGridRefreshLayout wraps the goods GridView, paged by pageNum and pageSize and filtered by
 * brand, category and keyword. The fragment is the grid's refresh delegate, and the list uses an
 * anonymous one.
 */
public class BrandF extends BaseFragment implements View.OnClickListener, TextWatcher, BGARefreshLayout.BGARefreshLayoutDelegate{

	private View view;
	private GridView gv;
	private GridView gv_item1, gv_item2;
	private ListView lv;
	private BrandListAdapter adapter;
	private BrandGoodsAdapter gv_adapter;
	private GVAdapter gv_adapter1;
	private GVAdapter2 gv_adapter2;
	private BGARefreshLayout mGridRefreshLayout, mListRefreshLayout;
	private BGAMoocStyleRefreshViewHolder gridRefreshViewHolder, listRefreshViewHolder;
	/**
	 * Backing list of the list adapter. The code only changes it in place (clear, addAll) and then
	 * notifies the adapter that was given it.
	 */
	private List<BrandBean.Rows> data = new ArrayList<BrandBean.Rows>();
	/**
	 * Holds one page of parsed brand rows, or the cached rows at startup, until it is merged into
	 * data. Each server response replaces it with the parsed list.
	 */
	private List<BrandBean.Rows> tmp_data = new ArrayList<BrandBean.Rows>();
	/**
	 * Backing list of the goods grid. go2GoodsDetailFromGrid indexes it by the tapped position, so
	 * it must stay in step with what the grid shows.
	 */
	private List<BrandGoodsBean.Rows> goods_data = new ArrayList<BrandGoodsBean.Rows>();
	private List<BrandGoodsBean.Rows> tmp_goods_data = new ArrayList<BrandGoodsBean.Rows>();
	/**
	 * Rows of the first filter row (gv_item1). It is null until postBrandCategoryReq succeeds, and
	 * taps on that row read brandId from it.
	 */
	private List<BrandCategoryBean.Rows> category_data;
	/**
	 * Rows of the second filter row (gv_item2). It is null until postLookupReq succeeds, and taps
	 * read categoryId from it.
	 */
	private List<LookupBean.Rows> lookup_data;
	/**
	 * Delays refresh starts by 1000 ms. onDestroy removes its pending callbacks.
	 */
	private Handler handler = new Handler();

	/**
	 * An empty string means no filter. Both ids are sent with every grid request made from a
	 * filter tap, a grid refresh or a grid load-more.
	 */
	private String brandId = "";
	private String categoryId = "";
	/**
	 * List paging. page is the last page requested and goes back to 1 on each refresh. rows is the
	 * page size.
	 */
	private int page = 1;
	private int rows = 15;
	/**
	 * Grid paging, kept apart from the list's counters so switching views does not disturb either.
	 */
	private int pageNum = 1;
	private int pageSize = 15;
	/**
	 * URL-encoded search text, set on every text change and reused by grid refresh and load-more.
	 * It stays null until the first change.
	 */
	private String keywords;
	/**
	 * True while a load-more request is in flight, false for a refresh. The response handlers use
	 * it to choose between appending and replacing, between endLoadingMore and endRefreshing, and
	 * to decide whether to roll the page back.
	 */
	private boolean refresh_up_listview,refresh_up_gridview;
	/**
	 * Set false when a list load-more page comes back empty. While false, load-more only shows the
	 * end text. Each list refresh sets it back to true.
	 */
	private boolean loadmore = true;
	/**
	 * Gates grid load-more. While false, load-more only shows the end text in the footer.
	 */
	private boolean loadmoreGridView = true;
	protected boolean isVisible;
	/**
	 * Toggle state for the two filter rows. A position of -1 means nothing has been tapped, and a
	 * highlight of 1 means the item at that position is currently orange.
	 */
	int brandPosition = -1;
	int brandHighlight = -1;
	int categoryPosition = -1;
	int categoryHighlight = -1;
	/**
	 * Load-more footers taken from the refresh holders. Child 0 is shown or hidden as the loading
	 * indicator, and child 1 is cast to TextView for the status text.
	 */
	private LinearLayout gridLoadMoreFooterView,listLoadMoreFooterView;
	private ImageView ivDeleteText;
	private AutoCompleteTextView etSearch;
	private Button btnSearch;
	private ImageView icon_search;
	private LinearLayout ll_list_to_grid;
	private LinearLayout icon_ll;
	private BrandCacheBeanDao cacheBeanDao;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept in a field, so inflation, listener setup and the first refresh
		// happen only once. Later calls return the same view.
		super.onCreateView(inflater, container, savedInstanceState);
		if (view==null) {
			view = inflater.inflate(R.layout.brand_tab, container,false);
			initView(view);
			initEvent();
			//视图首次创建完成时开始刷新列表
			mListRefreshLayout.beginRefreshing();
		}
		return view;
	}

	@SuppressLint("ResourceAsColor")
	private void initView(View view) {
		gv = (GridView) view.findViewById(R.id.gv);
		gv_item1 = (GridView) view.findViewById(R.id.gv_item1);
		gv_item2 = (GridView) view.findViewById(R.id.gv_item2);
		lv = (ListView) view.findViewById(R.id.brand_list);
		icon_search = (ImageView) view.findViewById(R.id.icon);
		icon_ll = (LinearLayout) view.findViewById(R.id.icon_ll);
		etSearch = (AutoCompleteTextView) view.findViewById(R.id.etSearch);
		btnSearch = (Button) view.findViewById(R.id.btnSearch);
		ivDeleteText = (ImageView) view.findViewById(R.id.ivDeleteText);
		mGridRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.rl_gridview_refresh);
		mListRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.rl_listview_refresh);
		ll_list_to_grid = (LinearLayout) view.findViewById(R.id.ll_list_to_grid);
		ll_list_to_grid.setVisibility(View.GONE);

		//一进来默认显示的是listview
		icon_search.setBackgroundResource(R.drawable.icon_search);
		// The adapter is attached before the cached rows are loaded, so the notify below shows
		// them at once.
		adapter = new BrandListAdapter(getActivity(), data);
		lv.setAdapter(adapter);

		// Each refresh layout gets its own holder, and its load-more footer is kept so later code
		// can change the indicator and text.
		gridRefreshViewHolder = new BGAMoocStyleRefreshViewHolder(getActivity(), true);
		gridRefreshViewHolder.setOriginalImage(R.drawable.bga_refresh_change);
		gridRefreshViewHolder.setUltimateColor(R.color.blue_whole);
		mGridRefreshLayout.setRefreshViewHolder(gridRefreshViewHolder);
		gridLoadMoreFooterView = (LinearLayout) gridRefreshViewHolder.getLoadMoreFooterView();

		listRefreshViewHolder = new BGAMoocStyleRefreshViewHolder(getActivity(),true);
		listRefreshViewHolder.setOriginalImage(R.drawable.bga_refresh_change);
		listRefreshViewHolder.setUltimateColor(R.color.blue_whole);
		mListRefreshLayout.setRefreshViewHolder(listRefreshViewHolder);
		listLoadMoreFooterView = (LinearLayout) listRefreshViewHolder.getLoadMoreFooterView();

		//gridview适配器
		gv_adapter = new BrandGoodsAdapter(getActivity(), goods_data);
		gv.setAdapter(gv_adapter);

		//获取数据库操作对象
		DaoSession daoSession = GreenDaoHelper.getInstance(getActivity());
		//获取数据库
		cacheBeanDao = daoSession.getBrandCacheBeanDao();
		//防止软件起来后listview界面无数据，一片空白，适配器的集合首先装满数据库里存的数据
		data.addAll(getDataFromLocal());
		adapter.notifyDataSetChanged();
		
	}

	//Lazy loading load
	@Override
	protected void onVisible() {
		// When isVisible is set, this starts a list refresh through the same delegate path as a
		// pull gesture.
		if (isVisible) {
			mListRefreshLayout.beginRefreshing();
			isVisible=true;
		}
	}

	private void initEvent() {
		icon_search.setOnClickListener(this);
		btnSearch.setOnClickListener(this);
		ivDeleteText.setOnClickListener(this);
		etSearch.addTextChangedListener(this);

		// The fragment itself is the grid's delegate; see the two BGARefreshLayout methods at the
		// end.
		mGridRefreshLayout.setDelegate(this);

		mListRefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
			@Override
			public void onBGARefreshLayoutBeginRefreshing(
					BGARefreshLayout refreshLayout) {
				// A refresh restores the footer indicator and text, because an earlier end-of-list
				// state may have hidden them.
				listLoadMoreFooterView.getChildAt(0).setVisibility(View.VISIBLE);
				((TextView)listLoadMoreFooterView.getChildAt(1)).setText("加载中...");
				// The page reset and flags are set inside the delayed runnable, so they are in
				// place just before the request is sent 1000 ms later.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						refresh_up_listview = false;
						loadmore = true;
						page = 1;
						downLoadDataFromServer(page, rows);
					}
				}, 1000);
			}

			@Override
			public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
				// The flag is set before the request so that onError and parseDataListView treat
				// the response as an appended page.
				refresh_up_listview = true;
				if (loadmore) {
					// Pre-increment: after page 2 has loaded, this requests page 3 and leaves page
					// at 3. A failure or empty page steps it back to 2.
					downLoadDataFromServer(++page, rows);
				}else{
					listLoadMoreFooterView.getChildAt(0).setVisibility(View.GONE);
					((TextView)listLoadMoreFooterView.getChildAt(1)).setText("我是有底线的");
					// Loading ends after 500 ms, so the end text shows in the footer until then.
					ThreadUtil.runInUIThread(new Runnable() {
						@Override
						public void run() {
							mListRefreshLayout.endLoadingMore();
						}
					},500);
				}
				return true;
			}
		});


		lv.setOnScrollListener(ImageLoaderManager.pauseScrollListener);
		gv.setOnScrollListener(ImageLoaderManager.pauseScrollListener);

		// 列表点击事件去往详情
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				go2GoodsDetailFromList(position);
			}
		});

		//品牌中类别item点击事件
		gv_item1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			@SuppressLint("NewApi")
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				// A filter change starts again from the first page. The request below passes 1
				// directly.
				pageNum = 1;
				gridLoadMoreFooterView.getChildAt(0).setVisibility(View.VISIBLE);
				((TextView)gridLoadMoreFooterView.getChildAt(1)).setText("正在加载");
				int color_grey = getResources().getColor(R.color.grey3);
				int color_orange = getResources().getColor(R.color.orange);
				// brandId is set from the tapped row before the toggle, which may clear it again.
				brandId = String.valueOf((category_data.get(position).getId()));
				// Highlight toggle. brandPosition holds the last tapped index (-1 for none) and
				// brandHighlight is 1 while that item is highlighted. Tapping a new item moves the
				// orange highlight to it. Tapping the highlighted item again turns it grey and
				// clears brandId, which drops the brand filter.
				if (brandPosition!=-1) {
					// Each item view is a LinearLayout whose first child is its label. The
					// previously tapped item is greyed before the tapped one is coloured.
					TextView previous_tv = (TextView)((LinearLayout)parent.getChildAt(brandPosition)).getChildAt(0);
					previous_tv.setTextColor(color_grey);
					
					if (brandPosition!=position) {
						TextView child_tv = (TextView) ((LinearLayout)v).getChildAt(0);
						child_tv.setTextColor(color_orange);
						brandHighlight = 1;
					}else if (brandHighlight==-1) {
						TextView child_tv = (TextView) ((LinearLayout)v).getChildAt(0);
						child_tv.setTextColor(color_orange);
						brandHighlight = 1;
					}else{
						TextView child_tv = (TextView) ((LinearLayout)v).getChildAt(0);
						child_tv.setTextColor(color_grey);
						brandId = "";
						brandHighlight = -1;
					}
				}else{
					TextView child_tv = (TextView) ((LinearLayout)v).getChildAt(0);
					child_tv.setTextColor(color_orange);
					brandHighlight = 1;
				}
				// This is recorded on every tap, so the next tap compares against this item.
				brandPosition = position;
				
				// Old goods are cleared at once so they do not linger while the filtered request
				// runs. Keywords are passed empty, so a filter tap ignores the search text.
				goods_data.clear();
				gv_adapter.notifyDataSetChanged();
				postBrandGoodsReq(1, pageSize, "",brandId,categoryId);
				T.showDevelop(getActivity(), category_data.get(position).getBrandName()+"=brandid=>"+brandId+"=categoryId=>"+categoryId, Toast.LENGTH_LONG);
			}
		});
		
		//品牌类型的筛选
		gv_item2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v,int position, long id) {

				int color_grey = getResources().getColor(R.color.grey3);
				int color_orange = getResources().getColor(R.color.orange);
				pageNum = 1;
				gridLoadMoreFooterView.getChildAt(0).setVisibility(View.VISIBLE);
				((TextView)gridLoadMoreFooterView.getChildAt(1)).setText("正在加载");
				// categoryId is set before the toggle, which may clear it again on a second tap of
				// the highlighted item.
				categoryId = String.valueOf((lookup_data.get(position).getId()));
				// Same toggle as the brand row, but for categoryId, using categoryPosition and
				// categoryHighlight. A second tap on the highlighted item clears categoryId.
				if (categoryPosition!=-1) {
					TextView previous_tv = (TextView)((LinearLayout)parent.getChildAt(categoryPosition)).getChildAt(0);
					previous_tv.setTextColor(color_grey);
					if (categoryPosition!=position) {
						TextView child_tv = (TextView) ((LinearLayout)v).getChildAt(0);
						child_tv.setTextColor(color_orange);
						categoryHighlight = 1;
					}else if (categoryHighlight==1){
						TextView child_tv = (TextView) ((LinearLayout)v).getChildAt(0);
						child_tv.setTextColor(color_grey);
						categoryHighlight = -1;
						categoryId = "";
					}else{
						TextView child_tv = (TextView) ((LinearLayout)v).getChildAt(0);
						child_tv.setTextColor(color_orange);
						categoryHighlight = 1;
					}
				}else{
					TextView child_tv = (TextView) ((LinearLayout)v).getChildAt(0);
					child_tv.setTextColor(color_orange);
					categoryHighlight = 1;
				}
				categoryPosition = position;

				// Same clear-then-request step as the brand row. The current brandId is kept, so
				// both filters combine.
				goods_data.clear();
				gv_adapter.notifyDataSetChanged();
				postBrandGoodsReq(1, pageSize, "",brandId,categoryId);
				T.showDevelop(getActivity(), "---------->"+lookup_data.get(position).getMeaning()+"=brandid=>"+brandId+"=categoryId=>"+categoryId, Toast.LENGTH_LONG);
			}
		});

		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				go2GoodsDetailFromGrid(position);
			}
		});

	}

	// 初始化品牌类别
	protected void postBrandCategoryReq() {
		// Parses the response with Gson. A null body or null rows leaves gv_item1 and
		// category_data as they were.
		URLManage.brandCategoryReq(new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String responseBody) {
				super.onSuccess(statusCode, headers, responseBody);
				System.out.println("===BrandF==category=Request==>"+responseBody.toString());
				Gson gson = new Gson();
				BrandCategoryBean res = gson.fromJson(responseBody, BrandCategoryBean.class);
				if (res!=null) {
					category_data = res.getRows();
					if (category_data!=null) {
						gv_adapter1 = new GVAdapter(getActivity(), category_data);
						gv_item1.setAdapter(gv_adapter1);
						//设置gv_item的宽度(70dp(代码),1行显示多个)
						int itemWidth=(int) (70 * getActivity().getResources().getDisplayMetrics().density);
						int itemSize = category_data.size();
						LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth*itemSize, LinearLayout.LayoutParams.WRAP_CONTENT); 
						gv_item1.setLayoutParams(layoutParams);
						gv_item1.setNumColumns(category_data.size());
					}
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable e, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, e, errorResponse);
				// On failure only a toast is shown, and the earlier filter rows, if any, remain.
				Toast.makeText(getActivity(), R.string.net_req_failed, Toast.LENGTH_SHORT).show();
			}
		});
	}

	// 初始化品牌类型
	protected void postLookupReq() {
		// Same pattern as postBrandCategoryReq, but it fills gv_item2 and lookup_data.
		URLManage.lookupReq(new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String responseBody) {
				super.onSuccess(statusCode, headers, responseBody);
				System.out.println("===BrandF==lookup=Request==>"+responseBody.toString());
				Gson gson = new Gson();
				LookupBean res = gson.fromJson(responseBody, LookupBean.class);
				if (res!=null) {
					lookup_data = res.getRows();
					if (lookup_data!=null) {
						gv_adapter2 = new GVAdapter2(getActivity(), lookup_data);
						gv_item2.setAdapter(gv_adapter2);
						//设置gv_item的宽度(70dp(代码),1行显示多个)
						int itemWidth=(int) (70 * getActivity().getResources().getDisplayMetrics().density);
						int itemSize = lookup_data.size();
						LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth*itemSize, LinearLayout.LayoutParams.WRAP_CONTENT); 
						gv_item2.setLayoutParams(layoutParams);
						gv_item2.setNumColumns(lookup_data.size());
					}
				}

			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable e, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, e, errorResponse);
				Toast.makeText(getActivity(), R.string.net_req_failed, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * The rows parameter shadows the field of the same name, and callers pass that field.
	 */
	private void downLoadDataFromServer(int pager, int rows) {
		URLManage.brandReq(pager, rows, new DDTextCallBack() {	
			@Override
			public void onSuccess(String result) {
				System.out.println("===BrandF===Request==>"+result);
				Gson gson = new Gson();
				BrandBean res = gson.fromJson(result, BrandBean.class);
				// When the body or its rows parse to null, it ends as a failed request does.
				if (res!=null) {
					// tmp_data is replaced by the parsed list, which parseDataListView then merges
					// into data.
					tmp_data = res.getRows();
					if (tmp_data!=null){
						parseDataListView();
						return;
					}
				}
				onError(0, result);
			}
			@Override
			public void onError(int error, String msg) {
				// A failed load-more steps page back, so the next attempt asks for the same page
				// again. For example, a failed request for page 4 leaves page at 3.
				if (refresh_up_listview) {
					page = page-1;
					mListRefreshLayout.endLoadingMore();
				}else{
					mListRefreshLayout.endRefreshing();
				}
				Toast.makeText(getActivity(), R.string.net_req_failed, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * The parameters shadow the fields of the same names, so the handlers use BrandF.this.pageNum
	 * to change the field.
	 */
	private void postBrandGoodsReq(int pageNum, int pageSize, String keywords, String brandId, String category) {
		URLManage.brandGoodsReq(pageNum, pageSize, keywords, brandId, category, new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String responseBody) {
				super.onSuccess(statusCode, headers, responseBody);
				System.out.println("===BrandF==Goods==Request==>"+responseBody.toString());
				Gson gson = new Gson();
				BrandGoodsBean res = gson.fromJson(responseBody, BrandGoodsBean.class);
				if (res!=null) {
					// tmp_goods_data is replaced by the parsed rows. A null res ends the callback
					// without ending the refresh or load-more.
					tmp_goods_data = res.getRows();
					// A null or empty goods page ends the request here. During load-more, pageNum
					// steps back, the footer shows the end text and loading stops after 500 ms.
					// Otherwise the refresh ends and a no-goods message is shown.
					if (tmp_goods_data != null && !tmp_goods_data.isEmpty()) {
						parseDataGridView();
					}else{
						if (refresh_up_gridview) {
							BrandF.this.pageNum--;
							gridLoadMoreFooterView.getChildAt(0).setVisibility(View.GONE);
							((TextView)gridLoadMoreFooterView.getChildAt(1)).setText("我是有底线的");
							ThreadUtil.runInUIThread(new Runnable() {
								@Override
								public void run() {
									mGridRefreshLayout.endLoadingMore();
								}
							},500);
						}else{
							mGridRefreshLayout.endRefreshing();
							T.show(getActivity(), getActivity().getResources().getString(R.string.no_goods), Toast.LENGTH_SHORT);
						}
					}
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable e, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, e, errorResponse);
				// Same rollback as the list: a failed load-more steps pageNum back so the page is
				// requested again next time.
				if (refresh_up_gridview) {
					BrandF.this.pageNum = BrandF.this.pageNum-1;
					mGridRefreshLayout.endLoadingMore();
				}else{
					mGridRefreshLayout.endRefreshing();
				}
				Toast.makeText(getActivity(), R.string.net_req_failed, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.icon://切换listview和gridview
				// The filter panel being shown means the grid is active. Going back resets the
				// filter ids and highlight state and shows the list, but leaves goods_data as it
				// is.
				if (ll_list_to_grid.isShown()) {

					resetSortToOrign();
					icon_search.setBackgroundResource(R.drawable.icon_search);
					ll_list_to_grid.setVisibility(View.GONE);
					mListRefreshLayout.setVisibility(View.VISIBLE);

				}
				else {

					icon_search.setBackgroundResource(R.drawable.icon_search_list);
					// The grid refresh request fires 1000 ms later, after lvToGridsetting has
					// cleared the grid and shown it.
					mGridRefreshLayout.beginRefreshing();
					lvToGridsetting();
				}
				break;
			case R.id.btnSearch:
				// This local variable shadows the field, and the button path does not update the
				// field.
				String keywords = etSearch.getText().toString().trim();
				try {
					// The text is trimmed before encoding, so whitespace-only input fails the
					// emptiness check below.
					keywords = URLEncoder.encode(keywords, "utf-8");
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (TextUtils.isEmpty(keywords)) {
					T.show(getActivity(), R.string.input_notnull, Toast.LENGTH_LONG);
					return;
				}
				lvToGridsetting();
				// A button search passes empty brand and category ids, so it ignores the current
				// filter selection.
				postBrandGoodsReq(1, pageSize, keywords,"","");		
				break;
			case R.id.ivDeleteText:
				// Clearing the text triggers onTextChanged, which hides this icon and requests
				// unfiltered goods.
				etSearch.setText("");
				break;
			default:
				break;
		}
	}

	//listview点击去往商品详情页面
	private void go2GoodsDetailFromList(int position) {
		// Rows without brandGoods return before anything is stored, so tapping them does nothing.
		BrandBean.Rows rows = (BrandBean.Rows) adapter.getItem(position);
		if (rows.getBrandGoods() == null) {
			return;
		}
		String goodsid = rows.getGoodsId();
		String brandName = rows.getBrandGoods().getBrandName();
		String shopName = rows.getBrandGoods().getName();
		String shopid= rows.getBrandGoods().getShopId();
		Log.e("BrandFlistview", "======================================="+shopid);
		String shopUrl = rows.getShopUrl();
		// The shop id is stored in preferences under "shopid" as well as being sent as an extra.
		SPUtils.put(getActivity(), "shopid", shopid);
		String desc = rows.getBrandDesc(); 
		String shop_desc = rows.getBrandGoods().getDesc();
		String url = rows.getBrandGoods().getSmallImgUrl();
		String big_url = rows.getBrandGoods().getBigImgUrl();
		Intent intent = new Intent(getActivity(), GoodsDetail2A.class);
		intent.putExtra("goodsid", goodsid);
		intent.putExtra("brandName", brandName);
		intent.putExtra("shopUrl", shopUrl);
		intent.putExtra("shopid",shopid);
		intent.putExtra("shopName", shopName);
		intent.putExtra("desc", desc);
		intent.putExtra("shop_desc", shop_desc);
		intent.putExtra("url",url);
		intent.putExtra("big_url",big_url);
		startActivity(intent);
	}

	//gridview点击去往商品详情页面的
	private void go2GoodsDetailFromGrid(int position) {
		// Indexes goods_data directly. goodsid comes from the row's id, and desc and shop_desc are
		// both read from getDesc.
		BrandGoodsBean.Rows rows = goods_data.get(position);
		String goodsid = String.valueOf(rows.getId());
		String brandName = rows.getBrandName();
		String shopName = rows.getName();
		String shopid = rows.getShopId();
		Log.e("BrandFgridview", "======================================="+shopid);
		String shopUrl = rows.getShopUrl();
		SPUtils.put(getActivity(),"shopid",shopid);
		String desc = rows.getDesc();
		String shop_desc = rows.getDesc();
		String url = rows.getSmallImgUrl();
		String big_url = rows.getBigImgUrl();
		Intent intent = new Intent(getActivity(),GoodsDetail2A.class);
		intent.putExtra("goodsid", goodsid);
		intent.putExtra("shopid",shopid);
		intent.putExtra("brandName", brandName);
		intent.putExtra("shopName", shopName);
		intent.putExtra("desc",desc);
		intent.putExtra("shop_desc", shop_desc);
		intent.putExtra("url",url);
		intent.putExtra("big_url",big_url);
		intent.putExtra("shopUrl", shopUrl);
		startActivity(intent);
	}

	/**
	 * Handles a list page after downLoadDataFromServer succeeds. A load-more page is appended, and
	 * a refresh page replaces data and is written to the cache.
	 */
	private void parseDataListView() {
		if (refresh_up_listview) {
			// An empty load-more page ends paging: loadmore turns false and page steps back, so a
			// request for page 4 that comes back empty leaves page at 3.
			if (tmp_data.size() == 0) {
				loadmore = false;
				listLoadMoreFooterView.getChildAt(0).setVisibility(View.GONE);
				((TextView)listLoadMoreFooterView.getChildAt(1)).setText("我是有底线的");
				ThreadUtil.runInUIThread(new Runnable() {
					@Override
					public void run() {
						mListRefreshLayout.endLoadingMore();
					}
				},500);
				page--;
			}
			// Loading ends here at once, and after 500 ms again when the page was empty.
			data.addAll(tmp_data);
			tmp_data.clear();
			adapter.notifyDataSetChanged();
			mListRefreshLayout.endLoadingMore();
		} else {
			// A refresh replaces the whole list with page 1, dropping any appended pages.
			data.clear();
			data.addAll(tmp_data);
			// Only refresh pages reach the cache, so at most page 1 is ever saved from here.
			saveDataToLocal(tmp_data);
			tmp_data.clear();
			adapter.notifyDataSetChanged();
			mListRefreshLayout.endRefreshing();
		}
	}

	/**
	 * Appends goods on load-more and replaces them on refresh. The caller only gets here with a
	 * non-empty page.
	 */
	private void parseDataGridView() {
		if (refresh_up_gridview) {
			if (tmp_goods_data.size() == 0) {
				loadmoreGridView = false;
				pageNum--;
			}
			goods_data.addAll(tmp_goods_data);
			tmp_goods_data.clear();
			gv_adapter.notifyDataSetChanged();
			mGridRefreshLayout.endLoadingMore();
		} else {
			XLog.e("这是gridview第二次刷新");
			goods_data.clear();
			goods_data.addAll(tmp_goods_data);
			tmp_goods_data.clear();
			gv_adapter.notifyDataSetChanged();
			mGridRefreshLayout.endRefreshing();
		}
	}

	/**
	 * Rebuilds each cached row as a BrandBean.Rows with a nested BrandGoods, so the list adapter
	 * and go2GoodsDetailFromList can use cached rows like server rows.
	 */
	private List<BrandBean.Rows> getDataFromLocal() {
		QueryBuilder<BrandCacheBean> qb = cacheBeanDao.queryBuilder();
		List<BrandCacheBean> mCacheList = qb.list();
		if (mCacheList != null) {
			for (int i = 0; i < mCacheList.size(); i++) {
				BrandBean.Rows detailBean = new BrandBean.Rows();
				BrandBean.Rows.BrandGoods goods = new BrandBean.Rows.BrandGoods();
				goods.setBigImgUrl(mCacheList.get(i).getBrandbigImgUrl());
				goods.setName(mCacheList.get(i).getName());
				goods.setShopId(mCacheList.get(i).getShopId());
				goods.setShopName(mCacheList.get(i).getShopName());
				goods.setDesc(mCacheList.get(i).getShopDesc());
				goods.setSmallImgUrl(mCacheList.get(i).getSmallImgUrl());
				goods.setBrandName(mCacheList.get(i).getBrandName());
				detailBean.setBrandGoods(goods);
				detailBean.setGoodsId(mCacheList.get(i).getGoodsId());
				detailBean.setBrandName(mCacheList.get(i).getBrandName());
				detailBean.setBrandDesc(mCacheList.get(i).getDesc());
				detailBean.setId(mCacheList.get(i).getId());
				tmp_data.add(detailBean);
			}
		}
		// The rows are added to tmp_data and that same list is returned.
		return tmp_data;
	}

	/**
	 * Inserts each row whose id is not yet in the table. Rows already stored are left unchanged.
	 * For example, with ids 1, 2 and 3 cached, a page holding 2, 3 and 4 inserts only 4.
	 */
	private void saveDataToLocal(List<BrandBean.Rows> tmpList) {
		for (int i = 0; i < tmpList.size(); i++) {

			// A brand without goods has nothing to cache.
			if (tmpList.get(i).getBrandGoods() == null) {
				continue;
			}
			QueryBuilder<BrandCacheBean> qb = cacheBeanDao.queryBuilder();
			// Looks up one cached row by id for each server row.
			qb.where(BrandCacheBeanDao.Properties.Id.eq(tmpList.get(i).getId()));
			List<BrandCacheBean> mCacheList = qb.list();
			if (mCacheList == null || mCacheList.size() == 0) {
				BrandCacheBean cacheBean = new BrandCacheBean();
				cacheBean.setId(tmpList.get(i).getId());
				cacheBean.setGoodsId(tmpList.get(i).getGoodsId());
				cacheBean.setName(tmpList.get(i).getBrandGoods().getName());
				cacheBean.setBrandName(tmpList.get(i).getBrandName());
				cacheBean.setBrandbigImgUrl(tmpList.get(i).getBrandGoods().getBigImgUrl());
				cacheBean.setShopId(tmpList.get(i).getBrandGoods().getShopId());
				cacheBean.setShopName(tmpList.get(i).getBrandGoods().getShopName());
				cacheBean.setShopDesc(tmpList.get(i).getBrandGoods().getDesc());
				cacheBean.setSmallImgUrl(tmpList.get(i).getBrandGoods().getSmallImgUrl());
				cacheBean.setDesc(tmpList.get(i).getBrandDesc());
				cacheBean.setCreateDate(tmpList.get(i).getCreationDate());
				//做插入操作，此类就是DAO类
				cacheBeanDao.insertOrReplace(cacheBean);
			}else{//如果存入的存过这条数据，不往表中追加数据
				if(i==tmpList.size()-1){
					break;
				}
			}
		}
	}

	/**
	 * Clears both filters and their toggle state, so the next tap on either filter row takes the
	 * first-tap branch.
	 */
	private void resetSortToOrign() {
		brandId = "";
		categoryId = "";
		brandPosition = -1;
		categoryPosition = -1;
		brandHighlight = -1;
		categoryHighlight = -1;
	}

	/**
	 * Clears the grid, requests both filter rows again and swaps the list for the grid. This runs
	 * on every switch, every button search and every non-empty keystroke, so the filter rows are
	 * fetched each time.
	 */
	private void lvToGridsetting() {
		goods_data.clear();
		gv_adapter.notifyDataSetChanged();
		postBrandCategoryReq();
		postLookupReq();
		ll_list_to_grid.setVisibility(View.VISIBLE);
		mListRefreshLayout.setVisibility(View.GONE);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Runs on every change. Empty text requests page 1 of unfiltered goods without changing
		// the view. Other text switches to the grid and searches with no brand or category. The
		// field keeps the encoded text for later refreshes and load-mores.
		keywords = etSearch.getText().toString().trim();
		try {
			keywords = URLEncoder.encode(keywords, "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (TextUtils.isEmpty(keywords)) {
			ivDeleteText.setVisibility(View.GONE);
			postBrandGoodsReq(1, pageSize, "","","");
		}else{
			ivDeleteText.setVisibility(View.VISIBLE);
			lvToGridsetting();
			postBrandGoodsReq(1, pageSize, keywords, "","");
		}
	}

	@Override
	public void onDestroyView() {
		// The kept view is removed from its parent, because a view can have only one parent and
		// onCreateView returns this same view later.
		super.onDestroyView();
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

	/**
	 * Grid refresh. The footer is restored, and after 1000 ms page 1 is requested with the current
	 * keywords and filters.
	 */
	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
		gridLoadMoreFooterView.getChildAt(0).setVisibility(View.VISIBLE);
		((TextView)gridLoadMoreFooterView.getChildAt(1)).setText("正在加载");
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				refresh_up_gridview = false;
				pageNum = 1;
				postBrandGoodsReq(pageNum, pageSize, keywords, brandId, categoryId);
			}
		},1000);
	}

	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
		// The load-more flag is set only when a request is actually sent.
		if (loadmoreGridView) {
			refresh_up_gridview = true;
			// Pre-increment: after page 1, this requests page 2. A failure or empty page steps
			// pageNum back to 1.
			postBrandGoodsReq(++pageNum, pageSize, keywords, brandId, categoryId);
		}else{
			gridLoadMoreFooterView.getChildAt(0).setVisibility(View.GONE);
			((TextView)gridLoadMoreFooterView.getChildAt(1)).setText("我是有底线的");
			ThreadUtil.runInUIThread(new Runnable() {
				@Override
				public void run() {
					mGridRefreshLayout.endLoadingMore();
				}
			},500);
		}
		return true;
	}

}
