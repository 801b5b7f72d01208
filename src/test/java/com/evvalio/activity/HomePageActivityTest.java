/*
 * Robolectric tests of HomePageActivity with the test server started before each case. A
 * versionName older than the server's gets an UpdateDialog whose left button closes it and opens
 * the download through ACTION_VIEW; versionName 1.1 gets no dialog; the three bottom tabs move the
 * tab host to indexes 0 to 2. The last case also launches the scan tab's own intent to check the
 * single message ScanA sends.
 */
package com.evvalio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.evvalio.widget.UpdateDialog;
import com.unity3d.player.UnityPlayer;
import com.zenlabex.ar.R;
import com.zenlabex.ar.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest {

	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		TestSupport.server();
	}

	@Test
	public void olderVersionGetsUpdateDialogThatOpensTheUrl() throws Exception {
		// idled as soon as onCreate has sent the request: loopj 1.4.4 holds the answer's handler only
		// weakly, so a GC during the rest of the set-up can drop the answer
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).create().get();
		// The dialog appears only after the server answers, so the test waits for it instead of
		// checking at once.
		assertTrue(TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog));
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The left button both dismisses the dialog and starts the viewer.
		dialog.findViewById(R.id.dialog_left_btn).performClick();
		assertFalse(dialog.isShowing());
		// The intent the click started carries the download address as its data.
		Intent view = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://update.service.example/download/ar-1.1.apk", view.getDataString());
	}

	@Test
	public void latestVersionGetsNoDialog() throws Exception {
		// Set before the activity is built, because the version is compared when the request goes
		// out in onCreate.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.1";
		Robolectric.buildActivity(HomePageActivity.class).setup();
		// Waits 3000 ms, so a late answer would have had time to open a dialog.
		TestSupport.idle(3000);
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void tabsSwitchAndScanLoadsLevelZero() {
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		// Tapped in the order mine, scan, home, so every step changes the tab: mine gives 2, scan
		// 1, home 0.
		home.findViewById(R.id.tab_mine).performClick();
		assertEquals(2, home.getTabHost().getCurrentTab());
		home.findViewById(R.id.tab_scan).performClick();
		assertEquals(1, home.getTabHost().getCurrentTab());
		home.findViewById(R.id.tab_home).performClick();
		assertEquals(0, home.getTabHost().getCurrentTab());
		// the scan tab's activity, as the tab host starts it
		ShadowTabHost host = Shadow.extract(home.getTabHost());
		// tag2 is the scan tab's tag; its content intent is the one the tab host would launch.
		ShadowTabHost.ShadowTabSpec scan = Shadow.extract(host.getSpecByTag("tag2"));
		// Cleared so that only the messages from this ScanA launch are compared.
		UnityPlayer.sentMessages.clear();
		Robolectric.buildActivity(ScanA.class, scan.getContentAsIntent()).setup();
		// Exactly one message, equal to that one string.
		assertEquals(Arrays.asList("SelectMode/StartSelectMode/0"), UnityPlayer.sentMessages);
	}
}
