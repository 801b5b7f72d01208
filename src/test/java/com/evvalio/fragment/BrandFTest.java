/*
 * Tests BrandF, HomeA's brand page, through the views of its fragment. The areas covered are the
 * brand list with load-more paging and a cache that outlives the activity, and the grid mode with
 * its brand and category filter grids. Keyword search, rows without goods, and filter adapters
 * with a selection past position 16 are covered too. setUp starts the server, builds HomeA, taps
 * the brand tab and keeps BrandF's root view, which every test reads its widgets from. started
 * consumes HomeA's next started intent and asserts its target class, so each tap is checked
 * against exactly one launch.
 */
package com.evvalio.fragment;

import static com.evvalio.fragment.RecommendFTest.END;
import static com.evvalio.fragment.RecommendFTest.footer;
import static com.evvalio.fragment.RecommendFTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.evvalio.activity.HomeA;
import com.evvalio.activitysub.GoodsDetail2A;
import com.evvalio.activitysub.ShopDetailA;
import com.evvalio.adapter.BrandGoodsAdapter;
import com.evvalio.adapter.GVAdapter;
import com.evvalio.adapter.GVAdapter2;
import com.evvalio.bean.BrandBean;
import com.evvalio.bean.BrandCategoryBean;
import com.evvalio.bean.BrandGoodsBean;
import com.evvalio.bean.LookupBean;
import com.google.gson.Gson;
import com.zenlabex.ar.R;
import com.zenlabex.ar.TestSupport;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 11: the brand tab, page 1 of HomeA's pager (made beside page 0 when HomeA starts). */
@RunWith(RobolectricTestRunner.class)
public class BrandFTest {

	private HomeA home;
	private View view;

	@Before
	public void setUp() {
		TestSupport.server();
		// Reassigned by the first test when HomeA is built a second time, so started then reads
		// the new activity's launches.
		home = Robolectric.buildActivity(HomeA.class).setup().get();
		home.findViewById(R.id.tab_brand_ll).performClick();
		view = page(home, BrandF.class).getView();
	}

	/** The goods ids the grid shows, e.g. "301 307". */
	private String goods() {
		// Ids are read through the adapter rather than the drawn children, so every row counts
		// even if it was never laid out.
		GridView gv = (GridView) view.findViewById(R.id.gv);
		StringBuilder ids = new StringBuilder();
		for (int i = 0; i < gv.getCount(); i++) {
			// A space goes before every id but the first; ids 303 and 304 give "303 304".
			ids.append(i == 0 ? "" : " ").append(((BrandGoodsBean.Rows) gv.getAdapter().getItem(i)).getId());
		}
		return ids.toString();
	}

	private boolean shows(final String ids) throws Exception {
		// Exact string equality, so both the order and the number of goods must match.
		return TestSupport.waitFor(() -> ids.equals(goods()));
	}

	private static void tap(final GridView grid, int position) throws Exception {
		// Waits until every item has a drawn child, so getChildAt(position) is the view for that
		// position; the count check keeps an empty grid from passing.
		assertTrue(TestSupport.waitFor(() -> grid.getChildCount() == grid.getCount() && grid.getCount() > 0));
		grid.performItemClick(grid.getChildAt(position), position, position);
	}

