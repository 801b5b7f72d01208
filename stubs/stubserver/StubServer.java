/*
 * Stand-in for the app's server, which can't be had: a small working replacement with its state in
 * memory, seeded from seed.json beside this file. HTTP on 127.0.0.1:80 answers every request the app
 * makes (URLManage, the isCollect and SMS posts, the temp-user login and add, the update download,
 * the goods and shop pages, pictures); HTTPS on 127.0.0.1:443 answers the same, and alone takes
 * passwords and sign-in ids (in the request body), and stands in for WeChat's (sns/oauth2/access_token,
 * sns/userinfo). While the system property stubserver.down is set it answers every request with
 * 503, as a server that is down. The app's host names reach it through the hosts file
 * stubs/hosts (-Djdk.net.hosts.file); the HTTPS key is the build's keytool store
 * (javax.net.ssl.trustStore, alias stub). Answers use the field names of the beans that parse them.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer implements HttpHandler {

	/** Worker threads that serve the requests, daemons like the rest. */
	private static final ExecutorService WORKERS = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "stubserver");
			t.setDaemon(true);
			return t;
		}
	});

	private final Gson gson = new Gson();
	/** Tables by name: users, ar, shows, brands, goods, shops, lookups, reviews, collects, feedback. */
	private final Map<String, List<JsonObject>> db = new HashMap<String, List<JsonObject>>();
	private final Map<String, Integer> tokens = new HashMap<String, Integer>();
	private final Map<String, String> wxTokens = new HashMap<String, String>();
	private final Map<String, String> smsCodes = new HashMap<String, String>();
	private final Set<String> praises = new HashSet<String>();
	private final Random random = new Random();
	private JsonObject version;
	private byte[] png;
	private int seq = 1000;

	/**
	 * Starts the server once per JVM (a system property marks it, so a copy of this class in another
	 * class loader, e.g. a Robolectric sandbox, does not start a second one); later calls return at
	 * once. Its threads are daemons, so it never keeps a JVM alive.
	 */
	public static void start() {
		synchronized (System.class) {
			if (System.getProperty("stubserver.started") != null) {
				return;
			}
			final Exception[] failure = new Exception[1];
			Thread starter = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						listen();
					} catch (Exception e) {
						failure[0] = e;
					}
				}
			});
			starter.setDaemon(true);
			starter.start();
			try {
				starter.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			if (failure[0] != null) {
				throw new IllegalStateException("stand-in server did not start", failure[0]);
			}
			System.setProperty("stubserver.started", "true");
		}
	}

	private static void listen() throws Exception {
		StubServer s = new StubServer();
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
		http.createContext("/", s);
		http.setExecutor(WORKERS);
		http.start();
		String store = System.getProperty("javax.net.ssl.trustStore");
		if (store != null) {
			char[] pass = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
			KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
			try (InputStream in = new FileInputStream(store)) {
				ks.load(in, pass);
			}
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(ks, "changeit".toCharArray());
			SSLContext ssl = SSLContext.getInstance("TLS");
			ssl.init(kmf.getKeyManagers(), null, null);
			HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
			https.setHttpsConfigurator(new HttpsConfigurator(ssl));
			https.createContext("/", s);
			https.setExecutor(WORKERS);
			https.start();
		}
	}

	public static void main(String[] args) throws InterruptedException {
		start();
		System.out.println("stand-in server on 127.0.0.1:80 and :443");
		Thread.currentThread().join();
	}

	private StubServer() throws Exception {
		InputStream in = StubServer.class.getResourceAsStream("seed.json");
		if (in == null) {
			in = new FileInputStream(System.getProperty("stubserver.seed", "stubs/stubserver/seed.json"));
		}
		JsonObject seed;
		try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			seed = gson.fromJson(r, JsonObject.class);
		}
		version = seed.getAsJsonObject("version");
		for (String t : new String[] { "users", "ar", "shows", "brands", "goods", "shops", "lookups", "reviews",
				"collects", "feedback" }) {
			List<JsonObject> rows = new ArrayList<JsonObject>();
			if (seed.has(t)) {
				for (JsonElement e : seed.getAsJsonArray(t)) {
					rows.add(e.getAsJsonObject());
				}
			}
			db.put(t, rows);
		}
		BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 16; x++) {
			for (int y = 0; y < 16; y++) {
				img.setRGB(x, y, 0x5B8DD6);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		png = out.toByteArray();
	}

	@Override
	public void handle(HttpExchange ex) {
		try {
			if (System.getProperty("stubserver.down") != null) {
				ex.sendResponseHeaders(503, 2);
				ex.getResponseBody().write("{}".getBytes(StandardCharsets.UTF_8));
				return;
			}
			Map<String, String> q = new HashMap<String, String>();
			parse(ex.getRequestURI().getRawQuery(), q);
			Map<String, String> inUrl = new HashMap<String, String>(q);
			parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), q);
			// Passwords and sign-in ids are taken only over HTTPS, in the body.
			for (String key : new String[] { "password", "oldPassword", "newPassword", "openId" }) {
				if (q.containsKey(key) && (inUrl.containsKey(key) || !(ex instanceof HttpsExchange))) {
					ex.sendResponseHeaders(403, -1);
					return;
				}
			}
			String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
			String path = ex.getRequestURI().getPath();
			Object body;
			synchronized (this) {
				body = answer(host, path.substring(path.lastIndexOf('/') + 1), q);
				if (body instanceof JsonElement) {
					body = gson.toJson((JsonElement) body);
				}
			}
			String type = "application/json;charset=UTF-8";
			byte[] bytes;
			if (body instanceof byte[]) {
				bytes = (byte[]) body;
				type = body == png ? "image/png" : "application/octet-stream";
			} else if (body instanceof String) {
				bytes = ((String) body).getBytes(StandardCharsets.UTF_8);
				String text = (String) body;
				type = text.startsWith("<html>") ? "text/html;charset=UTF-8" : text.startsWith("{") ? type : "text/plain;charset=UTF-8";
			} else {
				bytes = null;
			}
			ex.getResponseHeaders().set("Content-Type", type);
			if (bytes == null) {
				ex.sendResponseHeaders(404, -1);
			} else {
				ex.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
				try (OutputStream os = ex.getResponseBody()) {
					os.write(bytes);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ex.close();
		}
	}

	/** The answer to one request: a JsonElement, a String (text or page), bytes, or null for 404. */
	private Object answer(String host, String name, Map<String, String> q) throws Exception {
		// Every picture, including anything asked of a qlogo. host, is this one 16x16 image,
		// whatever user or file the path names; QQ's avatar host answers with that user's own
		// picture.
		if (name.endsWith(".png") || name.endsWith(".jpg") || host.startsWith("qlogo.")) {
			return png;
		}
		int id = num(q, "id");
		JsonObject user = find("users", num(q, "userId"));
		switch (name) {
		// ---- WeChat sign-in stand-in (https) ----
		case "access_token": {
			// Only code is read: appid, secret and grant_type are not checked. The same code can
			// be sent again and always gives the same openid, while WeChat's code works once,
			// lapses after a few minutes, and the call fails without a valid appid and secret.
			String code = p(q, "code");
			if (code.isEmpty()) {
				return wxError(40029, "invalid code");
			}
			String openid = "o" + sha1(code).substring(0, 20);
			String token = UUID.randomUUID().toString().replace("-", "");
			wxTokens.put(token, openid);
			JsonObject o = new JsonObject();
			o.addProperty("access_token", token);
			// expires_in is only reported: a token stays in wxTokens, and so keeps working, for
			// the life of the server, while WeChat's lapses after that many seconds.
			o.addProperty("expires_in", 7200);
			// Nothing answers a refresh. A sns/oauth2/refresh_token request ends in
			// "refresh_token", which no case matches, so it falls to the default and gets 404;
			// WeChat's service renews the access token from this value.
			o.addProperty("refresh_token", sha1(token));
			o.addProperty("openid", openid);
			o.addProperty("scope", "snsapi_userinfo");
			return o;
		}
		case "userinfo": {
			String openid = p(q, "openid");
			if (!openid.equals(wxTokens.get(p(q, "access_token")))) {
				return wxError(40001, "invalid credential");
			}
			// Fewer fields than WeChat's sns/userinfo, which also gives province, city and
			// privilege, and unionid for apps bound to an open platform account. sex and country
			// here are the same for every user.
			JsonObject o = new JsonObject();
			o.addProperty("openid", openid);
			o.addProperty("nickname", "wx" + openid.substring(1, 7));
			o.addProperty("sex", 1);
			o.addProperty("country", "CN");
			o.addProperty("headimgurl", "http://resource.example/img/wx" + openid.substring(1, 7) + ".png");
			return o;
		}
		// ---- version and download ----
		case "queryNewVersion": {
			String latest = version.get("latest").getAsString();
			boolean older = compare(p(q, "version"), latest) < 0;
			JsonObject r = new JsonObject();
			r.addProperty("ifUpdate", older ? 1 : 0);
			r.addProperty("updateUrl", older ? "http://update.service.example" + version.get("file").getAsString() : "");
			r.addProperty("version", latest);
			JsonObject o = code("succ");
			o.add("result", r);
			return o;
		}
		// ---- AR items, shows, reviews, praise ----
		case "queryAR.json":
			return page(db.get("ar"), q);
		case "queryArDetailByID.json":
			return orError(find("ar", id));
		case "palyGame.do": {
			JsonObject ar = find("ar", id);
			if (ar == null) {
				return code("error");
			}
			ar.addProperty("arPlayNum", num(ar, "arPlayNum") + 1);
			JsonObject o = code("succ");
			o.add("arPlayNum", ar.get("arPlayNum"));
			return o;
		}
		case "queryShow.json":
			return page(shows(db.get("shows")), q);
		case "queryShowdetailById.json":
			return orError(find("shows", id) == null ? null : show(find("shows", id)));
		case "queryReviewById.json": {
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonObject r : db.get("reviews")) {
				if (num(r, "targetId") == id && num(r, "reviewType") == num(q, "reviewType")) {
					rows.add(0, review(r));
				}
			}
			return page(rows, q);
		}
		case "saveReview.do": {
			int type = num(q, "reviewType"), target = num(q, "arId");
			JsonObject reviewer = find("users", num(q, "reviewUserId"));
			if (!p(q, "isPointPraise").isEmpty()) {
				return code(praise(type, target, reviewer));
			}
			JsonObject t = find(reviewKind(type), target);
			String text = dec(p(q, "reviewContent"));
			if (t == null || reviewer == null || text.trim().isEmpty()) {
				return code("error");
			}
			JsonObject r = new JsonObject();
			r.addProperty("id", ++seq);
			r.addProperty("targetId", target);
			r.addProperty("reviewType", type);
			r.add("reviewUserId", reviewer.get("id"));
			r.addProperty("reviewContent", text);
			r.addProperty("clientEquipment", p(q, "clientEquipment"));
			r.addProperty("reviewAddress", dec(p(q, "reviewAddress")));
			r.addProperty("creationDate", now());
			db.get("reviews").add(r);
			String count = type == 0 ? "arReviewNum" : "userShowReviewNum";
			t.addProperty(count, num(t, count) + 1);
			JsonObject o = code("succ");
			o.add("id", r.get("id"));
			return o;
		}
		case "addPraise.do":
			return code(praise(num(q, "reviewType"), num(q, "targetId"), user));
		// ---- brands, goods, lookups, pages ----
		case "queryBrand.json": {
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonObject b : db.get("brands")) {
				JsonObject o = b.deepCopy();
				JsonObject g = find("goods", num(b, "goodsId"));
				if (g != null) {
					o.add("brandGoods", goods(g));
				}
				rows.add(o);
			}
			return page(rows, q);
		}
		case "queryLookupValue.do": {
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonObject l : db.get("lookups")) {
				if (p(q, "lookupCode").isEmpty() || p(q, "lookupCode").equals(str(l, "lookupCode"))) {
					rows.add(l);
				}
			}
			return page(rows, q);
		}
		case "queryGoods.json": {
			String words = dec(p(q, "keywords")).trim().toLowerCase();
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonObject g : db.get("goods")) {
				JsonObject o = goods(g);
				String text = (str(o, "name") + " " + str(o, "brandName") + " " + str(o, "desc")).toLowerCase();
				if ((words.isEmpty() || text.contains(words))
						&& (p(q, "brandId").isEmpty() || p(q, "brandId").equals(str(g, "brandId")))
						&& (p(q, "category").isEmpty() || p(q, "category").equals(str(g, "category")))) {
					rows.add(o);
				}
			}
			return page(rows, q);
		}
		case "queryGoodsById.json": {
			JsonObject g = find("goods", id);
			// The page's button hands this goods to the app's "InJavaScript" interface.
			return g == null ? null : html(str(g, "name"), goods(g).get("brandName").getAsString() + " - "
					+ str(g, "desc") + " - " + g.get("price").getAsString() + "<script>var goods = " + goods(g)
					+ ";</script><button onclick=\"InJavaScript.runOnAndroidJavaScript(JSON.stringify(goods))\">详情</button>");
		}
		case "queryShopById.json": {
			JsonObject s = find("shops", id);
			return s == null ? null : html(str(s, "name"), str(s, "address") + " - " + str(s, "desc"));
		}
		// ---- account ----
		case "loginAPP.json": {
			JsonObject u = byAccount(p(q, "userAccount"));
			return u != null && p(q, "password").equals(str(u, "password")) ? login(u) : code("error");
		}
		case "loginOut.json":
			return code(tokens.remove(p(q, "token")) != null ? "succ" : "error");
		case "registeredUser.do": {
			String account = p(q, "userAccount");
			if (!isMobile(account) || p(q, "password").isEmpty()) {
				return code("error");
			}
			if (byAccount(account) != null) {
				return code("registed");
			}
			JsonObject u = newUser();
			u.addProperty("userAccount", account);
			u.addProperty("userMobile", account);
			u.addProperty("password", p(q, "password"));
			u.addProperty("userName", account.substring(account.length() - 4));
			u.addProperty("clientEquipment", p(q, "clientEquipment"));
			return login(u);
		}
		case "checkUserAccount.do":
			return code(byAccount(p(q, "mobileNo")) != null ? "registed" : "unregisted");
		case "sendSMS.do": {
			// The SMS service answers in plain text, the shop server as resCode: the code that was
			// sent (kept for that mobile), "registed" for a known mobile on register, "error".
			String mobile = p(q, "mobileNo"), sms;
			if (!isMobile(mobile)) {
				sms = "error";
			} else if ("register".equals(p(q, "type")) && byAccount(mobile) != null) {
				sms = "registed";
			} else {
				sms = String.valueOf(100000 + random.nextInt(900000));
				smsCodes.put(mobile, sms);
			}
			return host.startsWith("app.sms-service.") ? sms : code(sms);
		}
		case "findPassword.do": {
			JsonObject u = byAccount(p(q, "userAccount"));
			if (u == null || p(q, "password").isEmpty()) {
				return code("error");
			}
			u.addProperty("password", p(q, "password"));
			return code("succ");
		}
		case "editPassword.do": {
			JsonObject u = find("users", id);
			if (u == null || !p(q, "oldPassword").equals(str(u, "password")) || p(q, "newPassword").isEmpty()) {
				return code("error");
			}
			u.addProperty("password", p(q, "newPassword"));
			return code("succ");
		}
		case "getUserById.do": {
			JsonObject u = find("users", id);
			return u == null ? code("error") : userOut(u);
		}
		case "editUser.do": {
			JsonObject u = find("users", id);
			String mobile = p(q, "userMobile");
			if (u == null || !mobile.isEmpty() && !isMobile(mobile)) {
				return code("error");
			}
			if (!p(q, "userName").isEmpty()) {
				u.addProperty("userName", p(q, "userName"));
			}
			if (!mobile.isEmpty()) {
				u.addProperty("userMobile", mobile);
			}
			return code("succ");
		}
		case "bindUser.json": {
			JsonObject u = temp(q);
			JsonObject owner = byAccount(p(q, "userAccount"));
			if (u == null || !isMobile(p(q, "userAccount")) || p(q, "password").isEmpty()) {
				return code("error");
			}
			if (owner != null && owner != u) {
				return code("registed");
			}
			u.addProperty("userAccount", p(q, "userAccount"));
			u.addProperty("userMobile", p(q, "userAccount"));
			u.addProperty("password", p(q, "password"));
			return login(u);
		}
		case "loginTempUser.json": {
			JsonObject u = temp(q);
			return u == null ? "" : login(u);
		}
		case "addTempUser.json": {
			if (p(q, "openId").isEmpty()) {
				return code("error");
			}
			JsonObject u = temp(q);
			if (u == null) {
				u = newUser();
				u.addProperty("openId", p(q, "openId"));
				u.addProperty("type", p(q, "type"));
			}
			u.addProperty("userName", p(q, "userName"));
			u.addProperty("userLogo", p(q, "headimgurl"));
			u.addProperty("headimgurl", p(q, "headimgurl"));
			return login(u);
		}
		case "saveFeedBack.do": {
			// userId 0: feedback sent before logging in
			String text = p(q, "returnContent");
			if (user == null && num(q, "userId") != 0 || text.trim().isEmpty()) {
				return code("error");
			}
			JsonObject f = new JsonObject();
			f.addProperty("id", ++seq);
			f.addProperty("userId", num(q, "userId"));
			f.addProperty("returnType", num(q, "returnType"));
			f.addProperty("returnContent", text);
			f.addProperty("creationDate", now());
			db.get("feedback").add(f);
			return code("succ");
		}
		// ---- favourites, my shows, my reviews ----
		case "saveCollect.do":
		case "delCollect.do":
		case "isCollect.do": {
			int type = num(q, "targetType"), target = num(q, "targetId");
			JsonObject c = collect(num(q, "userId"), target, type);
			if (name.startsWith("is")) {
				return code(c != null ? "true" : "false");
			}
			if (name.startsWith("del")) {
				return code(c != null && db.get("collects").remove(c) ? "succ" : "error");
			}
			if (user == null || find(collectKind(type), target) == null) {
				return code("error");
			}
			if (c == null) {
				c = new JsonObject();
				c.addProperty("id", ++seq);
				c.add("userId", user.get("id"));
				c.addProperty("targetId", target);
				c.addProperty("targetType", type);
				c.addProperty("creationDate", now());
				db.get("collects").add(c);
			}
			return code("succ");
		}
		case "queryCollect.json": {
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonObject c : db.get("collects")) {
				JsonObject t = find(collectKind(num(c, "targetType")), num(c, "targetId"));
				if (num(c, "userId") == num(q, "userId") && typeMatches(q, num(c, "targetType")) && t != null) {
					JsonObject o = c.deepCopy();
					o.addProperty("targetName", targetName(t));
					o.add("smallImgUrl", t.has("smallImgUrl") ? t.get("smallImgUrl") : t.get("bigImgUrl"));
					o.add("bigImgUrl", t.get("bigImgUrl"));
					rows.add(0, o);
				}
			}
			return page(rows, q);
		}
		case "queryMyReviews.json": {
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonObject r : db.get("reviews")) {
				if (num(r, "reviewUserId") == num(q, "userId") && typeMatches(q, num(r, "reviewType"))) {
					rows.add(0, review(r));
				}
			}
			return page(rows, q);
		}
		case "queryMyShow.json": {
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonObject s : db.get("shows")) {
				if (num(s, "userId") == num(q, "userId")) {
					rows.add(s);
				}
			}
			JsonObject o = code("succ");
			o.add("data", page(shows(rows), q));
			return o;
		}
		case "delMyShwoById.do":
			return code(db.get("shows").remove(find("shows", id)) ? "succ" : "error");
		default:
			if (host.startsWith("update.") && version.get("file").getAsString().endsWith("/" + name)) {
				return ("stand-in update package " + version.get("latest").getAsString()).getBytes(StandardCharsets.UTF_8);
			}
			return null;
		}
	}

	// ---- store helpers ----

	private JsonObject find(String table, int id) {
		if (table != null) {
			for (JsonObject o : db.get(table)) {
				if (num(o, "id") == id) {
					return o;
				}
			}
		}
		return null;
	}

	private JsonObject byAccount(String account) {
		for (JsonObject u : db.get("users")) {
			if (!account.isEmpty() && account.equals(str(u, "userAccount"))) {
				return u;
			}
		}
		return null;
	}

	/** The temp user (QQ or WeChat sign-in) with the sent openId and type, or null. */
	private JsonObject temp(Map<String, String> q) {
		String openId = p(q, "openId");
		for (JsonObject u : db.get("users")) {
			if (!openId.isEmpty() && openId.equals(str(u, "openId")) && p(q, "type").equals(str(u, "type"))) {
				return u;
			}
		}
		return null;
	}

	private JsonObject newUser() {
		JsonObject u = new JsonObject();
		int id = ++seq;
		u.addProperty("id", id);
		u.addProperty("userLevel", 1);
		u.addProperty("userScore", 0);
		u.addProperty("smallImgUrl", "/img/u" + id + ".png");
		u.addProperty("creationDate", now());
		db.get("users").add(u);
		return u;
	}

	/** A new session for the user: the user's fields with a fresh token. */
	private JsonObject login(JsonObject u) {
		String token = UUID.randomUUID().toString();
		tokens.put(token, num(u, "id"));
		JsonObject o = userOut(u);
		o.addProperty("token", token);
		return o;
	}

	private JsonObject userOut(JsonObject u) {
		JsonObject o = u.deepCopy();
		o.remove("password");
		o.addProperty("resCode", "succ");
		return o;
	}

	/** Praise once per user and target: succ, 10001 when given before, error for an unknown one. */
	private String praise(int type, int target, JsonObject user) {
		JsonObject t = find(reviewKind(type), target);
		if (t == null || user == null) {
			return "error";
		}
		if (!praises.add(type + ":" + target + ":" + num(user, "id"))) {
			return "10001";
		}
		String count = type == 0 ? "arNiceNum" : "userShowPraiseNum";
		t.addProperty(count, num(t, count) + 1);
		return "succ";
	}

	private JsonObject collect(int userId, int target, int type) {
		for (JsonObject c : db.get("collects")) {
			if (num(c, "userId") == userId && num(c, "targetId") == target && num(c, "targetType") == type) {
				return c;
			}
		}
		return null;
	}

	/** Review types: 0 AR item, 1 show. */
	private static String reviewKind(int type) {
		return type == 0 ? "ar" : type == 1 ? "shows" : null;
	}

	/** Favourite types: 0 AR item, 1 goods, 2 brand, 3 show. */
	private static String collectKind(int type) {
		return type >= 0 && type < 4 ? new String[] { "ar", "goods", "brands", "shows" }[type] : null;
	}

	private static String targetName(JsonObject t) {
		for (String k : new String[] { "arName", "name", "brandName", "userShowDesc" }) {
			if (t.has(k)) {
				return t.get(k).getAsString();
			}
		}
		return "";
	}

	/** An empty or negative targetType asks for every type. */
	private static boolean typeMatches(Map<String, String> q, int type) {
		return p(q, "targetType").isEmpty() || num(q, "targetType") < 0 || num(q, "targetType") == type;
	}

	private JsonObject goods(JsonObject g) {
		JsonObject o = g.deepCopy();
		JsonObject b = find("brands", num(g, "brandId")), s = find("shops", num(g, "shopId"));
		o.addProperty("brandName", b == null ? "" : str(b, "brandName"));
		o.addProperty("shopName", s == null ? "" : str(s, "name"));
		o.addProperty("shopUrl", b == null ? "" : str(b, "shopUrl"));
		return o;
	}

	private List<JsonObject> shows(List<JsonObject> rows) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject s : rows) {
			out.add(show(s));
		}
		return out;
	}

	/** A show with its author's current name and picture. */
	private JsonObject show(JsonObject s) {
		JsonObject o = s.deepCopy();
		JsonObject u = find("users", num(s, "userId"));
		o.addProperty("userName", u == null ? "" : str(u, "userName"));
		o.addProperty("userLogo", u == null ? "" : str(u, "smallImgUrl"));
		return o;
	}

	/** A review with its author's current name and picture and its target's name. */
	private JsonObject review(JsonObject r) {
		JsonObject o = r.deepCopy();
		JsonObject u = find("users", num(r, "reviewUserId"));
		JsonObject t = find(reviewKind(num(r, "reviewType")), num(r, "targetId"));
		o.addProperty("arId", num(r, "targetId"));
		o.addProperty("userName", u == null ? "" : str(u, "userName"));
		o.addProperty("userLogo", u == null ? "" : str(u, "smallImgUrl"));
		o.addProperty("reviewTargetName", t == null ? "" : targetName(t));
		return o;
	}

	/** One page of rows: page (from 1) and rows (page size; all when absent). */
	private static JsonObject page(List<JsonObject> all, Map<String, String> q) {
		int size = num(q, "rows") > 0 ? num(q, "rows") : Math.max(all.size(), 1);
		int page = Math.max(num(q, "page"), 1);
		JsonArray rows = new JsonArray();
		for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
			rows.add(all.get(i));
		}
		JsonObject o = new JsonObject();
		o.addProperty("total", all.size());
		o.addProperty("currPage", page);
		o.addProperty("totalPage", (all.size() + size - 1) / size);
		o.add("rows", rows);
		return o;
	}

	// ---- small helpers ----

	private static JsonObject code(String resCode) {
		JsonObject o = new JsonObject();
		o.addProperty("resCode", resCode);
		return o;
	}

	private static JsonObject orError(JsonObject o) {
		return o == null ? code("error") : o;
	}

	private static JsonObject wxError(int errcode, String errmsg) {
		JsonObject o = new JsonObject();
		o.addProperty("errcode", errcode);
		o.addProperty("errmsg", errmsg);
		return o;
	}

	private static String html(String title, String text) {
		return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
				+ "</h1><p>" + text + "</p></body></html>";
	}

	private static boolean isMobile(String s) {
		return s.matches("1\\d{10}");
	}

	/** The parameter's value, or "". */
	private static String p(Map<String, String> q, String key) {
		return q.containsKey(key) ? q.get(key) : "";
	}

	private static int num(Map<String, String> q, String key) {
		try {
			return Integer.parseInt(p(q, key).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static int num(JsonObject o, String key) {
		try {
			return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static String str(JsonObject o, String key) {
		return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
	}

	/** Text the app URL-encodes itself before sending (comments, addresses, keywords). */
	private static String dec(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	/** Adds the pairs of a query string or x-www-form-urlencoded body. */
	private static void parse(String s, Map<String, String> q) throws Exception {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String pair : s.split("&")) {
			int i = pair.indexOf('=');
			if (i > 0) {
				q.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
			}
		}
	}

	/** Compares dotted versions part by part as numbers; text that is not a number counts as 0. */
	private static int compare(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int c = Integer.compare(part(x, i), part(y, i));
			if (c != 0) {
				return c;
			}
		}
		return 0;
	}

	private static int part(String[] parts, int i) {
		try {
			return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private static String sha1(String s) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (byte b : MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8))) {
			sb.append(String.format("%02x", b));
		}
		return sb.toString();
	}
}
