/*
 * Robolectric tests of three screens against the test server: GoodsDetail2A started with the
 * extras BrandF would put, ShopDetailA started with a shop id, and GoodsDetailSubA reached by
 * walking from HomeA's brand tab. The tests act as the WebView: they read the last URL it loaded,
 * fetch that page over HTTP, then hand the page's title to the chrome client or the page's goods
 * JSON to the InJavaScript interface. Helpers from RecommandSubATest and RecommendFTest supply
 * server access, login, view checks and the collect check.
 */
package com.evvalio.activitysub;

import static com.evvalio.activitysub.RecommandSubATest.background;
import static com.evvalio.activitysub.RecommandSubATest.collected;
import static com.evvalio.activitysub.RecommandSubATest.login;
import static com.evvalio.activitysub.RecommandSubATest.server;
import static com.evvalio.activitysub.RecommandSubATest.text;
import static com.evvalio.fragment.RecommendFTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.evvalio.activity.HomeA;
import com.evvalio.fragment.BrandF;

import com.google.gson.JsonObject;
import com.zenlabex.ar.R;
import com.zenlabex.ar.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Jobs 12-14: GoodsDetail2A (as BrandF opens it), ShopDetailA (as the brand list opens it), GoodsDetailSubA (as the goods page opens it). */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {

	private Context app;

	@Before
	public void setUp() {
		TestSupport.server();
		app = RuntimeEnvironment.getApplication();
	}

	/** GoodsDetail2A with the extras that BrandF puts for the brand's first goods row from the server. */
	private Activity goods(String brandId) throws Exception {
		// Asks the server for one goods row of the brand (page 1, 1 row) and takes rows[0]; an
		// empty rows array makes get(0) throw.
		JsonObject g = server("goods/queryGoods.json?page=1&rows=1&brandId=" + brandId).getAsJsonArray("rows").get(0).getAsJsonObject();
		Intent intent = new Intent(app, GoodsDetail2A.class);
		// Pairs of extra name then JSON field, e.g. extra goodsid takes field id and big_url takes
		// bigImgUrl; field desc feeds both desc and shop_desc. Each field must exist in the row,
		// because get returns null for a missing field and getAsString then throws.
		String[] keys = { "goodsid", "id", "shopid", "shopId", "brandName", "brandName", "shopName", "name", "desc", "desc",
				"shop_desc", "desc", "url", "smallImgUrl", "big_url", "bigImgUrl", "shopUrl", "shopUrl" };
		for (int i = 0; i < keys.length; i += 2) {
			intent.putExtra(keys[i], g.get(keys[i + 1]).getAsString());
		}
		// setup runs create, start and resume, so the WebView has already been told what to load.
		return Robolectric.buildActivity(GoodsDetail2A.class, intent).setup().get();
	}

	@Test
	public void goodsPageShareAndShop() throws Exception {
		// Brand 201's first goods is id 301 in shop 401, as the URL and the shop extra below show.
		Activity a = goods("201");
		// Logged out, so the URL ends with an empty userId.
		assertEquals("http://app.goodsapp.example/goodsapp/app/goods/queryGoodsById.json?id=301&userId=",
				shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl());

		// Favouriting without a login starts LoginActivity instead of calling the server.
		a.findViewById(R.id.favorite).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		a.findViewById(R.id.share).performClick();
		// Share starts a chooser; the real send intent is carried as its EXTRA_INTENT.
		Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("A jacket by Aurora\nhttp://app.goodsapp.example/goodsapp/app/goods/partook.html?id=301",
				send.getStringExtra(Intent.EXTRA_TEXT));

		// The play button opens ShopDetailA with the goods' shop id, 401 here.
		a.findViewById(R.id.play).performClick();
		Intent shop = shadowOf(a).getNextStartedActivity();
		assertEquals(ShopDetailA.class.getName(), shop.getComponent().getClassName());
		assertEquals("401", shop.getStringExtra("shopid"));
	}

	@Test
	public void brandWithItsOwnShopUrlOpensItOutside() throws Exception {
		// Brand 202's goods carry their own shop URL, so during setup the screen opens it with
		// ACTION_VIEW and finishes at once.
		Activity a = goods("202");
		Intent view = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://app.example/store/app/shop/queryShopById.json?id=402", view.getDataString());
		assertTrue(a.isFinishing());
	}

	@Test
	public void favouriteFollowsServer() throws Exception {
		String uid = login(app);
		// Collects goods 301 (target type 1) for this user before the screen opens, so the screen
		// must start in the collected state.
		server("collect/saveCollect.do?targetId=301&targetType=1&userId=" + uid);
		Activity a = goods("201");
		assertTrue(shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("&userId=" + uid));
		View favourite = a.findViewById(R.id.favorite);
		// btn_concern_pre marks collected and btn_concern not collected; each tap flips the state,
		// and collected confirms what the server now holds.
		assertTrue(TestSupport.waitFor(() -> background(favourite) == R.drawable.btn_concern_pre));
		favourite.performClick();
		assertTrue(TestSupport.waitFor(() -> background(favourite) == R.drawable.btn_concern));
		assertFalse(collected(uid, 301, 1));
		favourite.performClick();
		assertTrue(TestSupport.waitFor(() -> background(favourite) == R.drawable.btn_concern_pre));
		assertTrue(collected(uid, 301, 1));
	}

	/** The test plays the WebView: it fetches the page the screen loads and reports its title. */
	@Test
	public void shopPageAndItsTitle() throws Exception {
		Activity a = Robolectric.buildActivity(ShopDetailA.class,
				new Intent(app, ShopDetailA.class).putExtra("shopid", "401")).setup().get();
		WebView web = a.findViewById(R.id.webview);
		String url = shadowOf(web).getLastLoadedUrl();
		// Logged out, so userId is empty here as well.
		assertEquals("http://app.example/store/app/shop/queryShopById.json?id=401&userId=", url);
		String page = fetch(url);
		// (?s) lets . cross newlines, so the whole page collapses to the text between the title
		// tags, which is what a real WebView would report.
		shadowOf(web).getWebChromeClient().onReceivedTitle(web, page.replaceAll("(?s).*<title>(.*)</title>.*", "$1"));
		// The title view must show the text passed to onReceivedTitle.
		assertEquals("North Street Store", text(a, R.id.title));
	}

	private static String fetch(String url) throws Exception {
		// try-with-resources closes the stream on every path; readAllBytes needs Java 9 or later.
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** From the brand tab: a brand's goods row, its goods page, and the page's button (the test plays its script). */
	private Activity goodsDetail(int row) throws Exception {
		HomeA home = Robolectric.buildActivity(HomeA.class).setup().get();
		home.findViewById(R.id.tab_brand_ll).performClick();
		ListView list = page(home, BrandF.class).getView().findViewById(R.id.brand_list);
		// The list fills asynchronously, so the test waits until it holds more than row items and
		// row is a valid position.
		assertTrue(TestSupport.waitFor(() -> list.getCount() > row));
		// Passes a null view, with row as both position and id, to the list's item click handler.
		list.performItemClick(null, row, row);
		Activity goods = Robolectric.buildActivity(GoodsDetail2A.class, shadowOf(home).getNextStartedActivity()).setup().get();
		WebView web = goods.findViewById(R.id.webview);
		String page = fetch(shadowOf(web).getLastLoadedUrl());
		// Checks that the page's button calls the InJavaScript bridge with the goods object, so
		// calling the interface directly below matches a real tap; the non-greedy match takes the
		// JSON up to the first ;</script>.
		assertTrue(page.contains("onclick=\"InJavaScript.runOnAndroidJavaScript(JSON.stringify(goods))\""));
		((GoodsDetail2A.InJavaScript) shadowOf(web).getJavascriptInterface("InJavaScript"))
				.runOnAndroidJavaScript(page.replaceAll("(?s).*var goods = (.*?);</script>.*", "$1"));
		// Idling the main looper runs whatever the interface posted, which is what starts
		// GoodsDetailSubA.
		shadowOf(Looper.getMainLooper()).idle();
		return Robolectric.buildActivity(GoodsDetailSubA.class, shadowOf(goods).getNextStartedActivity()).setup().get();
	}

	@Test
	public void goodsPageOpensGoodsDetail() throws Exception {
		// Row 3 of the brand list is a tote bag priced 129, shown as ¥129.0 with one decimal.
		Activity a = goodsDetail(3);
		assertTrue(TestSupport.texts(a).contains("[Dune] [A tote bag by Dune]"));
		assertEquals("¥129.0", text(a, R.id.goods_price));
		assertEquals("new", text(a, R.id.category_tv));
		ImageView picture = a.findViewById(R.id.goods_detail);
		// the server's picture replaces the pic_no placeholder
		assertTrue(TestSupport.waitFor(() -> picture.getDrawable() != null
				&& shadowOf(picture.getDrawable()).getCreatedFromResId() != R.drawable.pic_no));

		// This second walk builds a fresh HomeA, so row 0 comes from a newly loaded list and is
		// priced 99.
		a = goodsDetail(0);
		assertTrue(TestSupport.texts(a).contains("[Aurora] [A jacket by Aurora]"));
		assertEquals("¥99.0", text(a, R.id.goods_price));
	}
}
