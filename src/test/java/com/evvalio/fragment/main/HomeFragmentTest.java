/*
 * Tests HomeFragment inside MainActivity. Its tab rows switch the ViewPager between the recommend
 * and brand pages. A detach and attach that rebuilds its view still gives a two-page adapter and
 * shows recommend rows. A stored "backward" value of "brand_first" opens it on page 1 with the
 * brand tab text in blue_whole. Each test starts the server itself before building MainActivity.
 */
package com.evvalio.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.evvalio.utils.SPUtils;
import com.message.sample.MainActivity;
import com.zenlabex.ar.R;
import com.zenlabex.ar.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** HomeFragment as MainActivity's home page hosts it. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

	private MainActivity main;

	/** Taps the tab row and waits until the page shows the text (the pager scrolls as frames would draw). */
	private boolean tapShows(int row, String text) throws Exception {
		main.findViewById(row).performClick();
		final ViewPager pager = (ViewPager) main.findViewById(R.id.id_page_vp);
		return TestSupport.waitFor(() -> {
			// The scroll is advanced by hand on every poll, so the pager reaches the tapped page
			// without any frames being drawn.
			pager.computeScroll();
			return TestSupport.texts(main).contains(text);
		});
	}

	@Test
	public void tabRowsSwitchRecommendAndBrandPages() throws Exception {
		TestSupport.server();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(tapShows(R.id.tab_brand_ll, "[Aurora]"));
		// Once the brand page is shown, the recommend row's text is no longer among the screen's
		// texts.
		assertFalse(TestSupport.texts(main).contains("[Space Cat]"));
		assertEquals(main.getResources().getColor(R.color.blue_whole),
				((TextView) main.findViewById(R.id.brand_tv)).getCurrentTextColor());
		assertTrue(tapShows(R.id.tab_recommend_ll, "[Space Cat]"));
	}

	@Test
	public void homeMadeAgainShowsItsTwoPages() throws Exception {
		TestSupport.server();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		FragmentManager fm = main.getSupportFragmentManager();
		Fragment home = null;
		// Keeps the last HomeFragment found; home stays null if there is none.
		for (Fragment f : fm.getFragments()) {
			home = f instanceof HomeFragment ? f : home;
		}
		// Its view goes and is made again, as when it comes back from the back stack.
		fm.beginTransaction().detach(home).commit();
		// Running the detach before the attach makes the view be torn down and made again, instead
		// of the two steps cancelling out.
		fm.executePendingTransactions();
		fm.beginTransaction().attach(home).commit();
		fm.executePendingTransactions();
		assertEquals(2, ((ViewPager) main.findViewById(R.id.id_page_vp)).getAdapter().getCount());
		// The rebuilt pages must show recommend rows again.
		assertTrue(TestSupport.waitFor(() -> TestSupport.texts(main).contains("[Space Cat]")));
	}

	@Test
	public void storedBrandFirstOpensOnTheBrandPage() throws Exception {
		TestSupport.server();
		// Stored before MainActivity is built, so the value is already present when the activity
		// starts.
		SPUtils.put(RuntimeEnvironment.getApplication(), "backward", "brand_first");
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(1, ((ViewPager) main.findViewById(R.id.id_page_vp)).getCurrentItem());
		assertEquals(main.getResources().getColor(R.color.blue_whole),
				((TextView) main.findViewById(R.id.brand_tv)).getCurrentTextColor());
	}
}
