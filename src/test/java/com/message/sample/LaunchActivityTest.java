/*
 * Tests LaunchActivity by making the engine's calls from the test and reading back what went out
 * through the static UnityPlayer.sentMessages. setUp stores a logged-in user, so MainActivity's
 * scan button asks for LaunchActivity directly. scan() takes that intent and builds the activity.
 * It keeps the controller in launch so tearDown can destroy it.
 */
package com.message.sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.widget.RadioButton;

import com.evvalio.utils.SPUtils;
import com.renrinor.utils.unity.SDKUtil;
import com.unity3d.player.UnityPlayer;
import com.zenlabex.ar.R;
import com.zenlabex.ar.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** LaunchActivity with the engine's calls played as Unity makes them. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private ActivityController<MainActivity> main;
	private ActivityController<LaunchActivity> launch;

	@Before
	public void setUp() {
		TestSupport.server();
		// The list is static and shared by all tests, so messages left by an earlier test would
		// break the exact list comparisons below.
		UnityPlayer.sentMessages.clear();
		// A stored UserId and TOKEN make the scan button go to LaunchActivity at once instead of
		// LoginActivity.
		SPUtils.put(app, "UserId", "1");
		SPUtils.put(app, "TOKEN", "token1");
		main = Robolectric.buildActivity(MainActivity.class).setup();
	}

	@After
	public void tearDown() {
		// the fragments are app-wide singletons: free them for the next activity
		if (launch != null) {
			launch.pause().stop().destroy();
		}
	}

	/** Taps scan on MainActivity and starts the LaunchActivity it asks for. */
	private LaunchActivity scan() {
		main.get().findViewById(R.id.scan).performClick();
		// Robolectric only records the intent that MainActivity asked for and starts nothing, so
		// the test builds LaunchActivity itself from that same intent.
		Intent intent = shadowOf(main.get()).getNextStartedActivity();
		launch = Robolectric.buildActivity(LaunchActivity.class, intent).setup();
		return launch.get();
	}

	@Test
	public void engineStartShowsUnityAndLoadsLevelZero() {
		LaunchActivity activity = scan();
		APIStarter.UnityStartShowMainController();
		// Runs whatever the engine call left queued on the main looper before the asserts read the
		// views and messages.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(FragmentContainerMain.getInstance().isAdded());
		assertTrue(activity.getUnityPlayer().getView().isShown());
		// After a scan the Unity view is on top and the fragment container, though added, is
		// hidden; the level sent is 0.
		assertFalse(FragmentContainerMain.getInstance().getView().isShown());
		assertEquals(Arrays.asList("SelectMode/StartSelectMode/0"), UnityPlayer.sentMessages);
	}

	@Test
	public void playLoadsStoredPlayUrl() {
		// There is no scan here: with flag "play" the stored playurl takes the place of level 0 in
		// the message, and the main container stays visible, unlike after a scan.
		SPUtils.put(app, "flag", "play");
		SPUtils.put(app, "playurl", "http://assets.example/ar/1.assetbundle");
		// No intent from MainActivity is passed, so only the stored preferences steer
		// LaunchActivity.
		launch = Robolectric.buildActivity(LaunchActivity.class).setup();
		APIStarter.UnityStartShowMainController();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("SelectMode/StartSelectMode/http://assets.example/ar/1.assetbundle"),
				UnityPlayer.sentMessages);
		assertTrue(FragmentContainerMain.getInstance().getView().isShown());
	}

	@Test
	public void showWndBringsMainBackWithItsTab() {
		// The mine tab is selected before the scan, so the test can check that the same tab comes
		// back.
		main.get().findViewById(R.id.mine).performClick();
		scan();
		// The call makes LaunchActivity start MainActivity; the test hands that intent to the
		// running MainActivity through newIntent, and mine must still be checked.
		SDKUtil._ShowWndTest(1);
		shadowOf(Looper.getMainLooper()).idle();
		Intent back = shadowOf(launch.get()).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
		main.newIntent(back);
		assertTrue(((RadioButton) main.get().findViewById(R.id.mine)).isChecked());
	}

	@Test
	public void uploadParameterJoinsAddressModelAndUser() {
		scan();
		SPUtils.put(app, "useraddr", "Nanjing+Road");
		// The upload parameter joins the stored address, Build.MODEL and the user id with "#".
		// With an empty UserId the id becomes 10001, as the second assert shows.
		assertEquals("Nanjing+Road#" + Build.MODEL + "#1", SDKUtil.GetParameter("upload"));
		SPUtils.put(app, "UserId", "");
		assertEquals("Nanjing+Road#" + Build.MODEL + "#10001", SDKUtil.GetParameter("upload"));
	}

	@Test
	public void backOnMainFinishesLaunch() {
		LaunchActivity activity = scan();
		// The idle lets work queued on the main looper run before the test checks that
		// LaunchActivity is finishing.
		main.get().onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
