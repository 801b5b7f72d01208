/*
 * Opens each screen that the mine tab or the settings page reaches, by tapping the entry on the
 * calling screen, and then drives that screen and checks both what it shows and what the server
 * holds. Users are registered and logged in through the helpers of SettingSubATest. The server
 * state is read back with answer, which waits for a URLManage request to reply. Each test that
 * registers uses a fresh phone, so the accounts it creates do not collide with those of other
 * tests.
 */
package com.evvalio.activitysub;

import static com.evvalio.activitysub.SettingSubATest.answer;
import static com.evvalio.activitysub.SettingSubATest.login;
import static com.evvalio.activitysub.SettingSubATest.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evvalio.activity.MineA;
import com.evvalio.bean.MyDynamicBean;
import com.evvalio.net.URLManage;
import com.evvalio.utils.SPUtils;
import com.zenlabex.ar.R;
import com.zenlabex.ar.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The screens that the mine tab and the settings open, each opened by its caller's tap. */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {

	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		TestSupport.server();
	}

	/** Taps the entry on the caller's screen and starts the screen from the intent it sent. */
	private static Activity open(Class<? extends Activity> caller, int entry) throws Exception {
		// The calling screen is fully set up so that its click listener runs. The intent it sends
		// is captured from its shadow instead of being launched.
		Activity from = Robolectric.buildActivity(caller).setup().get();
		from.findViewById(entry).performClick();
		Intent intent = shadowOf(from).getNextStartedActivity();
		// The target class comes from the component of the captured intent and is built with that
		// same intent, so any extras set by the caller reach the opened screen.
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static String text(Activity a, int id) {
		return ((EditText) a.findViewById(id)).getText().toString();
	}

	private String toast(int id) {
		return app.getString(id);
	}

	@Test
	public void mineCenterSavesInfoAndPassword() throws Exception {
		String phone = register("old12345");
		login(phone, "old12345");
		Activity center = open(MineA.class, R.id.icon_iv);
		// freshPhone gives eleven digits, so substring(7) keeps the last four. For example,
		// 13012345678 shows as 5678 in the name field.
		assertEquals(phone.substring(7), text(center, R.id.name_et));
		assertEquals(phone, text(center, R.id.mobile_et));

		String mobile = SettingSubATest.freshPhone();
		type(center, R.id.name_et, "Ada");
		type(center, R.id.mobile_et, mobile);
		center.findViewById(R.id.save_tv).performClick();
		// Saving is asynchronous. The stored userName changing to Ada is the sign that it
		// finished, and only then are the mobile and the server record checked.
		assertTrue(TestSupport.waitFor(() -> "Ada".equals(SPUtils.get(app, "userName", ""))));
		assertEquals(mobile, SPUtils.get(app, "userMobile", ""));
		// The user record is fetched from the server separately, to prove that the change reached
		// the server and not only the local preferences.
		String user = answer(h -> URLManage.userInfoReq(Integer.valueOf((String) SPUtils.get(app, "UserId", "")), h));
		assertTrue(user, user.contains("\"userName\":\"Ada\"") && user.contains("\"userMobile\":\"" + mobile + "\""));

		type(center, R.id.old_pwd, "old12345");
		type(center, R.id.new_pwd, "new12345");
		center.findViewById(R.id.modify_pwd_tv).performClick();
		assertTrue(TestSupport.waitFor(() -> toast(R.string.modify_pwd_succ).equals(ShadowToast.getTextOfLatestToast())));
		// A login with the new password that returns a token shows that the server applied the
		// change.
		assertTrue(answer(h -> URLManage.loginReq(phone, "new12345", h)).contains("token"));
	}

	@Test
	public void mineCenterRefusesShortOrWrongPassword() throws Exception {
		String phone = register("old12345");
		login(phone, "old12345");
		Activity center = open(MineA.class, R.id.icon_iv);
		type(center, R.id.old_pwd, "old12345");
		type(center, R.id.new_pwd, "new12");
		center.findViewById(R.id.modify_pwd_tv).performClick();
		// Checked without waiting, because the five-character password is refused locally before
		// any reply could arrive.
		assertEquals(toast(R.string.pwd_error), ShadowToast.getTextOfLatestToast());
		type(center, R.id.old_pwd, "wrong123");
		type(center, R.id.new_pwd, "new12345");
		center.findViewById(R.id.modify_pwd_tv).performClick();
		// A wrong old password is refused only after a server reply, which is why this check
		// waits.
		assertTrue(TestSupport.waitFor(() -> toast(R.string.old_pwd_error).equals(ShadowToast.getTextOfLatestToast())));
		// The old password still logs in, so neither refused attempt changed it.
		assertTrue(answer(h -> URLManage.loginReq(phone, "old12345", h)).contains("token"));
	}

	/** User 2's shows; the last one is deleted (the seed's show list then has 15 rows). */
	@Test
	public void myDynamicsListsAndDeletes() throws Exception {
		login("13900139000", "show5678");
		Activity dynamics = open(MineA.class, R.id.rl_news);
		ListView list = (ListView) dynamics.findViewById(R.id.my_list);
		// Rows load asynchronously, so the count is taken only once some rows have arrived.
		assertTrue(TestSupport.waitFor(() -> list.getCount() > 0));
		int count = list.getCount();
		// Scrolling to the end and waiting until the last position is visible makes the last row a
		// laid-out child, which getChildAt can then reach.
		list.setSelection(count - 1);
		assertTrue(TestSupport.waitFor(() -> list.getLastVisiblePosition() == count - 1));
		View last = list.getChildAt(list.getChildCount() - 1);
		String desc = ((TextView) last.findViewById(R.id.describe)).getText().toString();
		int reviews = ((MyDynamicBean.Data.Rows) list.getAdapter().getItem(count - 1)).getUserShowReviewNum();
		// The review label is the oppose string formatted with the review count of that same row,
		// taken from the adapter.
		assertEquals(app.getString(R.string.oppose, reviews), ((TextView) last.findViewById(R.id.review)).getText().toString());
		last.findViewById(R.id.delete).performClick();
		// The list shrinking by one, the description disappearing from the screen and the
		// description disappearing from the server all confirm the delete.
		assertTrue(TestSupport.waitFor(() -> list.getCount() == count - 1));
		assertFalse(TestSupport.texts(dynamics).contains(desc));
		assertFalse(answer(h -> URLManage.myDynamicsReq("2", h)).contains(desc));
	}

	@Test
	public void myCommentShowsTheUsersComment() throws Exception {
		String phone = register("pass1234");
		login(phone, "pass1234");
		int userId = Integer.valueOf((String) SPUtils.get(app, "UserId", ""));
		String text = "Comment by " + phone;
		// The comment on target 16 is written directly through URLManage, so the screen under test
		// only has to list it.
		assertTrue(answer(h -> URLManage.recommendWriteCommentlReq(16, userId, 0, text, "test", "here", h)).contains("succ"));
		Activity comments = open(MineA.class, R.id.rl_comments);
		assertTrue(TestSupport.waitFor(() -> TestSupport.texts(comments).contains(text)));
	}

	@Test
	public void myFavoriteShowsTheUsersFavourite() throws Exception {
		String phone = register("pass1234");
		login(phone, "pass1234");
		int userId = Integer.valueOf((String) SPUtils.get(app, "UserId", ""));
		// Item 301 is favourited directly on the server. The favourites screen must then show its
		// name among its texts.
		assertTrue(answer(h -> URLManage.saveFavoriteReq(userId, 301, 1, h)).contains("succ"));
		Activity favourites = open(MineA.class, R.id.rl_favorite);
		assertTrue(TestSupport.waitFor(() -> TestSupport.texts(favourites).contains("Aurora Jacket")));
	}

	@Test
	public void feedbackRefusesEmptyTextAndThanks() throws Exception {
		Activity feedback = open(SettingSubA.class, R.id.rl_feedback);
		feedback.findViewById(R.id.submit_tv).performClick();
		// An empty submission is refused with a toast, and the screen stays open.
		assertEquals(toast(R.string.text_notnull), ShadowToast.getTextOfLatestToast());
		assertFalse(feedback.isFinishing());
		type(feedback, R.id.content_et, "Please add more brands");
		feedback.findViewById(R.id.submit_tv).performClick();
		// The screen finishing is the sign that the submission succeeded. The thanks toast is
		// checked after that.
		assertTrue(TestSupport.waitFor(() -> feedback.isFinishing()));
		assertEquals(toast(R.string.feedback_thanks), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aboutShowsNameAndVersion() throws Exception {
		Activity about = open(SettingSubA.class, R.id.about_rl);
		String texts = TestSupport.texts(about);
		// The screen's combined texts must contain the bracketed app name and the version text
		// 1.0.
		assertTrue(texts, texts.contains("[" + app.getString(R.string.app_name) + "]") && texts.contains("1.0"));
	}
}
