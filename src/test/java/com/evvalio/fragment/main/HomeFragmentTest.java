package com.evvalio.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.message.sample.MainActivity;
import com.zenlabex.ar.R;
import com.zenlabex.ar.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** HomeFragment as MainActivity's home page hosts it. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

	private MainActivity main;

	/** Taps the tab row and waits until the page shows the text (the pager scrolls as frames would draw). */
	private boolean tapShows(int row, String text) throws Exception {
		main.findViewById(row).performClick();
		final ViewPager pager = (ViewPager) main.findViewById(R.id.id_page_vp);
		return TestSupport.waitFor(() -> {
			pager.computeScroll();
			return TestSupport.texts(main).contains(text);
		});
	}

	@Test
	public void tabRowsSwitchRecommendAndBrandPages() throws Exception {
		TestSupport.server();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(tapShows(R.id.tab_brand_ll, "[Aurora]"));
		assertFalse(TestSupport.texts(main).contains("[Space Cat]"));
		assertEquals(main.getResources().getColor(R.color.blue_whole),
				((TextView) main.findViewById(R.id.brand_tv)).getCurrentTextColor());
		assertTrue(tapShows(R.id.tab_recommend_ll, "[Space Cat]"));
	}
}
