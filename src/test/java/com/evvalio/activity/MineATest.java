/*
 * Robolectric tests of the profile screen in two hosts, the MineA activity and the MineF page of
 * MainActivity, logged out and logged in against the test server. open taps a view and returns the
 * class name of the activity the tap started; fetchedImage says whether the head icon now shows
 * something other than the photo_img placeholder. Login goes through SettingSubATest.login and
 * happens before the screen is built, or while it is stopped, so the screen reads the stored user
 * when it builds or resumes.
 */
package com.evvalio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvalio.activitysub.LoginActivity;
import com.evvalio.activitysub.MineCenterA;
import com.evvalio.activitysub.MyCommentA;
import com.evvalio.activitysub.MyDynamicsA;
import com.evvalio.activitysub.MyFavoriteA;
import com.evvalio.activitysub.SettingSubA;
import com.evvalio.activitysub.SettingSubATest;
import com.evvalio.fragment.main.MineF;
import com.evvalio.utils.SPUtils;
import com.message.sample.MainActivity;
import com.zenlabex.ar.R;
import com.zenlabex.ar.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The profile tab of HomePageActivity (MineA) and page 1 of MainActivity (MineF). */
@RunWith(RobolectricTestRunner.class)
public class MineATest {

	/**
	 * Order matters: the logged-out case uses the first four, which all lead to LoginActivity, and
	 * the logged-in case pairs ENTRIES[i] with screens[i].
	 */
	private static final int[] ENTRIES = { R.id.icon_iv, R.id.rl_news, R.id.rl_comments, R.id.rl_favorite, R.id.rl_setting };
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		TestSupport.server();
	}

	/** Taps the entry and answers the class of the screen it started. */
	private static String open(Activity host, View root, int id) {
		root.findViewById(id).performClick();
		// getNextStartedActivity gives null when the tap started nothing, so this line then throws
		// and the test fails.
		return shadowOf(host).getNextStartedActivity().getComponent().getClassName();
	}

	private static boolean fetchedImage(View root) {
		Drawable d = ((ImageView) root.findViewById(R.id.icon_iv)).getDrawable();
		// A null drawable, or one still made from photo_img, means the picture has not arrived
		// yet.
		return d != null && shadowOf(d).getCreatedFromResId() != R.drawable.photo_img;
	}

	@Test
	public void mineALoggedOutSendsEntriesToLogin() {
		MineA mine = Robolectric.buildActivity(MineA.class).setup().get();
		View root = mine.getWindow().getDecorView();
		assertEquals(app.getString(R.string.no_login), ((TextView) mine.findViewById(R.id.name_tv)).getText().toString());
		// Indexes 0 to 3 only; rl_setting is checked on its own below because it opens SettingSubA
		// even when logged out.
		for (int i = 0; i < 4; i++) {
			assertEquals(LoginActivity.class.getName(), open(mine, root, ENTRIES[i]));
		}
		assertEquals(SettingSubA.class.getName(), open(mine, root, R.id.rl_setting));
	}

	@Test
	public void mineALoggedInShowsUserAndOpensScreens() throws Exception {
		SettingSubATest.login("13900139000", "show5678");
		MineA mine = Robolectric.buildActivity(MineA.class).setup().get();
		View root = mine.getWindow().getDecorView();
		assertEquals("Mei", ((TextView) mine.findViewById(R.id.name_tv)).getText().toString());
		// The picture loads asynchronously, hence the wait; the stored headimgurl shows which
		// picture address login saved.
		assertTrue(TestSupport.waitFor(() -> fetchedImage(root)));
		assertEquals("http://resource.example/img/u2.png", SPUtils.get(app, "headimgurl", ""));
		Class<?>[] screens = { MineCenterA.class, MyDynamicsA.class, MyCommentA.class, MyFavoriteA.class, SettingSubA.class };
		// Pairs by index, e.g. icon_iv opens MineCenterA, rl_news opens MyDynamicsA and rl_setting
		// opens SettingSubA.
		for (int i = 0; i < ENTRIES.length; i++) {
			assertEquals(screens[i].getName(), open(mine, root, ENTRIES[i]));
		}
	}

	/** MineF shows the head image and the settings entry; its other rows are hidden. */
	@Test
	public void mineFOnMainActivityFollowsLoginState() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		// Switches MainActivity to its mine page; the MineF fragment is then looked up among the
		// support fragment manager's fragments.
		main.findViewById(R.id.mine).performClick();
		View root = null;
		// If no MineF is found, root stays null and isShown below throws.
		for (Object f : main.getSupportFragmentManager().getFragments()) {
			if (f instanceof MineF) {
				root = ((MineF) f).getView();
			}
		}
		// Copied into a final local because the lambda passed to waitFor needs an effectively
		// final variable.
		final View mineView = root;
		assertTrue(mineView.isShown());
		assertEquals(app.getString(R.string.no_login), ((TextView) mineView.findViewById(R.id.name_tv)).getText().toString());
		assertEquals(LoginActivity.class.getName(), open(main, mineView, R.id.icon_iv));

		// The same view is used again after stop, login, restart and resume, so the test expects
		// MineF to refresh its name, picture and icon target on resume without being rebuilt.
		controller.pause().stop();
		SettingSubATest.login("13900139000", "show5678");
		controller.restart().resume();
		assertEquals("Mei", ((TextView) mineView.findViewById(R.id.name_tv)).getText().toString());
		assertTrue(TestSupport.waitFor(() -> fetchedImage(mineView)));
		assertEquals("http://resource.app.example/img/u2.png", SPUtils.get(app, "headimgurl", ""));
		// Logged in, the same head icon now opens MineCenterA instead of LoginActivity.
		assertEquals(MineCenterA.class.getName(), open(main, mineView, R.id.icon_iv));
		assertEquals(SettingSubA.class.getName(), open(main, mineView, R.id.rl_setting));
	}
}
