/*
 * Plays WeChat's answer to a login request. setUp opens LoginActivity, empties the static
 * LoginActivity.api and clicks the WeChat button, which must create api again and show a progress
 * dialog. answer() then starts WXEntryActivity with the errCode and code extras. The tests check
 * what each answer stores in the preferences, whether both activities finish, and the broadcast
 * that reports a cancel.
 */
package com.zenlabex.ar.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.evvalio.activitysub.LoginActivity;
import com.evvalio.activitysub.LoginActivityTest;
import com.evvalio.utils.SPUtils;
import com.zenlabex.ar.R;
import com.zenlabex.ar.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** WeChat login: LoginActivity asks WeChat, WeChat answers by starting WXEntryActivity. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private LoginActivity login;
	private Dialog progress;

	@Before
	public void setUp() {
		TestSupport.server();
		login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// api is static and may be left over from an earlier test; emptying it lets the assert
		// below show that this click creates it.
		LoginActivity.api = null;
		login.findViewById(R.id.weixin_login).performClick();
		progress = ShadowDialog.getLatestDialog();
		assertNotNull(LoginActivity.api);
		assertTrue(progress.isShowing());
	}

	/** WeChat's answer, as WeChat starts the app's entry activity. */
	private WXEntryActivity answer(int errCode, String code) {
		Intent intent = new Intent(app, WXEntryActivity.class).putExtra("errCode", errCode)
				.putExtra("code", code).putExtra("state", "rrtfdgdg");
		return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
	}

	private String stored(String key) {
		return (String) SPUtils.get(app, key, "");
	}

	@Test
	public void okAddsANewUserThenLogsTheKnownOneIn() throws Exception {
		// A code unique to this run, so the first answer meets a user that has not been seen
		// before and one is added.
		String code = "code" + System.nanoTime();
		final WXEntryActivity wx = answer(0, code);
		assertTrue(TestSupport.waitFor(() -> wx.isFinishing() && !stored("TOKEN").isEmpty()));
		assertTrue(login.isFinishing());
		String id = stored("UserId");
		assertTrue(stored("userName").startsWith("wx"));
		assertTrue(stored("headimgurl").startsWith("http://"));
		// The user is renamed on the server side, so the second login can show the new name only
		// if it fetched the existing user rather than adding one.
		LoginActivityTest.rename(id, "renamed" + code);

		// Emptying the preferences makes the second wait depend on a freshly stored TOKEN.
		SPUtils.clear(app);
		final WXEntryActivity again = answer(0, code);
		assertTrue(TestSupport.waitFor(() -> again.isFinishing() && !stored("TOKEN").isEmpty()));
		assertEquals(id, stored("UserId"));// known now: logged in, not added again
		assertEquals("renamed" + code, stored("userName"));
	}

	@Test
	public void failedSignInClosesAndSavesNothing() throws Exception {
		final WXEntryActivity wx = answer(0, "");// WeChat refuses the token for an empty code
		assertTrue(TestSupport.waitFor(() -> wx.isFinishing()
				&& ShadowToast.showedToast(app.getString(R.string.net_req_failed))));
		assertEquals("", stored("TOKEN"));

		WXEntryActivity failed = answer(-1, null);// any other error, e.g. ERR_COMM
		assertTrue(failed.isFinishing());
		// The last broadcast with the login action is the one from this answer; the failed sign-in
		// before it may have sent one too.
		Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.filter(i -> "com.72change.login".equals(i.getAction())).reduce((a, b) -> b).get();
		assertTrue(sent.getBooleanExtra("isCancel", false));
	}

	@Test
	public void cancelClosesWithIsCancelAndSavesNothing() throws Exception {
		WXEntryActivity wx = answer(-2, null);
		assertTrue(wx.isFinishing());
		// Lets work queued on the main looper run before the broadcast, the dialog and the
		// activities are checked.
		TestSupport.idle(300);
		Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals("com.72change.login", sent.getAction());
		assertTrue(sent.getBooleanExtra("isCancel", false));
		assertFalse(progress.isShowing());
		assertTrue(login.isFinishing());
		assertEquals("", stored("TOKEN"));
	}
}
