/*
 * Checks HomeA's three tab rows against the test server: tapping the brand, show and recommend
 * rows must each bring that tab's list text into the screen and turn that tab's label blue.
 * tapShows reads the home field, so the test must assign it first.
 */
package com.evvalio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.zenlabex.ar.R;
import com.zenlabex.ar.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeATest {

	private HomeA home;

	/** Taps the tab row and waits until the page shows the text (the pager scrolls as frames would draw). */
	private boolean tapShows(int row, String text) throws Exception {
		home.findViewById(row).performClick();
		final ViewPager pager = (ViewPager) home.findViewById(R.id.id_page_vp);
		return TestSupport.waitFor(() -> {
			pager.computeScroll();
			return TestSupport.texts(home).contains(text);
		});
	}

	@Test
	public void eachTabRowShowsItsOwnList() throws Exception {
		TestSupport.server();
		home = Robolectric.buildActivity(HomeA.class).setup().get();
		// Compared as packed ARGB ints with each label's current text color after its row is
		// tapped.
		int blue = home.getResources().getColor(R.color.blue_whole);
		assertTrue(tapShows(R.id.tab_brand_ll, "[Aurora]"));
		assertEquals(blue, ((TextView) home.findViewById(R.id.brand_tv)).getCurrentTextColor());
		assertTrue(tapShows(R.id.tab_show_ll, "[Show 1: my new look]"));
		// The brand text must no longer count as shown once the show page is up, so the pager
		// really moved instead of only adding text.
		assertFalse(TestSupport.texts(home).contains("[Aurora]"));
		assertEquals(blue, ((TextView) home.findViewById(R.id.show_tv)).getCurrentTextColor());
		// Each step checks only its own label; the other labels' colors are not asserted.
		assertTrue(tapShows(R.id.tab_recommend_ll, "[Space Cat]"));
		assertEquals(blue, ((TextView) home.findViewById(R.id.recommend_tv)).getCurrentTextColor());
	}
}
