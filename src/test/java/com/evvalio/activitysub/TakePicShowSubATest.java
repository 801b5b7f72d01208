/*
 * Drives TakePicShowSubA under Robolectric in two ways: with a detail bean parsed from the
 * server's JSON and passed as a Parcelable extra, or with only an id so the activity loads the
 * detail itself. Each test then clicks the write, send, praise, favourite or share controls. It
 * checks the screen against the test server, read back through helpers imported from
 * RecommandSubATest (login, server, serverNum, newest, collected, text, background). Comments
 * written here end in System.nanoTime, so each run's text is unique and can be found among
 * comments left by earlier runs.
 */
package com.evvalio.activitysub;

import static com.evvalio.activitysub.RecommandSubATest.background;
import static com.evvalio.activitysub.RecommandSubATest.collected;
import static com.evvalio.activitysub.RecommandSubATest.login;
import static com.evvalio.activitysub.RecommandSubATest.newest;
import static com.evvalio.activitysub.RecommandSubATest.server;
import static com.evvalio.activitysub.RecommandSubATest.serverNum;
import static com.evvalio.activitysub.RecommandSubATest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;

import com.evvalio.bean.TakePicShowDetailBean;
import com.google.gson.Gson;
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

/** Job 10: a show's detail (TakePicShowSubA), from ShowF's bean or from an id. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class TakePicShowSubATest {

	/**
	 * Application context, used both to retarget intents at the activity and to format expected
	 * strings such as R.string.agree.
	 */
	private Context app;

	@Before
	public void setUp() {
		// Started before every test, so the activity's requests and the helper reads that check
		// them go to the same server.
		TestSupport.server();
		app = RuntimeEnvironment.getApplication();
	}

	/**
	 * Retargets the caller's intent at TakePicShowSubA, runs the activity through setup and
	 * returns it only after the detail is on screen; both shows opened here expect the user name
	 * "Lin".
	 */
	private Activity open(Intent intent, String desc) throws Exception {
		Activity a = Robolectric.buildActivity(TakePicShowSubA.class, intent.setClass(app, TakePicShowSubA.class)).setup().get();
		// Passing only when tv2 and name are both filled lets callers read and tap the other views
		// without racing the detail load.
		assertTrue(TestSupport.waitFor(() -> text(a, R.id.tv2).equals(desc) && text(a, R.id.name).equals("Lin")));
		return a;
	}

	@Test
	public void fromTheBeanCommentsWriteAndPraise() throws Exception {
		login(app);
		// Parses the same detail JSON the server answers for id 101, so the bean handed over
		// matches the one a list row would carry.
		TakePicShowDetailBean bean = new Gson().fromJson(server("userShow/queryShowdetailById.json?id=101"),
				TakePicShowDetailBean.class);
		// The cast selects the Parcelable overload of putExtra; ShowFTest reads the same
		// "showDetailBean" key back with getParcelableExtra.
		Activity a = open(new Intent().putExtra("showDetailBean", (Parcelable) bean), "Show 1: my new look");
		// The server's newest comment on show 101 before anything is written; it must be listed
		// first so the later order check has a comment to compare against.
		String before = newest(101, 1);
		assertTrue(TestSupport.waitFor(() -> TestSupport.texts(a).contains("[" + before + "]")));

		a.findViewById(R.id.tv_write).performClick();
		String words = "Great look " + System.nanoTime();
		((EditText) a.findViewById(R.id.show_et)).setText(words);
		// Send is tapped after the text is set; the comment must then appear on screen and as the
		// server's newest comment.
		a.findViewById(R.id.show_send).performClick();
		assertTrue(TestSupport.waitFor(() -> TestSupport.texts(a).contains("[" + words + "]")));
		String shown = TestSupport.texts(a);
		// The new comment's text must come before the older newest one, so the list shows new
		// comments at the top.
		assertTrue(shown.indexOf(words) < shown.indexOf(before));
		assertEquals(words, newest(101, 1));

		a.findViewById(R.id.agree_tv).performClick();
		// Expected label is R.string.agree formatted with the bean's count plus one; for example,
		// a bean count of 4 expects the label for 5.
		assertTrue(TestSupport.waitFor(() -> text(a, R.id.agree_tv).equals(app.getString(R.string.agree, bean.userShowPraiseNum + 1))));
		// The server's own praise count must have moved to the same number the label shows.
		assertEquals(bean.userShowPraiseNum + 1, serverNum("userShow/queryShowdetailById.json?id=101", "userShowPraiseNum"));
	}

	@Test
	public void commentAfterTheListFailedShows() throws Exception {
		login(app);
		TakePicShowDetailBean bean = new Gson().fromJson(server("userShow/queryShowdetailById.json?id=101"),
				TakePicShowDetailBean.class);
		// A one-slot array, because the lambda can't assign a local; the activity built inside it
		// is used after the server is back.
		Activity[] a = new Activity[1];
		// The activity is set up while the server is down, so its comment list request fails; the
		// toast count is the only sign checked.
		TestSupport.whileServerDown(() -> {
			a[0] = Robolectric.buildActivity(TakePicShowSubA.class, new Intent(app, TakePicShowSubA.class)
					.putExtra("showDetailBean", (Parcelable) bean)).setup().get();
			assertTrue(TestSupport.waitFor(() -> ShadowToast.shownToastCount() >= 1));// the comments failed
			return null;
		});
		// With the server back, writing still works after the failed list load, and the new
		// comment is shown.
		a[0].findViewById(R.id.tv_write).performClick();
		String words = "After a failed list " + System.nanoTime();
		((EditText) a[0].findViewById(R.id.show_et)).setText(words);
		a[0].findViewById(R.id.show_send).performClick();
		assertTrue(TestSupport.waitFor(() -> TestSupport.texts(a[0]).contains("[" + words + "]")));
	}

	/** From an id (the detail fetched through xUtils), for a user the server holds as praised and favoured. */
	@Test
	public void fromAnIdFollowsServerThenShare() throws Exception {
		// login returns the user id, used to store a praise and a favourite for show 102 on the
		// server before the activity opens.
		String uid = login(app);
		server("review/addPraise.do?targetId=102&reviewType=1&userId=" + uid);
		server("collect/saveCollect.do?targetId=102&targetType=3&userId=" + uid);
		// Only the id is passed, so the praised and favoured state seen next must come from what
		// the server holds for this user.
		Activity a = open(new Intent().putExtra("id", 102), "Show 2: my new look");
		View favourite = a.findViewById(R.id.show_favorite);
		// The btn_concern_pre background stands for the favoured state in the asserts below, and
		// btn_concern for not favoured.
		assertTrue(TestSupport.waitFor(() -> background(favourite) == R.drawable.btn_concern_pre));
		// The label is kept so the test can show that praising an already praised show changes
		// nothing.
		String praise = text(a, R.id.agree_tv);

		a.findViewById(R.id.agree_tv).performClick();
		// The praise_already toast answers a second praise, and the label stays as it was.
		assertTrue(TestSupport.waitFor(() -> app.getString(R.string.praise_already).equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(praise, text(a, R.id.agree_tv));

		// The first tap removes the favourite on screen and on the server; the second tap adds it
		// back with the same targetType 3.
		favourite.performClick();
		assertTrue(TestSupport.waitFor(() -> background(favourite) == R.drawable.btn_concern));
		assertFalse(collected(uid, 102, 3));
		favourite.performClick();
		assertTrue(TestSupport.waitFor(() -> background(favourite) == R.drawable.btn_concern_pre));
		assertTrue(collected(uid, 102, 3));

		a.findViewById(R.id.show_share).performClick();
		// The started intent carries the send intent in EXTRA_INTENT, as a chooser does; the test
		// reads the text and stream from that inner intent.
		Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// The shared text is the show's description, a newline, then the share page link for id
		// 102.
		assertEquals("Show 2: my new look\nhttp://app.demo-host.example/demo/app/userShow/partook.html?id=102",
				send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(Uri.parse("http://res.demo-host.example/img/s102.png"), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	/** From an id, a user who has not praised: praise and a comment count on from the server's numbers. */
	@Test
	public void fromAnIdPraiseAndCommentCountOnFromServer() throws Exception {
		login(app);
		// The counts are read from the server before opening, so the expectations follow its
		// current numbers; a praise count of 7 expects the label for 8.
		int praised = serverNum("userShow/queryShowdetailById.json?id=101", "userShowPraiseNum");
		int reviews = serverNum("userShow/queryShowdetailById.json?id=101", "userShowReviewNum");
		Activity a = open(new Intent().putExtra("id", 101), "Show 1: my new look");
		a.findViewById(R.id.agree_tv).performClick();
		assertTrue(TestSupport.waitFor(() -> text(a, R.id.agree_tv).equals(app.getString(R.string.agree, praised + 1))));

		a.findViewById(R.id.tv_write).performClick();
		String words = "Count me " + System.nanoTime();
		((EditText) a.findViewById(R.id.show_et)).setText(words);
		a.findViewById(R.id.show_send).performClick();
		// Checked right after send with no wait, so the review label must rise as soon as send is
		// tapped, before the list answers.
		assertEquals(app.getString(R.string.oppose, reviews + 1), text(a, R.id.oppose_tv));
		assertTrue(TestSupport.waitFor(() -> TestSupport.texts(a).contains("[" + words + "]")));// no answer left for the next test
	}

	@Test
	public void withoutLoginWriteFavouritePraiseAskLogin() throws Exception {
		// No login has been done in this test.
		Activity a = open(new Intent().putExtra("id", 102), "Show 2: my new look");
		// Each of the three controls must start LoginActivity instead of acting;
		// getNextStartedActivity consumes one intent per tap.
		for (int id : new int[] { R.id.tv_write, R.id.show_favorite, R.id.agree_tv }) {
			a.findViewById(id).performClick();
			assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		}
		// The comment input stays hidden, so tapping write without a login did not open it.
		assertEquals(View.GONE, a.findViewById(R.id.write_comment).getVisibility());
	}
}
