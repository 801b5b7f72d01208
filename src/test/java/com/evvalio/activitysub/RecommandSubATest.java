/*
 * Tests the AR item detail screen by starting RecommandSubA with an id extra and comparing what it
 * shows with what the server reports. The static helpers query the server over plain HTTP, outside
 * the app's own request code, so checks of counts, favourites and the newest comment see the
 * server's own state. login creates a user and writes UserId, TOKEN and userName straight into the
 * preferences, without going through the login screen. Without those keys the screen sends the
 * user to LoginActivity instead of acting.
 */
package com.evvalio.activitysub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvalio.net.URLManage;
import com.evvalio.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.message.sample.LaunchActivity;
import com.renrinor.utils.unity.SDKUtil;
import com.zenlabex.ar.R;
import com.zenlabex.ar.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Job 8: an AR item's detail (RecommandSubA), opened as RecommendF opens it (a tall screen shows the comments). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class RecommandSubATest {

	private Context app;

	@Before
	public void setUp() {
		TestSupport.server();
		app = RuntimeEnvironment.getApplication();
	}

	/** Asks the stand-in server directly, as a second device would: the JSON answer. */
	static JsonObject server(String path) throws Exception {
		// Reads the whole body in one blocking call, decodes it as UTF-8 and parses it as a single
		// JSON object. A path whose answer is not a JSON object fails here.
		try (InputStream in = new URL("http://app.shop.example/shop/app/" + path).openStream()) {
			return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
		}
	}

	/** A new user registered on the server and logged in as LoginActivity.saveParm stores it. */
	static String login(Context context) throws Exception {
		// The phone is 17 followed by nine digits taken from nanoTime. floorMod keeps them
		// non-negative and %09d pads them. For example, a nanoTime ending in 000042137 gives
		// 17000042137.
		JsonObject u = new Gson().fromJson(SettingSubATest.answer(h -> URLManage.sendRegisterReq("17"
				+ String.format("%09d", Math.floorMod(System.nanoTime(), 1000000000L)), "pw123456", "test", h)), JsonObject.class);
		// Only these three keys are written. userMobile and every other preference stay unset.
		SPUtils.put(context, "UserId", u.get("id").getAsString());
		SPUtils.put(context, "TOKEN", u.get("token").getAsString());
		SPUtils.put(context, "userName", u.get("userName").getAsString());
		return u.get("id").getAsString();
	}

	static int serverNum(String path, String field) throws Exception {
		JsonObject o = server(path);
		// A missing field reads as 0 instead of throwing.
		return o.has(field) ? o.get(field).getAsInt() : 0;
	}

	static boolean collected(String uid, int target, int type) throws Exception {
		// Only the exact text true in resCode counts as favoured, so any other answer reads as not
		// favoured.
		return "true".equals(server("collect/isCollect.do?userId=" + uid + "&targetId=" + target + "&targetType=" + type)
				.get("resCode").getAsString());
	}

	/** The newest comment the server holds for the target. */
	static String newest(int id, int type) throws Exception {
		// Takes the first row as the newest, so it relies on the server listing reviews newest
		// first. It throws if the target has no reviews.
		return server("review/queryReviewById.json?id=" + id + "&reviewType=" + type).getAsJsonArray("rows").get(0)
				.getAsJsonObject().get("reviewContent").getAsString();
	}

	static int background(View v) {
		// Returns the drawable resource that the background was created from, which lets the tests
		// tell the two states of the favourite button apart.
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private Activity open(int id) throws Exception {
		// The newest comment is read before the screen opens, so the wait below proves that the
		// comment list loaded and not only the title.
		String newest = newest(id, 0);
		Activity a = Robolectric.buildActivity(RecommandSubA.class,
				new Intent(app, RecommandSubA.class).putExtra("id", id)).setup().get();
		assertTrue(TestSupport.waitFor(() -> text(a, R.id.tv).equals("Space Cat")
				&& TestSupport.texts(a).contains("[" + newest + "]")));
		return a;
	}

	@Test
	public void detailCommentsWriteAndPraise() throws Exception {
		login(app);
		// The praise count is read before any tap, because after one praise the expected value is
		// this number plus one.
		int praised = serverNum("ar/queryArDetailByID.json?id=1", "arNiceNum");
		Activity a = open(1);
		assertTrue(TestSupport.texts(a).contains("[Play Space Cat on any table.]"));
		String before = newest(1, 0);

		a.findViewById(R.id.tv_write).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.re_write_comment).getVisibility());
		String words = "Fun cat " + System.nanoTime();
		((EditText) a.findViewById(R.id.et)).setText(words);
		a.findViewById(R.id.send).performClick();
		assertTrue(TestSupport.waitFor(() -> TestSupport.texts(a).contains("[" + words + "]")));
		String shown = TestSupport.texts(a);
		// The new comment shows above the previous newest one, so its text comes earlier in the
		// screen's texts.
		assertTrue(shown.indexOf(words) < shown.indexOf(before));
		assertEquals(words, newest(1, 0));
		// A second comment shows above the first, which stays.
		a.findViewById(R.id.tv_write).performClick();
		String more = "More cat " + System.nanoTime();
		((EditText) a.findViewById(R.id.et)).setText(more);
		a.findViewById(R.id.send).performClick();
		assertTrue(TestSupport.waitFor(() -> TestSupport.texts(a).contains("[" + more + "]")));
		shown = TestSupport.texts(a);
		assertTrue(shown.indexOf(more) < shown.indexOf(words));

		a.findViewById(R.id.agree_tv).performClick();
		assertTrue(TestSupport.waitFor(() -> text(a, R.id.agree_tv).equals(app.getString(R.string.agree, praised + 1))));
		assertEquals(praised + 1, serverNum("ar/queryArDetailByID.json?id=1", "arNiceNum"));
	}

	@Test
	public void commentAfterTheListFailedShows() throws Exception {
		login(app);
		Activity[] a = new Activity[1];
		TestSupport.whileServerDown(() -> {
			// The activity is built during the outage, so both of its first loads fail, and the
			// test waits for their two failure toasts.
			a[0] = Robolectric.buildActivity(RecommandSubA.class, new Intent(app, RecommandSubA.class).putExtra("id", 1)).setup().get();
			assertTrue(TestSupport.waitFor(() -> ShadowToast.shownToastCount() >= 2));// detail and comments failed
			return null;
		});
		a[0].findViewById(R.id.tv_write).performClick();
		String words = "After a failed list " + System.nanoTime();
		((EditText) a[0].findViewById(R.id.et)).setText(words);
		a[0].findViewById(R.id.send).performClick();
		// A comment written after the list failed to load must still appear, so adding to a list
		// that was never filled has to work.
		assertTrue(TestSupport.waitFor(() -> TestSupport.texts(a[0]).contains("[" + words + "]")));
	}

	/** A user back on an item that the server holds as praised and favoured; then play. */
	@Test
	public void returnVisitFollowsServerThenPlay() throws Exception {
		String uid = login(app);
		// Praise and favourite are set on the server in advance, so the screen has to read both
		// states from the server when it opens.
		server("review/addPraise.do?targetId=1&reviewType=0&userId=" + uid);
		server("collect/saveCollect.do?targetId=1&targetType=0&userId=" + uid);
		int played = serverNum("ar/queryArDetailByID.json?id=1", "arPlayNum");
		Activity a = open(1);
		View favourite = a.findViewById(R.id.favorite);
		// btn_concern_pre is the favoured background and btn_concern the plain one.
		assertTrue(TestSupport.waitFor(() -> background(favourite) == R.drawable.btn_concern_pre));
		String praise = text(a, R.id.agree_tv);

		a.findViewById(R.id.agree_tv).performClick();
		// A second praise is refused with praise_already, and the count shown stays the same.
		assertTrue(TestSupport.waitFor(() -> app.getString(R.string.praise_already).equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(praise, text(a, R.id.agree_tv));

		favourite.performClick();
		assertTrue(TestSupport.waitFor(() -> background(favourite) == R.drawable.btn_concern));
		// Each toggle is checked on the server as well as on the button, in both directions.
		assertFalse(collected(uid, 1, 0));
		favourite.performClick();
		assertTrue(TestSupport.waitFor(() -> background(favourite) == R.drawable.btn_concern_pre));
		assertTrue(collected(uid, 1, 0));

		a.findViewById(R.id.play).performClick();
		// Play stores the flag and the asset URL, passes the user id to SDKUtil and starts
		// LaunchActivity. The play count on the server then rises by one.
		assertEquals("play", SPUtils.get(app, "flag", ""));
		assertEquals("http://assets.example/ar/1.assetbundle", SPUtils.get(app, "playurl", ""));
		assertEquals(uid, SDKUtil.GetUserId());
		assertEquals(LaunchActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(TestSupport.waitFor(() -> serverNum("ar/queryArDetailByID.json?id=1", "arPlayNum") == played + 1));
	}

	@Test
	public void withoutTokenPlayFavouriteWriteAskLoginShareDoesNot() throws Exception {
		Activity a = open(1);
		// Without a token, each of these taps sends the user to LoginActivity instead of acting,
		// so the comment box stays hidden and no play flag is stored.
		for (int id : new int[] { R.id.play, R.id.favorite, R.id.tv_write }) {
			a.findViewById(id).performClick();
			assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		}
		assertEquals(View.GONE, a.findViewById(R.id.re_write_comment).getVisibility());
		assertEquals("", SPUtils.get(app, "flag", ""));

		a.findViewById(R.id.share).performClick();
		// Sharing needs no login. It opens a chooser that wraps a send intent whose text is the
		// item description and the share link, on separate lines.
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Play Space Cat on any table.\nhttp://app.arapp.example/arapp/app/ar/arPartook.html?id=1",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
