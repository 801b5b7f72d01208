/*
 * Tests RecommendF, page 0 of HomeA's pager, and holds the helpers that BrandFTest and ShowFTest
 * import: END, page and footer. The tests cover the first load and the cache seen by a second
 * HomeA, Java serialization of RecommendArBean, load-more paging up to an empty page and a refresh
 * that resets it, and an early destroy. In that last case, HomeA is destroyed while ShowF's first
 * refresh is still pending, and ShowF's list must stay empty.
 */
package com.evvalio.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evvalio.activity.HomeA;
import com.evvalio.activitysub.RecommandSubA;
import com.evvalio.bean.RecommendArBean;
import com.evvalio.bean.RecommendDetailBean;
import com.google.gson.Gson;
import com.zenlabex.ar.R;
import com.zenlabex.ar.TestSupport;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 7: the recommend list, page 0 of HomeA's pager. */
@RunWith(RobolectricTestRunner.class)
public class RecommendFTest {

	/**
	 * The footer text expected once load-more finds no more rows; tests compare it with what
	 * footer() reads.
	 */
	static final String END = "我是有底线的";

	@Before
	public void setUp() {
		TestSupport.server();
	}

	/** The page the pager made for the fragment class, found in the activity's fragments. */
	public static <F extends Fragment> F page(FragmentActivity activity, Class<F> type) {
		// Returns the first fragment of the requested type; when none is found, the AssertionError
		// names the class so the test fails clearly.
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return type.cast(f);
			}
		}
		throw new AssertionError(type + " not added");
	}

	/** The text of the refresh layout's load-more footer (shown or not). */
	static String footer(BGARefreshLayout layout) {
		// Reads the layout's last child as the footer and its child 1 as the TextView, whether or
		// not the footer is showing.
		ViewGroup footer = (ViewGroup) layout.getChildAt(layout.getChildCount() - 1);
		return ((TextView) footer.getChildAt(1)).getText().toString();
	}

	static RecommendDetailBean row(ListView list, int i) {
		return (RecommendDetailBean) list.getAdapter().getItem(i);
	}

	@Test
	public void serverRowsShownCachedAndTapOpensDetail() throws Exception {
		HomeA home = Robolectric.buildActivity(HomeA.class).setup().get();
		final ListView list = (ListView) page(home, RecommendF.class).getView().findViewById(R.id.recommend_list);
		// Empty at once on this start; the 15 rows arrive only when the request answers.
		assertEquals(0, list.getCount());
		assertTrue(TestSupport.waitFor(() -> list.getCount() == 15));
		assertEquals("Space Cat", row(list, 0).getArName());
		assertTrue(TestSupport.texts(home).contains("[Space Cat]"));

		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent detail = shadowOf(home).getNextStartedActivity();
		assertEquals(RecommandSubA.class.getName(), detail.getComponent().getClassName());
		// The detail activity gets the row's id as an int extra, with 0 as the default.
		assertEquals(row(list, 1).getId(), detail.getIntExtra("id", 0));

		// Started again: the cached rows show at once, before any request is sent (the refresh
		// waits 1000 ms), as they do when the server can't be reached.
		HomeA again = Robolectric.buildActivity(HomeA.class).setup().get();
		ListView cached = (ListView) page(again, RecommendF.class).getView().findViewById(R.id.recommend_list);
		// Read with no wait, so the rows come from what the first HomeA stored.
		assertEquals(15, cached.getCount());
		assertEquals("Space Cat", row(cached, 0).getArName());
		assertEquals("Space Cat in your room", row(cached, 0).getArShortDesc());
		cached.performItemClick(cached.getChildAt(2), 2, 2);
		// Compared with row 2 of the first list, so the cached rows keep both their order and
		// their ids.
		assertEquals(row(list, 2).getId(), shadowOf(again).getNextStartedActivity().getIntExtra("id", 0));
	}

	/** A page whose rows carry review pictures can be passed or kept as a Serializable. */
	@Test
	public void aPageWithReviewPicturesSerializes() throws Exception {
		RecommendArBean page = new Gson().fromJson("{\"rows\":[{\"reviewContent\":\"Nice\",\"reviewPicUrl\":[{}]}]}",
				RecommendArBean.class);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// ObjectOutputStream throws NotSerializableException if any object reached from the page
		// doesn't implement Serializable, so this line also checks the nested row and picture
		// types.
		new ObjectOutputStream(out).writeObject(page);
		RecommendArBean back = (RecommendArBean) new ObjectInputStream(new ByteArrayInputStream(out.toByteArray())).readObject();
		assertEquals("Nice", back.getRows().get(0).getReviewContent());
		assertEquals(1, back.getRows().get(0).getReviewPicUrl().size());
	}

	@Test
	public void pullUpLoadsNextPageEmptyPageEndsListUntilRefresh() throws Exception {
		HomeA home = Robolectric.buildActivity(HomeA.class).setup().get();
		View view = page(home, RecommendF.class).getView();
		final ListView list = (ListView) view.findViewById(R.id.recommend_list);
		final BGARefreshLayout layout = (BGARefreshLayout) view.findViewById(R.id.rl_listview_refresh);
		assertTrue(TestSupport.waitFor(() -> list.getCount() == 15));

		// Page 2 holds a single row, id 16, appended after the first 15.
		layout.beginLoadingMore();
		assertTrue(TestSupport.waitFor(() -> list.getCount() == 16 && !layout.isLoadingMore()));
		assertEquals(16, row(list, 15).getId());

		layout.beginLoadingMore();
		assertTrue(TestSupport.waitFor(() -> END.equals(footer(layout)) && !layout.isLoadingMore()));
		// Waiting 600 ms and finding still 16 rows shows that nothing is appended late after the
		// end.
		TestSupport.idle(600);
		assertEquals(16, list.getCount());

		// A pull-down refresh replaces the rows with page 1 and lets pull-up ask for page 2 again.
		layout.beginRefreshing();
		// A count of 15, not 16 or more, shows the refresh replaced the rows rather than appending
		// to them.
		assertTrue(TestSupport.waitFor(() -> list.getCount() == 15));
		layout.beginLoadingMore();
		assertTrue(TestSupport.waitFor(() -> list.getCount() == 16 && !layout.isLoadingMore()));
		assertEquals(16, row(list, 15).getId());
	}

	@Test
	public void leavingBeforeTheDelayedRefreshSendsNoRequest() throws Exception {
		ActivityController<HomeA> controller = Robolectric.buildActivity(HomeA.class).setup();
		controller.get().findViewById(R.id.tab_show_ll).performClick();
		// The list is kept so it can be read after the activity is destroyed.
		ListView shows = (ListView) page(controller.get(), ShowF.class).getView().findViewById(R.id.lv_show);
		controller.pause().stop().destroy();
		// Idles 3000 ms after the destroy; an empty adapter then shows no rows were loaded into
		// ShowF.
		TestSupport.idle(3000);
		assertEquals(0, shows.getAdapter().getCount());
	}
}
