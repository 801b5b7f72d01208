/*
 * Drives LoginActivity through Robolectric the way a person would, by typing into the form fields
 * and tapping, and then checks the result in three places: toasts, the preferences read back
 * through SPUtils, and whether the activity finishes. Every test starts the test server first. The
 * static helpers login, stored and rename are also used by other test classes, so their behaviour
 * matters beyond this class. Answers from the network arrive asynchronously, so every check that
 * depends on one polls with TestSupport.waitFor instead of asserting at once.
 */
package com.evvalio.activitysub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.EditText;

import com.evvalio.net.URLManage;
import com.evvalio.utils.SPUtils;
import com.evvalio.widget.CustomProgressDialog;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zenlabex.ar.R;
import com.tencent.tauth.Tencent;
import com.zenlabex.ar.TestSupport;

import org.apache.http.Header;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	/**
	 * This is the Robolectric application context. It resolves string resources and reads
	 * preferences, and it sees whatever the activities under test store through SPUtils.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		// Starts the server before every test so that each request has something to answer it.
		// Steps that need the server unreachable are wrapped in TestSupport.whileServerDown.
		TestSupport.server();
	}

	/** Types the phone and password and taps login, as a person does. */
	static LoginActivity login(String phone, String password) {
		// setup() takes the activity through create, start and resume, so its views exist and its
		// click listeners are attached before the fields are filled.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_name)).setText(phone);
		((EditText) login.findViewById(R.id.login_password)).setText(password);
		// Returns straight after the click without waiting, so each caller must poll for the
		// outcome of the request itself.
		login.findViewById(R.id.login_tv).performClick();
		return login;
	}

	public static String stored(String key) {
		// A key that was never written reads as an empty string rather than null. The cast expects
		// the stored value to be a String.
		return (String) SPUtils.get(RuntimeEnvironment.getApplication(), key, "");
	}

	/** Renames the user on the server, as MineCenterA does: a later login reads the new name. */
	public static void rename(String userId, final String name) throws Exception {
		// The one-element array lets the anonymous handler set a flag that this method can poll,
		// because captured locals must be effectively final.
		final boolean[] done = {false};
		URLManage.modifyUserInfoReq(Integer.parseInt(userId), name, "", new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseBody) {
				// Only a body that contains succ counts as done. Any other answer leaves the flag
				// false, so waitFor times out and the assertion fails.
				done[0] = responseBody.contains("succ");
			}
		});
		assertTrue(TestSupport.waitFor(() -> done[0]));
	}

	@Test
	public void seededUserLogsInAndWrongPasswordSavesNothing() throws Exception {
		// The wrong password goes first, while nothing is stored yet, so the empty TOKEN and
		// UserId checks show that the failed attempt wrote nothing.
		LoginActivity wrong = login("13800138000", "wrong99");
		assertTrue(TestSupport.waitFor(() -> ShadowToast.showedToast(app.getString(R.string.username_pwd_error))));
		assertEquals("", stored("TOKEN"));
		assertEquals("", stored("UserId"));
		assertFalse(wrong.isFinishing());

		final LoginActivity login = login("13800138000", "pass1234");
		// Success is signalled by the activity finishing. The preferences are read only after
		// that, once the response has been saved.
		assertTrue(TestSupport.waitFor(login::isFinishing));
		assertFalse(stored("TOKEN").isEmpty());
		assertEquals("1", stored("UserId"));
		assertEquals("13800138000", stored("userMobile"));
	}

	@Test
	public void checksShowTheirMessagesAndLinksOpenTheirScreens() {
		// Each row holds a phone, a password and the name of the expected string resource. The
		// rows cover an empty phone, an empty password, a ten-digit phone, a phone starting with
		// 12, a five-character password and a seventeen-character password, while eight characters
		// pass.
		String[][] cases = {{"", "pass1234", "username_password_notnull"},
				{"13800138000", "", "username_password_notnull"},
				{"1380013800", "pass1234", "mobile_style_error"},
				{"12800138000", "pass1234", "mobile_style_error"},
				{"13800138000", "pass1", "pwd_error"},
				{"13800138000", "pass1234567890123", "pwd_error"}};
		for (String[] c : cases) {
			// Reset for each case so that getTextOfLatestToast cannot return the message left by
			// an earlier case.
			ShadowToast.reset();
			login(c[0], c[1]);
			// The resource name is looked up as an id at runtime, which lets the table hold plain
			// names.
			int message = app.getResources().getIdentifier(c[2], "string", app.getPackageName());
			assertEquals(c[0] + "/" + c[1], app.getString(message), ShadowToast.getTextOfLatestToast());
		}
		assertEquals(null, ShadowDialog.getLatestDialog());// no login request was made
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The register and forgot-password links only start their screens. The intent is read from
		// the shadow, and only its component class is compared.
		login.findViewById(R.id.phone_register).performClick();
		assertEquals(RegisterActivity.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		login.findViewById(R.id.phone_forget).performClick();
		assertEquals(ForgetPWDActivity.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	/** QQ's part: the answer to the login intent that LoginActivity started for result. */
	private LoginActivity qqLogin(String openId) throws Exception {
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.qq_login).performClick();
		// The QQ tap starts an activity for result. Its intent is captured so that an answer can
		// be fed back as if the other app had replied.
		ShadowActivity.IntentForResult asked = shadowOf(login).getNextStartedActivityForResult();
		assertEquals("com.tencent.tauth.action.LOGIN", asked.intent.getAction());
		// These extras form a successful answer: ret is 0, the access token is built from the
		// openid, the expiry is given in seconds, and the openid itself is included.
		shadowOf(login).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra("ret", 0)
				.putExtra("access_token", "qt" + openId).putExtra("expires_in", "7776000").putExtra("openid", openId));
		// Both conditions are needed, because finishing alone does not show that the server
		// exchange completed and a token was saved.
		assertTrue(TestSupport.waitFor(() -> login.isFinishing() && !stored("TOKEN").isEmpty()));
		return login;
	}

	@Test
	public void qqLoginAddsANewUserThenLogsTheKnownOneIn() throws Exception {
		Tencent.createInstance("YOUR_QQ_APP_ID", app).logout(app);// as SettingSubA's logout does
		// nanoTime makes the openid unique for each run, so the first login always meets an
		// unknown user and has to create one.
		String openId = "QQ" + System.nanoTime();
		qqLogin(openId);
		// The new user's name is qq_ followed by the openid, and the head image URL contains the
		// openid.
		assertEquals("qq_" + openId, stored("userName"));
		assertTrue(stored("headimgurl").contains(openId));
		String id = stored("UserId");
		// The rename on the server lets the second login prove that the existing user is read back
		// and that no new user is created.
		rename(id, "renamed" + openId);

		Tencent.createInstance("YOUR_QQ_APP_ID", app).logout(app);
		// Clearing the preferences removes the saved token, so the second login cannot be
		// satisfied from local data.
		SPUtils.clear(app);
		qqLogin(openId);// known now: logged in, not added again
		assertEquals(id, stored("UserId"));
		assertEquals("renamed" + openId, stored("userName"));

		SPUtils.clear(app);// QQ's session is still valid: the tap logs in with it
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		again.findViewById(R.id.qq_login).performClick();
		// No login intent is answered this time. The QQ session that is still valid must be enough
		// on its own to save a token for the same user id.
		assertTrue(TestSupport.waitFor(() -> again.isFinishing() && !stored("TOKEN").isEmpty()));
		assertEquals(id, stored("UserId"));
	}

	private static boolean progressShowing() {
		// Searches every dialog shown so far, not only the latest one, because other dialogs may
		// have appeared after the progress dialog.
		return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof CustomProgressDialog && d.isShowing());
	}

	@Test
	public void failedQqLoginClosesTheProgressDialog() throws Exception {
		Tencent.createInstance("YOUR_QQ_APP_ID", app).logout(app);
		// With activity checking on, starting the login intent fails because nothing resolves it.
		// The progress dialog must not be left showing after that failure.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);// QQ is not installed
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.qq_login).performClick();
		assertFalse(progressShowing());
		// Turned off again so that the second tap can start the login intent normally.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

		login.findViewById(R.id.qq_login).performClick();
		ShadowActivity.IntentForResult asked = shadowOf(login).getNextStartedActivityForResult();
		// The answer is delivered while the server is down, so the request that follows fails and
		// shows the network-failure toast.
		TestSupport.whileServerDown(() -> {
			shadowOf(login).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra("ret", 0)
					.putExtra("access_token", "qtdown").putExtra("expires_in", "7776000").putExtra("openid", "QQdown"));
			assertTrue(TestSupport.waitFor(() -> ShadowToast.showedToast(app.getString(R.string.net_req_failed))));
			return null;
		});
		// After the failure the dialog is dismissed, the page stays open and no token is stored.
		assertFalse(progressShowing());
		assertFalse(login.isFinishing());
		assertEquals("", stored("TOKEN"));
	}

	@Test
	public void otherAppsBroadcastsLeaveTheLoginPageOpen() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// the sender holds none of this app's permissions, as another app
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).requestedPermissions = new String[0];
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(LoginActivity.BROADCAST_PERMISSION);
		app.sendBroadcast(new Intent("com.72change.login"));
		app.sendBroadcast(new Intent("com.72change.exitLoginPage"));
		// Gives any receiver time to act before the test checks that the page neither finished nor
		// started another screen.
		TestSupport.idle(1500);
		assertFalse(login.isFinishing());
		assertEquals(null, shadowOf(login).getNextStartedActivity());
	}

	/** The white text is typed on the blue screen: the field draws an underline, no box behind the text. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void fieldsShowTheirTextOnTheScreen() {
		// visible() attaches the window, so the field is laid out with a real width and height. A
		// zero size would make createBitmap throw.
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
		EditText field = a.findViewById(R.id.login_name);
		Bitmap drawn = Bitmap.createBitmap(field.getWidth(), field.getHeight(), Bitmap.Config.ARGB_8888);
		field.draw(new Canvas(drawn));
		// The pixel at the centre of the field must be fully transparent, which shows that no
		// filled box is drawn behind the text. Native graphics mode makes the drawing real.
		assertEquals(0, Color.alpha(drawn.getPixel(field.getWidth() / 2, field.getHeight() / 2)));
	}
}
