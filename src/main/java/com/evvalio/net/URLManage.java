/*
 * Wraps each shop server endpoint in a static method that packs its arguments into form fields and
 * starts an asynchronous request, so every method returns before the server answers and results
 * arrive only through the supplied handler or callback. Most methods use the shared, statically
 * configured AsyncHttpClient, either through get for GET requests or by posting on it directly.
 * recommendReq, brandGoodsReq and takePicShowReq build their own short-lived client with tighter
 * limits. downLoadFunDetail and brandReq instead use xUtils HttpUtils and adapt its callback to
 * DDTextCallBack, so their callers get the raw body text rather than parsed JSON.
 */
package com.evvalio.net;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * 网络请求管理
 */
public class URLManage {

	/**
	 * 获取运营推荐新品列表
	 * 
	 * @param userId
	 * @param page
	 *            第几页
	 * @param rows
	 *            每页显示多少行
	 */
	public static void recommendReq(int page, int rows, String userId,
			JsonHttpResponseHandler res) {

		// A fresh client is built on every call, so the shared client's 10 s and 5-retry settings
		// do not apply here.
		AsyncHttpClient client = new AsyncHttpClient();
		// Allows up to 3 retries, with 5 * 1000 as the library's retry timeout value; setTimeout
		// on the next line sets a 5000 ms request timeout.
		client.setMaxRetriesAndTimeout(3, 5 * 1000);
		client.setTimeout(5 * 1000);
		RequestParams params = new RequestParams();
		// Concatenating with "" turns each int into its decimal text, so page 2 and rows 20 go out
		// as page=2 and rows=20.
		params.put("page", page + "");
		params.put("rows", rows + "");
		params.put("userId", userId);
		// The fields are posted as a form body, not appended to the address, and res receives the
		// JSON reply asynchronously.
		client.post(RECOMMEND_URL, params, res);
	}

	public static void httpUtilReq(JsonHttpResponseHandler res) {
		RequestParams params = new RequestParams();
		params.put("page", "1");
		params.put("rows", "10");
	}

	/**
	 * 获取运营推荐新品详情
	 * 
	 * @param id
	 *            - 新品推荐的唯一ID
	 * @param userId
	 *            - 用户ID
	 */
	public static void recommendDetailReq(String id, String userId,
			JsonHttpResponseHandler res) {
		// The id is already a String and is passed unchanged; the request is a GET on the shared
		// client through get.
		RequestParams params = new RequestParams();
		params.put("id", id);
		params.put("userId", userId);
		get(RECOMMEND_DETAIL_URL, params, res);
	}

	/**
	 * 获取运营推荐新品评论列表
	 * 
	 * @param id
	 *            - 新品ID
	 * @param reviewType
	 *            - 评论的类型
	 * @param userId
	 *            - 用户ID
	 */
	public static void recommendCommentlReq(int id, int reviewType,
			String userId, JsonHttpResponseHandler res) {
		// Page and rows are fixed at 1 and 10 whatever the caller wants, so only the first page of
		// at most 10 comments is requested.
		RequestParams params = new RequestParams();
		params.put("id", id + "");
		params.put("reviewType", reviewType + "");
		params.put("page", "1");
		params.put("rows", "10");
		params.put("userId", userId);
		get(RECOMMEND_COMMENT_URL, params, res);
	}