	private Intent started(Class<?> type) {
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void brandListPagesCachesAndOpensGoodsAndShop() throws Exception {
		final ListView list = (ListView) view.findViewById(R.id.brand_list);
		final BGARefreshLayout layout = (BGARefreshLayout) view.findViewById(R.id.rl_listview_refresh);
		// The first page holds 15 brand rows; a drawn child is needed before the row can be
		// clicked.
		assertTrue(TestSupport.waitFor(() -> list.getCount() == 15 && list.getChildCount() > 0));
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals("301", started(GoodsDetail2A.class).getStringExtra("goodsid"));
		// The row's name text opens the shop (401), separately from the row click, which opens
		// goods 301.
		list.getChildAt(0).findViewById(R.id.name_tv).performClick();
		assertEquals("401", started(ShopDetailA.class).getStringExtra("shopid"));

		// The first load-more appends one row, making 16; the second finds nothing, puts the END
		// text in the footer and leaves the count at 16.
		layout.beginLoadingMore();
		assertTrue(TestSupport.waitFor(() -> list.getCount() == 16 && !layout.isLoadingMore()));
		layout.beginLoadingMore();
		assertTrue(TestSupport.waitFor(() -> END.equals(footer(layout)) && !layout.isLoadingMore()));
		assertEquals(16, list.getCount());

		// Started again: the cached brand rows show at once and open their goods.
		home = Robolectric.buildActivity(HomeA.class).setup().get();
		ListView cached = (ListView) page(home, BrandF.class).getView().findViewById(R.id.brand_list);
		// Read with no wait, so these rows come from the cache: the 15 of the first page, without
		// the row added by load-more.
		assertEquals(15, cached.getCount());
		cached.performItemClick(cached.getChildAt(1), 1, 1);
		assertEquals("303", started(GoodsDetail2A.class).getStringExtra("goodsid"));
	}

	@Test
	public void gridFiltersByBrandAndCategoryAndTapOpensGoods() throws Exception {
		// Tapping the icon switches to grid mode: the grid container shows and the list's refresh
		// layout is hidden.
		view.findViewById(R.id.icon).performClick();
		assertEquals(View.VISIBLE, view.findViewById(R.id.ll_list_to_grid).getVisibility());
		assertEquals(View.GONE, view.findViewById(R.id.rl_listview_refresh).getVisibility());
		assertTrue(TestSupport.waitFor(() -> ((GridView) view.findViewById(R.id.gv)).getCount() == 15));
		GridView brands = (GridView) view.findViewById(R.id.gv_item1);
		GridView categories = (GridView) view.findViewById(R.id.gv_item2);

		tap(brands, 1); // Blue Fox
		// The brand filter alone leaves goods 303 and 304; adding the category below narrows them
		// to 304.
		assertTrue(shows("303 304"));
		tap(categories, 2); // shoes
		assertTrue(shows("304"));
		tap((GridView) view.findViewById(R.id.gv), 0);
		Intent detail = started(GoodsDetail2A.class);
		assertEquals("304", detail.getStringExtra("goodsid"));
		// The goods intent also carries a shopUrl that holds a queryShopById request.
		assertTrue(detail.getStringExtra("shopUrl").contains("queryShopById"));

		tap(brands, 1); // a second tap drops the brand filter
		// With only the category filter left, five goods match.
		assertTrue(shows("304 305 309 313 317"));
	}

	@Test
	public void keywordSearchAndEmptySearch() throws Exception {
		EditText search = (EditText) view.findViewById(R.id.etSearch);
		// Searching switches to grid mode and shows the four goods that match the keyword.
		search.setText("jacket");
		view.findViewById(R.id.btnSearch).performClick();
		assertEquals(View.VISIBLE, view.findViewById(R.id.ll_list_to_grid).getVisibility());
		assertTrue(shows("301 307 311 315"));

		// The delete icon empties the field, and searching with it empty gives the input_notnull
		// toast.
		view.findViewById(R.id.ivDeleteText).performClick();
		assertEquals("", search.getText().toString());
		view.findViewById(R.id.btnSearch).performClick();
		assertEquals(home.getString(R.string.input_notnull), ShadowToast.getTextOfLatestToast());

		// Pulling the grid down for a word no goods has ends the refresh with the no-goods note.
		assertTrue(TestSupport.waitFor(() -> goods().split(" ").length == 15));
		// The text is only set, with no search tap; the no_goods toast still follows.
		search.setText("umbrella");
		assertTrue(TestSupport.waitFor(() -> home.getString(R.string.no_goods).equals(ShadowToast.getTextOfLatestToast())));
		// Cleared so the check below sees a toast raised by the refresh, not the one just shown.
		ShadowToast.reset();
		final BGARefreshLayout grid = (BGARefreshLayout) view.findViewById(R.id.rl_gridview_refresh);
		// The pull-down must end with the no_goods toast and the layout back in IDLE, so an empty
		// result still closes the refresh.
		grid.beginRefreshing();
		assertTrue(TestSupport.waitFor(() -> home.getString(R.string.no_goods).equals(ShadowToast.getTextOfLatestToast())
				&& grid.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.IDLE));
	}

	@Test
	public void brandRowWithoutGoodsShowsNoOldGoodsAndTapsStay() throws Exception {
		final ListView list = (ListView) view.findViewById(R.id.brand_list);
		// A drawn first row is needed because its view is passed back to the adapter as the view
		// to reuse.
		assertTrue(TestSupport.waitFor(() -> list.getCount() == 15 && list.getChildCount() > 0));
		((BrandBean.Rows) list.getAdapter().getItem(0)).setBrandGoods(null);
		// The row's view is drawn again for the brand, now without goods.
		View row = list.getAdapter().getView(0, list.getChildAt(0), list);
		// A row view reused from a brand that had goods must not keep the old goods description.
		assertEquals("", ((TextView) row.findViewById(R.id.describe_tv)).getText().toString());
		row.findViewById(R.id.name_tv).performClick();
		// Neither the name tap nor the row click starts anything when the brand has no goods.
		list.performItemClick(row, 0, 0);
		assertNull(shadowOf(home).getNextStartedActivity());

		// A goods grid row that is null draws as an empty cell.
		BrandGoodsAdapter goods = new BrandGoodsAdapter(home, Collections.<BrandGoodsBean.Rows>singletonList(null));
		// A null row draws with an empty name rather than failing.
		assertEquals("", ((TextView) goods.getView(0, null, list).findViewById(R.id.name_tv)).getText().toString());
	}

	@Test
	public void filterGridsPastSixteenItemsKeepTheSelectionOnEveryDraw() throws Exception {
		// Builds 17 rows where row i has id i, brandName "b"+i and meaning "m"+i; Gson's lenient
		// reading accepts the unquoted names and single quotes.
		StringBuilder json = new StringBuilder("{rows:[");
		for (int i = 1; i <= 17; i++) {
			json.append(i == 1 ? "" : ",").append("{id:").append(i).append(",brandName:'b").append(i)
					.append("',meaning:'m").append(i).append("'}");
		}
		String rows = json.append("]}").toString();
		// The same JSON feeds both bean types, each reading its own name field.
		GVAdapter brands = new GVAdapter(home, new Gson().fromJson(rows, BrandCategoryBean.class).getRows());
		GVAdapter2 kinds = new GVAdapter2(home, new Gson().fromJson(rows, LookupBean.class).getRows());
		// Selection 16 is the 17th row, so the selected names must be "b17" and "m17".
		brands.setSelection(16);
		kinds.setSelection(16);
		// Position 16 is drawn twice, and the selected name must stay the same after each draw.
		for (int draw = 0; draw < 2; draw++) {
			brands.getView(16, null, (GridView) view.findViewById(R.id.gv_item1));
			kinds.getView(16, null, (GridView) view.findViewById(R.id.gv_item2));
			assertEquals("b17", brands.getSelectName());
			assertEquals("m17", kinds.getSelectName());
		}
	}
}
