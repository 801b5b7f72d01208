/*
 * Tests the settings page and also provides helpers that other test classes use. login goes
 * through the form, register uses URLManage with a fresh phone, and answer turns any URLManage
 * call into the body string it replies with. Logout is checked on both sides: the preferences are
 * cleared locally, and the server no longer knows the token.
 */
package com.evvalio.activitysub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.evvalio.net.URLManage;
import com.evvalio.utils.SPUtils;
import com.evvalio.widget.UpdateDialog;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zenlabex.ar.R;
import com.zenlabex.ar.TestSupport;

import java.util.function.Consumer;

import org.apache.http.Header;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingSubATest {

	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		TestSupport.server();
	}

	/** Logs in through LoginActivity's form, as the user does; the user is saved when it returns. */
	public static void login(String phone, String password) throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_name)).setText(phone);
		((EditText) login.findViewById(R.id.login_password)).setText(password);
		login.findViewById(R.id.login_tv).performClick();
		// Returns only after the activity finishes, so callers can read the stored user straight
		// away.
		assertTrue(TestSupport.waitFor(() -> login.isFinishing()));
	}

	/** Registers a new user with a fresh mobile through the app's request; answers its mobile. */
	public static String register(String password) throws Exception {
		String phone = freshPhone();
		// A reply that contains token counts as a successful registration.
		assertTrue(answer(h -> URLManage.sendRegisterReq(phone, password, "test", h)).contains("token"));
		return phone;
	}

	static String freshPhone() {
		// Adds 10^9 to the remainder and drops the leading 1, which zero-pads it to nine digits.
		// For example, a remainder of 42 becomes 1000000042, then 000000042, giving 13000000042.
		return "13" + String.valueOf(System.nanoTime() % 1000000000L + 1000000000L).substring(1);
	}

	/** The request's answer from the server, waited for. */
	static String answer(Consumer<JsonHttpResponseHandler> request) throws Exception {
		// The holder lets the handler store the body that this method waits for. Only the
		// overridden onSuccess fills it, so a reply delivered through any other callback leaves it
		// null and the wait fails.
		String[] body = new String[1];
		request.accept(new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseBody) {
				body[0] = responseBody;
			}
		});
		assertTrue(TestSupport.waitFor(() -> body[0] != null));
		return body[0];
	}

	@Test
	public void clearCacheFeedbackAboutAndVersionUpdate() throws Exception {
		SPUtils.put(app, "userName", "Mei");
		SPUtils.put(app, "playurl", "http://x.example/a");
		SettingSubA setting = Robolectric.buildActivity(SettingSubA.class).setup().get();
		setting.findViewById(R.id.clear).performClick();
		// Clearing empties the whole preferences file, not only the two keys put above.
		assertTrue(app.getSharedPreferences(SPUtils.FILE_NAME, 0).getAll().isEmpty());
		assertEquals(app.getString(R.string.clear_cache_succ), ShadowToast.getTextOfLatestToast());

		setting.findViewById(R.id.rl_feedback).performClick();
		assertEquals(FeedBackA.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
		setting.findViewById(R.id.about_rl).performClick();
		assertEquals(AboutA.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());

		setting.findViewById(R.id.version_update).performClick();
		// The update dialog appears only after a server reply, so the test waits for a dialog that
		// is both an UpdateDialog and showing.
		assertTrue(TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog
				&& ShadowDialog.getLatestDialog().isShowing()));
	}

	@Test
	public void logoutEndsTheTokenAndClearsTheUser() throws Exception {
		login("13900139000", "show5678");
		String token = (String) SPUtils.get(app, "TOKEN", "");
		assertTrue(token.length() > 0);
		SettingSubA setting = Robolectric.buildActivity(SettingSubA.class).setup().get();
		setting.findViewById(R.id.logout).performClick();
		assertTrue(TestSupport.waitFor(() -> setting.isFinishing()));
		assertEquals("", SPUtils.get(app, "TOKEN", ""));
		assertEquals("", SPUtils.get(app, "UserId", ""));
		assertEquals("", SPUtils.get(app, "userName", ""));
		// The server has ended the session: the token is no longer known.
		assertTrue(answer(h -> URLManage.logoutReq(token, h)).contains("\"error\""));
	}

	@Test
	public void failedLogoutClosesTheLoadingDialogAndKeepsTheUser() throws Exception {
		login("13900139000", "show5678");
		SettingSubA setting = Robolectric.buildActivity(SettingSubA.class).setup().get();
		TestSupport.whileServerDown(() -> {
			setting.findViewById(R.id.logout).performClick();
			// The loading dialog shows right after the tap. Once the request has failed, it must
			// be dismissed and the token kept.
			assertTrue(ShadowDialog.getLatestDialog().isShowing());
			assertTrue(TestSupport.waitFor(() -> ShadowToast.showedToast(app.getString(R.string.net_req_failed))));
			return null;
		});
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(((String) SPUtils.get(app, "TOKEN", "")).isEmpty());
	}

	@Test
	public void logoutIsHiddenWithoutToken() {
		SettingSubA setting = Robolectric.buildActivity(SettingSubA.class).setup().get();
		// No user has logged in during this test, so no token exists and the logout row is hidden.
		assertEquals(View.GONE, setting.findViewById(R.id.logout).getVisibility());
	}
}