	/**
	 * 下载晒出我范的文字描述的详情
	 * 
	 * @param id
	 *            - 晒出我范ID
	 */
	public static void downLoadFunDetail(int id, final DDTextCallBack callback) {
		// The class is written out in full because the imported simple name RequestParams already
		// refers to the loopj class used by the other methods.
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("id", id + "");
		HttpUtils http = new HttpUtils();
		// This posts to FUN_DETAIL_URL, the same address funDetailReq fetches by GET, but here the
		// reply is passed on as unparsed text.
		http.send(HttpRequest.HttpMethod.POST, FUN_DETAIL_URL, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException err, String msg) {
						// The HttpException is dropped and the code is always 0, so callers can
						// tell failures apart only by msg.
						callback.onError(0, msg);
					}

					@Override
					public void onSuccess(ResponseInfo<String> resmsg) {
						// resmsg.result is the response body as a String, handed on without any
						// parsing.
						callback.onSuccess(resmsg.result);
					}
				});
	}

	/**
	 * 保存新品评论
	 * 
	 * @param id
	 *            - 新品ID
	 * @param reviewUserId
	 *            - 评论用户ID
	 * @param reviewType
	 *            - 评论的类型
	 */
	public static void recommendWriteCommentlReq(int id, int reviewUserId,
			int reviewType, String reviewContent, String clientEquipment,
			String reviewAddress, JsonHttpResponseHandler res) {
		RequestParams params = new RequestParams();
		// The item id travels under the field name arId, not id.
		params.put("arId", id + "");
		params.put("reviewUserId", reviewUserId + "");
		params.put("reviewType", reviewType + "");
		params.put("reviewContent", reviewContent);
		params.put("clientEquipment", clientEquipment);
		// Uses SAVEREVIEW_URL, the same address as recommendSaveReviewReq. The two calls differ
		// only in the fields they send: this one carries the review text, device and address.
		params.put("reviewAddress", reviewAddress);
		get(SAVEREVIEW_URL, params, res);
	}

	/**
	 * 新品保存（新品的点赞动作）
	 * 
	 * @param id
	 *            - 新品ID
	 * @param reviewUserId
	 *            - 评论用户ID
	 * @param reviewType
	 *            - 评论的类型
	 * @param isPointPraise
	 *            - 是否是点赞的提交动作
	 */
	public static void recommendSaveReviewReq(int id, int reviewUserId,
			int reviewType, String isPointPraise, JsonHttpResponseHandler res) {
		// Posts the same review fields as a written comment, minus the text, device and address,
		// and adds the isPointPraise flag.
		RequestParams params = new RequestParams();
		params.put("arId", id + "");
		params.put("reviewType", reviewType + "");
		params.put("reviewUserId", reviewUserId + "");
		// isPointPraise is sent exactly as the caller gives it; any conversion to a flag happens
		// on the server.
		params.put("isPointPraise", isPointPraise);
		get(SAVEREVIEW_URL, params, res);
	}

	/**
	 * 点赞
	 * 
	 * @param id
	 *            - 点赞对象ID
	 * @param reviewUserId
	 *            - 点赞用户ID
	 * @param reviewType
	 *            - 点赞对象的类型
	 */
	public static void addPraiseReq(int id, int reviewUserId, int reviewType,
			JsonHttpResponseHandler res) {
		RequestParams params = new RequestParams();
		// The argument names are remapped: id goes out as targetId and reviewUserId as userId.
		params.put("targetId", id + "");
		params.put("userId", reviewUserId + "");
		params.put("reviewType", reviewType + "");
		get(ADDPRAISE_URL, params, res);
	}

	/**
	 * 获取品牌列表
	 * 
	 * @param page
	 *            - 第几页
	 * @param rows
	 *            - 每页显示多少行
	 */
	public static void brandReq(int page, int rows, final DDTextCallBack callBack) {
		// Follows the same xUtils path as downLoadFunDetail: a POST whose body text or error
		// message is forwarded to the DDTextCallBack.
		HttpUtils http = new HttpUtils();
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("page", page + "");
		params.addBodyParameter("rows", rows + "");
		http.send(HttpRequest.HttpMethod.POST, BRAND_URL, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException err, String msg) {
						// As in downLoadFunDetail, the error code is always 0 and only the message
						// is kept.
						callBack.onError(0, msg);
					}

					@Override
					public void onSuccess(ResponseInfo<String> resInfo) {
						callBack.onSuccess(resInfo.result);
					}
				});

	}

	/**
	 * 品牌分类查询
	 * 
	 */
	public static void brandCategoryReq(JsonHttpResponseHandler res) {
		// BRAND_CATEGORY_URL holds the same address as BRAND_URL. This call therefore asks for the
		// brand list with page 1 and 30 rows fixed, fetched by GET with a JSON handler instead of
		// xUtils text.
		RequestParams params = new RequestParams();
		params.put("page", "1");
		params.put("rows", "30");
		get(BRAND_CATEGORY_URL, params, res);
	}

	/**
	 * 分类查询
	 * 
	 */
	public static void lookupReq(JsonHttpResponseHandler res) {
		RequestParams params = new RequestParams();
		// The lookup code is always CATEGORY and the page size is fixed at 30, so the method takes
		// no query arguments.
		params.put("lookupCode", "CATEGORY");
		params.put("page", "1");
		params.put("rows", "30");
		get(LOOKUP_URL, params, res);
	}

	/**
	 * 商品查询
	 * 
	 * @param page
	 *            - 第几页
	 * @param rows
	 *            - 每页显示多少行
	 * @param keywords
	 *            - 关键字
	 * @param brandId
	 *            - 品牌Id
	 * @param category
	 *            - 分类
	 */
	public static void brandGoodsReq(int page, int rows, String keywords,
			String brandId, String category, JsonHttpResponseHandler res) {
		// Builds its own client with the same 5000 ms timeout and 3 retries as recommendReq.
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(5 * 1000);
		client.setMaxRetriesAndTimeout(3, 5 * 1000);
		RequestParams params = new RequestParams();
		// keywords, brandId and category are passed through as given, and the request is a POST on
		// this private client.
		params.put("keywords", keywords);
		params.put("brandId", brandId);
		params.put("category", category);
		params.put("page", page + "");
		params.put("rows", rows + "");
		client.post(BRAND_GOODS_URL, params, res);
	}

	/**
	 * 晒出我范查询
	 * 
	 * @param page
	 *            - 第几页
	 * @param rows
	 *            - 每页显示多少行
	 */
	public static void takePicShowReq(int page, int rows,
			JsonHttpResponseHandler res) {
		// Like recommendReq, this uses a throwaway client with a 5000 ms timeout and 3 retries,
		// and posts page and rows as decimal text.
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(5 * 1000);
		client.setMaxRetriesAndTimeout(3, 5 * 1000);
		RequestParams params = new RequestParams();
		params.put("page", page + "");
		params.put("rows", rows + "");
		client.post(TAKE_PIC_SHOW_URL, params, res);
	}

	/**
	 * 查询晒出我范的详情
	 * 
	 * @param id
	 *            - 晒出我范id
	 */
	public static void funDetailReq(String id, JsonHttpResponseHandler res) {
		// The id is a String here, whereas downLoadFunDetail takes an int for the same address.
		RequestParams params = new RequestParams();
		params.put("id", id);
		get(FUN_DETAIL_URL, params, res);
	}

	/**
	 * 用户登录
	 * 
	 * @param userAccount
	 * @param password
	 */
	public static void loginReq(String userAccount, String password,
			JsonHttpResponseHandler res) {
		// Login posts directly on the shared client rather than through get, so its address is not
		// printed.
		RequestParams params = new RequestParams();
		params.put("userAccount", userAccount);
		params.put("password", password);
		// The account and password travel as POST form fields to the LOGIN_URL address.
		client.post(LOGIN_URL, params, res);
	}

	/**
	 * 获取用户信息
	 * 
	 * @param userId
	 *            - 用户ID
	 */
	public static void userInfoReq(int userId, JsonHttpResponseHandler res) {
		// The int userId is sent under the field name id.
		RequestParams params = new RequestParams();
		params.put("id", userId + "");
		get(USERINFO_URL, params, res);
	}

	/**
	 * 修改用户信息
	 * 
	 * @param userId
	 * @param userName
	 * @param userMobile
	 */
	public static void modifyUserInfoReq(int userId, String userName,
			String userMobile, JsonHttpResponseHandler res) {
		// The user id again goes out as id, alongside the new name and mobile number, by GET
		// through get.
		RequestParams params = new RequestParams();
		params.put("id", userId + "");
		params.put("userName", userName);
		params.put("userMobile", userMobile);
		get(MODIFY_USERINFO_URL, params, res);
	}

	/**
	 * 第三方登录后，绑定手机和密码
	 * 
	 * @param openId
	 * @param type
	 * @param userAccount
	 * @param password
	 */
	public static void bindPhonePwd(String openId, String type,
			String userAccount, String password, JsonHttpResponseHandler res) {
		// Binding is posted directly on the shared client, bypassing get, so no address is
		// printed.
		RequestParams params = new RequestParams();
		params.put("openId", openId);
		params.put("type", type);
		params.put("userAccount", userAccount);
		params.put("password", password);
		client.post(BIND_PHONE_PWD_URL, params, res);
	}

	/**
	 * 修改用户密码
	 * 
	 * @param userId
	 * @param oldPassword
	 * @param newPassword
	 */
	public static void modifyUserPwdReq(int userId, String oldPassword,
			String newPassword, JsonHttpResponseHandler res) {
		// The password change is posted directly on the shared client, with the user id under id
		// and both passwords as form fields.
		RequestParams params = new RequestParams();
		params.put("id", userId + "");
		params.put("oldPassword", oldPassword);
		params.put("newPassword", newPassword);
		client.post(MODIFY_PWD_URL, params, res);
	}

	/**
	 * 用户忘记密码，找回密码
	 * 
	 * @param userAccount
	 * @param password
	 */
	public static void forgetPwdReq(String userAccount, String password,
			JsonHttpResponseHandler res) {
		// The account and new password are posted directly on the shared client, the same way as
		// loginReq but to FORGET_PWD_URL.
		RequestParams params = new RequestParams();
		params.put("userAccount", userAccount);
		params.put("password", password);
		client.post(FORGET_PWD_URL, params, res);
	}

	/**
	 * 用户退出
	 * 
	 * @param token
	 */
	public static void logoutReq(String token, JsonHttpResponseHandler res) {
		// The token is sent as a GET parameter through get.
		RequestParams params = new RequestParams();
		params.put("token", token);
		get(LOGOUT_URL, params, res);
	}

	/**
	 * 用户反馈意见和问题。
	 * 
	 * @param userId
	 *            用户id
	 * @param returnType
	 *            反馈类型
	 * @param returnContent
	 *            反馈内容
	 */
	public static void userFeedBackReq(int userId, int returnType,
			String returnContent, JsonHttpResponseHandler res) {
		// Both ints go out as decimal text, and the content string is passed unchanged.
		RequestParams params = new RequestParams();
		params.put("userId", userId + "");
		params.put("returnType", returnType + "");
		params.put("returnContent", returnContent);
		get(USER_FEEDBACK_URL, params, res);
	}

	/****************************************************
	 * 发送手机号码是否已注册请求
	 * 
	 * @param mobileNo
	 *            -手机号
	 */
	public static void sendMobileRegistedReq(String mobileNo,
			JsonHttpResponseHandler res) {
		// A single mobileNo field is sent by GET; the answer comes back through res as JSON.
		RequestParams params = new RequestParams();
		params.put("mobileNo", mobileNo);
		get(MOBILE_REGISTERED_URL, params, res);
	}

	/**
	 * 发送短信
	 * 
	 * @param mobileNo
	 *            - 手机号
	 * @param type
	 *            - 短信类型
	 */
	public static void sendSMSReq(String mobileNo, String type,
			JsonHttpResponseHandler res) {
		// The SMS type is forwarded as given; the caller picks its value.
		RequestParams params = new RequestParams();
		params.put("mobileNo", mobileNo);
		params.put("type", type);
		get(SEND_SMS_URL, params, res);
	}

	/**
	 * 注册用户
	 * 
	 * @param userAccount
	 *            - 用户账号（手机号）
	 * @param password
	 *            - 密码
	 * @param clientEquipment
	 *            - 客户端设备
	 */
	public static void sendRegisterReq(String userAccount, String password,
			String clientEquipment, JsonHttpResponseHandler res) {
		// Registration is posted directly on the shared client, bypassing get, with the device
		// string as a third field.
		RequestParams params = new RequestParams();
		params.put("userAccount", userAccount);
		params.put("password", password);
		params.put("clientEquipment", clientEquipment);
		client.post(REGISTER_URL, params, res);
	}

	/**
	 * 查询最新的APK 版本信息
	 * 
	 * @param appKey
	 *            appKey
	 * @param version
	 *            版本
	 */
	public static void updateVersionReq(String appKey, String version,
			JsonHttpResponseHandler res) {
		// Goes through versionPost, the only caller of that helper, and targets UPDATE_VERSION_URL
		// on a different host from the other endpoints.
		RequestParams params = new RequestParams();
		params.put("appKey", appKey);
		params.put("version", version);
		versionPost(UPDATE_VERSION_URL, params, res);
	}

	/**
	 * 删除收藏
	 * 
	 * @param userId
	 *            - 用户ID
	 * @param targetId
	 *            - 要删除的对象ID
	 * @param targetType
	 *            - 对象的类型
	 */
	public static void delFavoriteReq(int userId, int targetId, int targetType,
			JsonHttpResponseHandler res) {
		// The delete, save and is-saved requests send the same three fields and differ only in the
		// address.
		RequestParams params = new RequestParams();
		params.put("userId", userId + "");
		params.put("targetId", targetId + "");
		params.put("targetType", targetType + "");
		get(DEL_FAVORITE_URL, params, res);
	}

	/**
	 * 保存 商品or（品牌）的收藏
	 * 
	 * @param userId
	 *            - 用户ID
	 * @param targetId
	 *            - 要保存的对象ID
	 * @param targetType
	 *            - 对象的类型
	 */
	public static void saveFavoriteReq(int userId, int targetId,
			int targetType, JsonHttpResponseHandler res) {
		// The fields are identical to delFavoriteReq's; the target is told apart on the server by
		// SAVE_FAVORITE_URL.
		RequestParams params = new RequestParams();
		params.put("userId", userId + "");
		params.put("targetId", targetId + "");
		params.put("targetType", targetType + "");
		get(SAVE_FAVORITE_URL, params, res);
	}

	/**
	 * 判断是否被收藏
	 * 
	 * @param userId
	 *            - 用户ID
	 * @param targetId
	 *            - 要判断的对象ID
	 * @param targetType
	 *            - 对象的类型
	 */
	public static void isSaveFavoriteReq(int userId, int targetId,
			int targetType, JsonHttpResponseHandler res) {
		// The fields are identical to the save and delete calls, and the is-saved answer arrives
		// in res.
		RequestParams params = new RequestParams();
		params.put("userId", userId + "");
		params.put("targetId", targetId + "");
		params.put("targetType", targetType + "");
		get(ISSAVE_FAVORITE_URL, params, res);
	}

	/**
	 * 查询我的动态
	 * 
	 * @param userId
	 *            - 用户ID
	 */
	public static void myDynamicsReq(String userId, JsonHttpResponseHandler res) {
		// userId is a String here and is passed unchanged, unlike userInfoReq, which takes an int.
		RequestParams params = new RequestParams();
		params.put("userId", userId);
		get(MY_DYNAMIC_URL, params, res);
	}

	/**
	 * 删除我的动态
	 * 
	 * @param id
	 *            - 动态ID
	 */
	public static void delMyDynamicsReq(int id, JsonHttpResponseHandler res) {
		// The int dynamic id is sent as decimal text under id.
		RequestParams params = new RequestParams();
		params.put("id", id + "");
		get(DEL_MYDYNAMIC_URL, params, res);
	}

	/**
	 * 查询我的评论
	 * 
	 * @param userId
	 *            - 用户ID
	 * @param targetType
	 *            - 对象的类型
	 */
	public static void myCommentReq(String userId, int targetType,
			JsonHttpResponseHandler res) {
		// myCommentReq and myFavoriteReq send the same userId and targetType pair; only the
		// address differs.
		RequestParams params = new RequestParams();
		params.put("userId", userId);
		params.put("targetType", targetType + "");
		get(MY_COMMENT_URL, params, res);
	}

	/**
	 * 查询我的收藏
	 * 
	 * @param userId
	 *            - 用户ID
	 * @param targetType
	 *            - 对象的类型
	 */
	public static void myFavoriteReq(String userId, int targetType,
			JsonHttpResponseHandler res) {
		// The fields and conversion are the same as in myCommentReq, sent to MY_FAVORITE_URL.
		RequestParams params = new RequestParams();
		params.put("userId", userId);
		params.put("targetType", targetType + "");
		get(MY_FAVORITE_URL, params, res);
	}

	/**
	 * 用户玩游戏，增加游戏次数
	 * 
	 * @param arId
	 *            - AR ID
	 * @param userId
	 *            - 用户ID
	 */
	public static void playGame(int arId, String userId,
			JsonHttpResponseHandler res) {
		// The AR id goes out under the field name id, not arId.
		RequestParams params = new RequestParams();
		params.put("id", arId + "");
		params.put("userId", userId);
		get(PLAYGAME_URL, params, res);
	}

	/**
	 * 网络请求公共方法
	 * 
	 * @param urlString
	 * @param params
	 * @param res
	 */
	private static void get(String urlString, RequestParams params,
			JsonHttpResponseHandler res) {
		// parameters may hold passwords, so only the address is printed
		System.out.println(urlString);
		// A GET on the shared client, which appends the parameters to the address as a query
		// string.
		client.get(urlString, params, res);
	}

	/**
	 * 判断版本更新网络请求公共方法
	 * 
	 * @param urlString
	 * @param params
	 * @param res
	 */
	private static void versionPost(String urlString, RequestParams params,
			JsonHttpResponseHandler res) {
		// Prints the address and the parameters joined by "?", in query-string form, even though
		// the request below posts them as a body.
		System.out.println(urlString + "?" + params.toString());
		// The request is posted on the shared client, so it uses the timeout and retry settings
		// from the static block.
		client.post(urlString, params, res);
	}

	/**
	 * A single client is created when the class is initialised and is shared by get, versionPost
	 * and every direct client.post call, so all of those requests use the settings below.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient();

	static {
		// Sets a 10000 ms request timeout for every request made through the shared client.
		client.setTimeout(10 * 1000);
		// Allows up to 5 retries, with 30 * 1000 as the library's retry timeout value; these are
		// looser limits than the throwaway clients' 3 retries and 5 * 1000.
		client.setMaxRetriesAndTimeout(5, 30 * 1000);

	}

	// ---------------------------版本升级接口----------------
	public static final String UPDATE_VERSION_URL = "http://update.service.example/api/queryNewVersion";

	// ---------------------------首页接口----------------

	// 查询推荐新品列表接口
	public static final String RECOMMEND_URL = "http://app.shop.example/shop/app/ar/queryAR.json";

	// 查询推荐新品详情接口
	public static final String RECOMMEND_DETAIL_URL = "http://app.shop.example/shop/app/ar/queryArDetailByID.json";

	// 查询推荐新品对应的评论列表接口
	public static final String RECOMMEND_COMMENT_URL = "http://app.shop.example/shop/app/review/queryReviewById.json";

	// 晒出我范详情
	public static final String FUN_DETAIL_URL = "http://app.shop.example/shop/app/userShow/queryShowdetailById.json";

	// 评论新品接口
	public static final String RECOMMEND_WRITE_COMMENT_URL = "http://app.shop.example/shop/app/review/saveReview.do";

	// 点赞接口
	public static final String ADDPRAISE_URL = "http://app.shop.example/shop/app/review/addPraise.do";

	// 运营推荐新品评论接口
	public static final String SAVEREVIEW_URL = "http://app.shop.example/shop/app/review/saveReview.do";

	// ---------------------------品牌说接口----------------

	// 品牌说查询接口
	public static final String BRAND_URL = "http://app.shop.example/shop/app/brand/queryBrand.json";

	// 品牌分类查询接口
	public static final String BRAND_CATEGORY_URL = "http://app.shop.example/shop/app/brand/queryBrand.json";

	// 查询分类接口
	public static final String LOOKUP_URL = "http://app.shop.example/shop/app/lookupValue/queryLookupValue.do";

	// 商品查询接口
	public static final String BRAND_GOODS_URL = "http://app.shop.example/shop/app/goods/queryGoods.json";

	// ---------------------------晒出我范接口----------------

	// 晒出我范查询接口
	public static final String TAKE_PIC_SHOW_URL = "http://app.shop.example/shop/app/userShow/queryShow.json";

	// ---------------------------我的接口----------------
	// 用户注册接口
	public static final String REGISTER_URL = "https://app.shop.example/shop/app/shopuser/registeredUser.do";

	// 发送短信接口
	public static final String SEND_SMS_URL = "http://app.shop.example/shop/app/shopuser/sendSMS.do";

	// 发送手机号码是否已注册请求接口
	public static final String MOBILE_REGISTERED_URL = "http://app.shop.example/shop/app/shopuser/checkUserAccount.do";

	// 反馈意见
	public static final String USER_FEEDBACK_URL = "http://app.shop.example/shop/app/userFeedBack/saveFeedBack.do";

	// 用户登录
	public static final String LOGIN_URL = "https://app.shop.example/shop/app/shopuser/loginAPP.json";

	// 用户退出接口
	public static final String LOGOUT_URL = "http://app.shop.example/shop/app/shopuser/loginOut.json";

	// 找回密码
	public static final String FORGET_PWD_URL = "https://app.shop.example/shop/app/shopuser/findPassword.do";

	// 修改密码
	public static final String MODIFY_PWD_URL = "https://app.shop.example/shop/app/shopuser/editPassword.do";

	// 第三方登录后 绑定手机和密码
	public static final String BIND_PHONE_PWD_URL = "https://app.shop.example/shop/app/shopuser/bindUser.json";

	// 获取用户信息
	public static final String USERINFO_URL = "http://app.shop.example/shop/app/shopuser/getUserById.do";

	// 修改用户信息
	public static final String MODIFY_USERINFO_URL = "http://app.shop.example/shop/app/shopuser/editUser.do";

	// 保存收藏接口
	public static final String SAVE_FAVORITE_URL = "http://app.shop.example/shop/app/collect/saveCollect.do";

	// 删除收藏接口
	public static final String DEL_FAVORITE_URL = "http://app.shop.example/shop/app/collect/delCollect.do";

	// 判断是否被收藏接口
	public static final String ISSAVE_FAVORITE_URL = "http://app.shop.example/shop/app/collect/isCollect.do";

	// 查询我的动态接口
	public static final String MY_DYNAMIC_URL = "http://app.shop.example/shop/app/userShow/queryMyShow.json";

	// 删除我的动态接口
	public static final String DEL_MYDYNAMIC_URL = "http://app.shop.example/shop/app/userShow/delMyShwoById.do";

	// 查询我的收藏接口
	public static final String MY_FAVORITE_URL = "http://app.shop.example/shop/app/collect/queryCollect.json";

	// 查询我的评论接口
	public static final String MY_COMMENT_URL = "http://app.shop.example/shop/app/review/queryMyReviews.json";

	// 用户玩游戏
	public static final String PLAYGAME_URL = "http://app.shop.example/shop/app/ar/palyGame.do";

}
