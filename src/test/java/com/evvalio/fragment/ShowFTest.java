/*
 * Tests ShowF, page 2 of HomeA's pager. It loads nothing until its tab is selected and caches its
 * rows for the next HomeA. Tapping a row opens TakePicShowSubA with that row passed as a
 * Parcelable bean. Its page bean survives Java serialization, and load-more pages on until an
 * empty page shows the END footer. Assertions compare rows with each other and with the first load
 * rather than with fixed numbers.
 */
package com.evvalio.fragment;

import static com.evvalio.fragment.RecommendFTest.END;
import static com.evvalio.fragment.RecommendFTest.footer;
import static com.evvalio.fragment.RecommendFTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evvalio.activity.HomeA;
import com.evvalio.activitysub.TakePicShowSubA;
import com.evvalio.bean.TakePicShowBean;
import com.evvalio.bean.TakePicShowDetailBean;
import com.google.gson.Gson;
import com.zenlabex.ar.R;
import com.zenlabex.ar.TestSupport;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 9: the show list, page 2 of HomeA's pager (other tests may delete shows: no fixed counts). */
@RunWith(RobolectricTestRunner.class)
public class ShowFTest {

	@Before
	public void setUp() {
		TestSupport.server();
	}

	static TakePicShowDetailBean row(ListView list, int i) {
		return (TakePicShowDetailBean) list.getAdapter().getItem(i);
	}

	@Test
	public void refreshesWhenVisibleCachesAndTapOpensShow() throws Exception {
		HomeA home = Robolectric.buildActivity(HomeA.class).setup().get();
		home.findViewById(R.id.tab_brand_ll).performClick();
		// Idles 1500 ms before checking, so a count of 0 means no rows arrived in that time while
		// the brand tab was selected.
		TestSupport.idle(1500);
		// Made beside the brand page but not visible yet: no refresh.
		final ListView list = (ListView) page(home, ShowF.class).getView().findViewById(R.id.lv_show);
		assertEquals(0, list.getCount());

		home.findViewById(R.id.tab_show_ll).performClick();
		// Rows arrive only after the show tab is tapped.
		assertTrue(TestSupport.waitFor(() -> list.getCount() > 0));
		TakePicShowDetailBean first = row(list, 0);
		assertNotNull(first.getUserName());
		// The pager's page scroll needs drawing, which Robolectric doesn't do: read the row's view.
		assertTrue(TestSupport.waitFor(() -> list.getChildCount() > 0));
		assertEquals(first.getUserShowDesc(), ((TextView) list.getChildAt(0).findViewById(R.id.describe)).getText().toString());
		// The review label is R.string.oppose formatted with the row's review count.
		assertEquals(home.getString(R.string.oppose, first.getUserShowReviewNum()),
				((TextView) list.getChildAt(0).findViewById(R.id.review)).getText().toString());

		// Started again: the cached rows show as soon as the page is made, before any request.
		HomeA again = Robolectric.buildActivity(HomeA.class).setup().get();
		again.findViewById(R.id.tab_show_ll).performClick();
		ListView cached = (ListView) page(again, ShowF.class).getView().findViewById(R.id.lv_show);
		// Read with no wait, so the cached list must hold as many rows as the first activity
		// showed.
		assertEquals(list.getCount(), cached.getCount());
		TestSupport.idle(200);
		cached.performItemClick(cached.getChildAt(0), 0, 0);
		Intent show = shadowOf(again).getNextStartedActivity();
		assertEquals(TakePicShowSubA.class.getName(), show.getComponent().getClassName());
		// The bean comes back from the "showDetailBean" extra that TakePicShowSubATest also fills,
		// and it must match row 0's id, user name and description.
		TakePicShowDetailBean bean = show.getParcelableExtra("showDetailBean");
		assertEquals(first.getId(), bean.getId());
		assertEquals(first.getUserName(), bean.getUserName());
		assertEquals(first.getUserShowDesc(), bean.getUserShowDesc());
	}

	/** A page with its rows, as ShowF reads it, can be passed or kept as a Serializable. */
	@Test
	public void aPageWithRowsSerializes() throws Exception {
		// A page with a total and one row.
		TakePicShowBean page = new Gson().fromJson("{\"total\":1,\"rows\":[{\"id\":101,\"userShowDesc\":\"Show 1\"}]}",
				TakePicShowBean.class);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new ObjectOutputStream(out).writeObject(page);
		TakePicShowBean back = (TakePicShowBean) new ObjectInputStream(new ByteArrayInputStream(out.toByteArray())).readObject();
		assertEquals("Show 1", back.getRows().get(0).getUserShowDesc());
	}

	@Test
	public void pullUpAppendsUntilAnEmptyPageEndsTheList() throws Exception {
		HomeA home = Robolectric.buildActivity(HomeA.class).setup().get();
		home.findViewById(R.id.tab_show_ll).performClick();
		View view = page(home, ShowF.class).getView();
		final ListView list = (ListView) view.findViewById(R.id.lv_show);
		final BGARefreshLayout layout = (BGARefreshLayout) view.findViewById(R.id.rl_listview_refresh);
		assertTrue(TestSupport.waitFor(() -> list.getCount() > 0));
		int firstPage = list.getCount();

		// Two pulls are each allowed to finish; after them, the footer must show END.
		for (int pull = 0; pull < 2; pull++) {
			layout.beginLoadingMore();
			assertTrue(TestSupport.waitFor(() -> !layout.isLoadingMore()));
		}
		assertEquals(END, footer(layout));
		Set<Integer> ids = new HashSet<Integer>();
		for (int i = 0; i < list.getCount(); i++) {
			// Set.add returns false for an id already seen, so the assert fails if load-more
			// appended any row twice.
			assertTrue(ids.add(row(list, i).getId()));
		}
		// Paging only adds rows, so the list can't end up shorter than the first page.
		assertTrue(list.getCount() >= firstPage);
	}
}
