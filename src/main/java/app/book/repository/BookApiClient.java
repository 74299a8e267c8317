/*
 * Wraps the BookApi Retrofit service in a lazily created, process-wide singleton that turns Java
 * arguments and bean getters into JSON request bodies. Most methods follow one path: put fields
 * into a HashMap, serialise it with either org.json's JSONObject or JsonUtils.toJson, log the
 * string through DebugLog, wrap it with buildJsonBody and pass it to the BookApi method of the
 * same purpose. Each of those methods returns that method's Single unchanged. Methods without
 * parameters, and a few that take a single plain value, go straight to BookApi with no JSON body
 * built here. The only shared state is the singleton and the Retrofit instance it takes from
 * RetrofitClient, and the private constructor means every caller goes through getInstance.
 */
package app.book.repository;

import com.soltavan.rosymance.model.bean.ActivityReaderBubbleInfoVo;
import com.soltavan.rosymance.model.bean.AppVersionManageVo;
import com.soltavan.rosymance.model.bean.BookChapterPreviewBean;
import com.soltavan.rosymance.model.bean.BookModel;
import com.soltavan.rosymance.model.bean.BookMorePublishBean;
import com.soltavan.rosymance.model.bean.BookPageChapters;
import com.soltavan.rosymance.model.bean.BookRecordModel;
import com.soltavan.rosymance.model.bean.BookStoreItemModel;
import com.soltavan.rosymance.model.bean.BookStoreModel;
import com.soltavan.rosymance.model.bean.CheckInDataBean;
import com.soltavan.rosymance.model.bean.CheckInResult;
import com.soltavan.rosymance.model.bean.CollectActivityCoinsVo;
import com.soltavan.rosymance.model.bean.CountEventRequestBean;
import com.soltavan.rosymance.model.bean.CountReadRequestBean;
import com.soltavan.rosymance.model.bean.DailyTaskClaimResult;
import com.soltavan.rosymance.model.bean.DailyTaskData;
import com.soltavan.rosymance.model.bean.DrawerExposureRecordCountVo;
import com.soltavan.rosymance.model.bean.DrawerProducts;
import com.soltavan.rosymance.model.bean.GoodsBean;
import com.soltavan.rosymance.model.bean.PayCanceledCountVo;
import com.soltavan.rosymance.model.bean.PaymentCallbackReportBean;
import com.soltavan.rosymance.model.bean.PointPreviewBean;
import com.soltavan.rosymance.model.bean.PreOrderBean;
import com.soltavan.rosymance.model.bean.PublishInfoBean;
import com.soltavan.rosymance.model.bean.ReadTopupRetainBean;
import com.soltavan.rosymance.model.bean.RechargeResultBean;
import com.soltavan.rosymance.model.bean.SubsActiveDataBean;
import com.soltavan.rosymance.model.bean.SubsAutoRenewalDataBean;
import com.soltavan.rosymance.model.bean.SubsProductDataBean;
import com.soltavan.rosymance.model.bean.SubsRecordBean;
import com.soltavan.rosymance.model.bean.SubsWithCoinInfoBean;
import com.soltavan.rosymance.model.bean.TaskRuleItem;
import com.soltavan.rosymance.model.bean.UnlockResBean;
import com.soltavan.rosymance.model.bean.UserCoinsBean;
import com.soltavan.rosymance.model.bean.UserCurrentActivityTaskVo;
import com.soltavan.rosymance.model.bean.UserInfoModel;
import com.soltavan.rosymance.model.bean.UserSubsInfoDataBean;
import com.soltavan.rosymance.model.bean.UserTotalAvailableCoinsVo;
import com.soltavan.rosymance.model.remote.ApiResponse;
import com.soltavan.rosymance.model.remote.BookApi;
import com.soltavan.rosymance.utils.AppUtils;
import com.soltavan.rosymance.utils.DebugLog;
import com.soltavan.rosymance.utils.JsonUtils;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Retrofit;

public class BookApiClient {

    /**
     * Lazily assigned by getInstance and null until its first call.
     */
    private static BookApiClient instance;

    /**
     * Taken from RetrofitClient, so this client shares that object's base URL, converters and
     * interceptors instead of configuring its own.
     */
    private final Retrofit retrofit;
    /**
     * Retrofit's generated implementation of the BookApi interface, created once so every call
     * reuses the same service object.
     */
    private final BookApi bookApi;

    /**
     * Private so instances only come from getInstance, and RetrofitClient must be able to supply
     * its Retrofit by the first call.
     */
    private BookApiClient() {
        retrofit = RetrofitClient.getInstance().getRetrofit();
        bookApi = retrofit.create(BookApi.class);
    }

    /**
     * Double-checked creation: the outer null test avoids taking the lock once the instance
     * exists, and the inner test stops two threads that both saw null from building two clients.
     * The monitor is RetrofitClient.class, so any other code locking that class contends with this
     * first call.
     */
    public static BookApiClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new BookApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * Every JSON body in this class is built here, so they all carry the content type
     * application/json. That media type names no charset, so OkHttp encodes the string as UTF-8.
     */
    private RequestBody buildJsonBody(String json) {
        return RequestBody.create(MediaType.parse("application/json"), json);
    }

    /**
     * Copies the five report fields from the bean one-to-one; the map keys are the wire names the
     * server reads, so renaming a key changes the request format.
     */
    public Single<ApiResponse<Object>> paymentCallbackReport(PaymentCallbackReportBean tag) {
        Map<String, Object> map = new HashMap<>();
        map.put("billingResult", tag.getBillingResult());
        map.put("eventType", tag.getEventType());
        map.put("purchases", tag.getPurchases());
        map.put("reportJson", tag.getReportJson());
        map.put("reportTime", tag.getReportTime());
        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        DebugLog.logInfoWithTag("java_bing","paymentCallbackReport:::"+jsonStr);
        return bookApi.paymentCallbackReport(buildJsonBody(jsonStr));
    }

    /**
     * Builds a body with two string keys, for example bookNo B1 and chapterNo C3 give
     * {"bookNo":"B1","chapterNo":"C3"}, though HashMap keeps no key order, so the keys may appear
     * in either order.
     */
    public Single<ApiResponse<List<PointPreviewBean>>> pointPreview(String bookNo,String chapterNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("bookNo", bookNo);
        map.put("chapterNo", chapterNo);
        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        DebugLog.logInfoWithTag("java_bing","pointPreview:::"+jsonStr);
        return bookApi.pointPreview(buildJsonBody(jsonStr));
    }

    /**
     * Sends the same five fields in the same shape as unregisterEventReport; only the BookApi
     * endpoint differs.
     */
    public Single<ApiResponse<Object>> pointReport(CountReadRequestBean tag) {
        Map<String, Object> map = new HashMap<>();
        map.put("bookNo", tag.getBookNo());
        map.put("currentChapterNo", tag.getCurrentChapterNo());
        map.put("eventName", tag.getEventName());
        map.put("preChapterNo", tag.getPreChapterNo());
        map.put("reportTime", tag.getReportTime());
        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        DebugLog.logInfoWithTag("java_bing","pointReport:::"+jsonStr);
        return bookApi.pointReport(buildJsonBody(jsonStr));
    }

    /**
     * The int arguments are turned into strings with +"" before serialising, so businessSource 2
     * and transType 1 travel as "2" and "1" rather than JSON numbers. This body goes through
     * JsonUtils.toJson, not JSONObject.
     */
    public Single<ApiResponse<PreOrderBean>> preGeneratedPayment(String bookNo, int businessSource, String chapterNo, String commodityNo, int transType) {
        Map<String, Object> map = new HashMap<>();
        map.put("bookNo", bookNo);
        map.put("businessSource", businessSource+"");
        map.put("chapterNo", chapterNo);
        map.put("commodityNo", commodityNo);
        map.put("transType", transType+"");
        String jsonStr = JsonUtils.toJson(map);
        DebugLog.logInfoWithTag("java_bing","preGeneratedPayment:::"+jsonStr);
        return bookApi.preGeneratedPayment(buildJsonBody(jsonStr));
    }

    /**
     * Sends one book's reading position taken from the bean; the result comes back typed as the
     * same BookRecordModel.
     */
    public Single<ApiResponse<BookRecordModel>> pushReadRecord(BookRecordModel bean) {
        Map<String, Object> map = new HashMap<>();
        map.put("bookNo", bean.getBookNo());
        map.put("currentChapterNo", bean.getCurrentChapterNo());
        map.put("currentPage", bean.getCurrentPage());
        map.put("currentWord", bean.getCurrentWord());
        map.put("readRate", bean.getReadRate());
        map.put("channel",bean.getChannel());
        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        DebugLog.logInfoWithTag("java_bing","pushReadRecord:::"+jsonStr);
        return bookApi.pushReadRecord(buildJsonBody(jsonStr));
    }

    /**
     * The body holds only the bookNo key.
     */
    public Single<ApiResponse<Object>> pushUpdateStatus(String bookNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("bookNo", bookNo);
        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        DebugLog.logInfoWithTag("java_bing","pushUpdateStatus:::"+jsonStr);
        return bookApi.pushUpdateStatus(buildJsonBody(jsonStr));
    }

    /**
     * Pass-through with no body built here; any request details belong to the BookApi declaration.
     */
    public Single<ApiResponse<ActivityReaderBubbleInfoVo>> readerBubbleInfo() {
        return bookApi.readerBubbleInfo();
    }

    public Single<ApiResponse<List<TaskRuleItem>>> readerUnlockRule() {
        return bookApi.readerUnlockRule();
    }

    /**
     * Reports a store purchase for the order transNo so the server can credit it.
     */
    public Single<ApiResponse<RechargeResultBean>> recharge(int appPayStatus, String applicationName,
                                                            String googleOrderToken,
                                                            String googleProductId, String packageName,
                                                            String transNo, int thirdCode) {
        Map<String, Object> map = new HashMap<>();
        // appPayStatus and thirdCode are sent as strings, so 1 becomes "1"; the other five values
        // pass through as given.
        map.put("appPayStatus", appPayStatus+"");
        map.put("applicationName", applicationName);
        map.put("googleOrderToken", googleOrderToken);
        map.put("googleProductId", googleProductId);
        map.put("packageName", packageName);
        map.put("transNo", transNo);
        map.put("thirdCode", thirdCode+"");
        String jsonStr = JsonUtils.toJson(map);
        // The purchase token stays out of the log
        DebugLog.logInfoWithTag("java_bing","recharge:::"+transNo);
        return bookApi.recharge(buildJsonBody(jsonStr));
    }

    public Single<ApiResponse<UserInfoModel>> getUserInfo() {
        return bookApi.getUserInfo();
    }

    /**
     * Copies the strings into a List<Object>, which JSONObject then writes as a JSON array. For
     * example ["A","B"] becomes {"nos":["A","B"]}, and an empty list sends an empty array. A null
     * list throws NullPointerException in the loop before any request is made.
     */
    public Single<ApiResponse<Object>> removeBookFromLibrary(List<String> nos) {
        List<Object> idList = new ArrayList<>();
        for (String id : nos) {
            idList.add(id);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("nos", idList);
        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        DebugLog.logInfoWithTag("java_bing","removeBookFromLibrary:::"+jsonStr);
        return bookApi.removeBookFromLibrary(buildJsonBody(jsonStr));
    }

    /**
     * startCount and pageSize are put in as ints, so they go out as JSON numbers, unlike the
     * string-converted ints in methods such as preGeneratedPayment.
     */
    public Single<ApiResponse<BookPageChapters>> requestBkChapterListByPage(String bookNo,int startCount,int pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("bookNo", bookNo);
        map.put("startCount", startCount);
        map.put("pageSize", pageSize);
        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        DebugLog.logInfoWithTag("java_bing","requestBkChapterListFirstPage:::"+jsonStr);
        return bookApi.requestBkChapterListByPage(buildJsonBody(jsonStr));
    }

    /**
     * Sends the task number under dailyTaskNo, serialised by JsonUtils.toJson.
     */
    public Single<ApiResponse<DailyTaskClaimResult>> requestDailyTaskBonus(String dailyTaskNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("dailyTaskNo", dailyTaskNo);
        String jsonStr = JsonUtils.toJson(map);
        DebugLog.logInfoWithTag("java_bing","requestDailyTaskBonus:::"+jsonStr);
        return bookApi.requestDailyTaskBonus(buildJsonBody(jsonStr));
    }

    /**
     * The map stays empty, so the body is just an empty JSON object; a body is still built because
     * BookApi.requestSubsActive takes a RequestBody.
     */
    public Single<ApiResponse<SubsActiveDataBean>> requestSubsActive() {
        Map<String, Object> map = new HashMap<>();
        String jsonStr = JsonUtils.toJson(map);
        DebugLog.logInfoWithTag("java_bing","getUserSubsInfo:::"+jsonStr);
        return bookApi.requestSubsActive(buildJsonBody(jsonStr));
    }

    /**
     * Always asks for the first page, with cursor 0 and 10 entries. Unlike requestSubsRecord, it
     * has no parameter for later pages.
     */
    public Single<ApiResponse<SubsAutoRenewalDataBean>> requestSubsManage() {
        Map<String, Object> map = new HashMap<>();
        map.put("cursor", 0);
        map.put("pageSize", 10);
        String jsonStr = JsonUtils.toJson(map);
        DebugLog.logInfoWithTag("java_bing","requestSubsManage:::"+jsonStr);
        return bookApi.requestSubsManage(buildJsonBody(jsonStr));
    }

    /**
     * cursor and pageSize go out as JSON numbers, exactly as the caller passed them.
     */
    public Single<ApiResponse<List<SubsRecordBean>>> requestSubsRecord(int cursor, int pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("cursor", cursor);
        map.put("pageSize", pageSize);
        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        DebugLog.logInfoWithTag("java_bing","bookMorePublish:::"+jsonStr);
        return bookApi.requestSubsRecord(buildJsonBody(jsonStr));
    }

    /**
     * The email is handed to BookApi as a plain value with no JSON body built here.
     */
    public Single<ApiResponse<Object>> sendVerifyEmail(String email) {
        return bookApi.sendVerifyEmail(email);
    }

    /**
     * The int is sent as a string under skipChapterUnlockStatus, so 1 becomes "1".
     */
    public Single<ApiResponse<SubsWithCoinInfoBean>> submitJumpAndUnlockStatus(int skipUnLockStatus) {
        Map<String, Object> map = new HashMap<>();
        map.put("skipChapterUnlockStatus", skipUnLockStatus+"");
        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        DebugLog.logInfoWithTag("java_bing","submitJumpAndUnlockStatus:::"+jsonStr);
        return bookApi.submitJumpAndUnlockStatus(buildJsonBody(jsonStr));
    }

    /**
     * Posts an empty JSON object {}; the response carries the exposure count.
     */
    public Single<ApiResponse<DrawerExposureRecordCountVo>> submitRechargeDrawerExposure() {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        DebugLog.logInfoWithTag("java_bing","submitRechargeDrawerExposure:::"+jsonStr);
        return bookApi.submitRechargeDrawerExposure(buildJsonBody(jsonStr));
    }

    /**
     * Posts an empty JSON object {}; the response carries the cancelled-payment count.
     */
    public Single<ApiResponse<PayCanceledCountVo>> submitUserCancelPayCount() {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        DebugLog.logInfoWithTag("java_bing","submitUserCancelPayCount:::"+jsonStr);
        return bookApi.submitUserCancelPayCount(buildJsonBody(jsonStr));
    }

    public Single<ApiResponse<UserTotalAvailableCoinsVo>> taskAvailableCoins() {
        return bookApi.taskAvailableCoins();
    }

    /**
     * unlockMethod is sent as a string, so 2 becomes "2", while channel and the chapter number
     * pass through unchanged.
     */
    public Single<ApiResponse<UnlockResBean>> unlockChapter(String bookNo, String channel, String currentUnlockChapterNo, int unlockMethod) {
        Map<String, Object> map = new HashMap<>();
        map.put("bookNo", bookNo);
        map.put("channel", channel);
        map.put("currentUnlockChapterNo", currentUnlockChapterNo);
        map.put("unlockMethod", unlockMethod+"");
        String jsonStr = JsonUtils.toJson(map);
        DebugLog.logInfoWithTag("java_bing","unlockChapter:::"+jsonStr);
        return bookApi.unlockChapter(buildJsonBody(jsonStr));
    }

    /**
     * Same five fields and key names as pointReport, sent to a different BookApi endpoint.
     */
    public Single<ApiResponse<Object>> unregisterEventReport(CountReadRequestBean tag) {
        Map<String, Object> map = new HashMap<>();
        map.put("bookNo", tag.getBookNo());
        map.put("currentChapterNo", tag.getCurrentChapterNo());
        map.put("eventName", tag.getEventName());
        map.put("preChapterNo", tag.getPreChapterNo());
        map.put("reportTime", tag.getReportTime());
        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        DebugLog.logInfoWithTag("java_bing","unregisterPointReport:::"+jsonStr);
        return bookApi.unregisterEventReport(buildJsonBody(jsonStr));
    }

    /**
     * Only the nickname is sent, and the updated user comes back as UserInfoModel.
     */
    public Single<ApiResponse<UserInfoModel>> updateUserInfoBean(String nickName) {
        Map<String, Object> map = new HashMap<>();
        map.put("nickName", nickName);
        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        DebugLog.logInfoWithTag("java_bing","updateUserInfoBean:::"+jsonStr);
        return bookApi.updateUserInfoBean(buildJsonBody(jsonStr));
    }

    public Single<ApiResponse<Object>> userBindEmail(String email, String smsCode) {
        Map<String, Object> map = new HashMap<>();
        // The body carries both the email and the code, even though only the email is logged
        // below.
        map.put("email", email);
        map.put("smsCode", smsCode);
        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        // The verification code stays out of the log
        DebugLog.logInfoWithTag("java_bing","userBindEmail:::"+email);
        return bookApi.userBindEmail(buildJsonBody(jsonStr));
    }

    /**
     * The body holds the three values under the keys email, subject and content.
     */
    public Single<ApiResponse<Object>> userFeedback(String email, String subject, String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("email", email);
        map.put("subject", subject);
        map.put("content", content);
        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        DebugLog.logInfoWithTag("java_bing","userFeedback:::"+jsonStr);
        return bookApi.userFeedback(buildJsonBody(jsonStr));
    }

    public Single<ApiResponse<UserCurrentActivityTaskVo>> accumulateTaskData() {
        return bookApi.accumulateTaskData();
    }

    public Single<ApiResponse<UserInfoModel>> userRegister() {
        return bookApi.userRegister();
    }

    /**
     * channel is always "1" whatever the caller, and bookAddMode is sent as a string, so 0 becomes
     * "0".
     */
    public Single<ApiResponse<List<BookModel>>> addBookToLibrary(String bookNo, int bookAddMode) {
        Map<String, Object> map = new HashMap<>();
        map.put("bookNo", bookNo);
        map.put("channel", "1");
        map.put("bookAddMode", bookAddMode+"");
        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        DebugLog.logInfoWithTag("java_bing","addBookToLibrary:::"+jsonStr);
        return bookApi.addBookToLibrary(buildJsonBody(jsonStr));
    }

    /**
     * The caller's versionCode goes under the key clientVersion, unchanged.
     */
    public Single<ApiResponse<AppVersionManageVo>> appManageVersion(String versionCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("clientVersion", versionCode);
        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        DebugLog.logInfoWithTag("java_bing","appManageVersion:::"+jsonStr);
        return bookApi.appManageVersion(buildJsonBody(jsonStr));
    }

    /**
     * listBookId is written as a JSON array under bookNos, while cursor and pageSize stay JSON
     * numbers.
     */
    public Single<ApiResponse<BookMorePublishBean>> bookMorePublish(int cursor, int pageSize, ArrayList<String> listBookId) {
        Map<String, Object> map = new HashMap<>();
        map.put("cursor", cursor);
        map.put("pageSize", pageSize);
        map.put("bookNos", listBookId);
        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        DebugLog.logInfoWithTag("java_bing","bookMorePublish:::"+jsonStr);
        return bookApi.bookMorePublish(buildJsonBody(jsonStr));
    }

    /**
     * Posts an empty JSON object {} to record the check-in.
     */
    public Single<ApiResponse<CheckInResult>> checkIn() {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        DebugLog.logInfoWithTag("java_bing","appManageVersion:::"+jsonStr);
        return bookApi.checkIn(buildJsonBody(jsonStr));
    }

    /**
     * Posts an empty JSON object {}; the result describes the check-in activities.
     */
    public Single<ApiResponse<CheckInDataBean>> checkInActivities() {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        DebugLog.logInfoWithTag("java_bing","appManageVersion:::"+jsonStr);
        return bookApi.checkInActivities(buildJsonBody(jsonStr));
    }

    /**
     * coins becomes a string under activityCoins, so 30 is sent as "30".
     */
    public Single<ApiResponse<CollectActivityCoinsVo>> collectActivityCoins(int coins) {
        Map<String, Object> map = new HashMap<>();
        map.put("activityCoins", coins+"");
        String jsonStr = JsonUtils.toJson(map);
        DebugLog.logInfoWithTag("java_bing","collectActivityCoins:::"+jsonStr);
        return bookApi.collectActivityCoins(buildJsonBody(jsonStr));
    }

    /**
     * Copies the six event fields from the bean under keys that mirror its getters.
     */
    public Single<ApiResponse<Object>> eventReport(CountEventRequestBean tag) {
        Map<String, Object> map = new HashMap<>();
        map.put("applicationName", tag.getApplicationName());
        map.put("consumeTime", tag.getConsumeTime());
        map.put("eventType", tag.getEventType());
        map.put("mediaSource", tag.getMediaSource());
        map.put("reportJson", tag.getReportJson());
        map.put("reportTime", tag.getReportTime());
        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        DebugLog.logInfoWithTag("java_bing","eventReport:::"+jsonStr);
        return bookApi.eventReport(buildJsonBody(jsonStr));
    }

    /**
     * Pass-through with no body, unlike getAllRecommendProducts, which sends language and
     * platform.
     */
    public Single<ApiResponse<List<GoodsBean>>> getAllProducts() {
        return bookApi.getAllProducts();
    }

    /**
     * platform is always "2", and language is read from AppUtils.getLocaleCode on each call, so
     * the result follows the locale in use at that moment.
     */
    public Single<ApiResponse<List<GoodsBean>>> getAllRecommendProducts() {
        Map<String, Object> map = new HashMap<>();
        map.put("language", AppUtils.getLocaleCode());
        map.put("platform", "2");
        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        DebugLog.logInfoWithTag("java_bing","getAllRecommendProducts:::"+jsonStr);
        return bookApi.getAllRecommendProducts(buildJsonBody(jsonStr));
    }

    /**
     * Reads only bookNo and chapterNo from the bean; the response reuses the same bean type.
     */
    public Single<ApiResponse<BookChapterPreviewBean>> getBookChapterPreview(BookChapterPreviewBean tag) {
        Map<String, Object> map = new HashMap<>();
        map.put("bookNo", tag.getBookNo());
        map.put("chapterNo", tag.getChapterNo());
        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        DebugLog.logInfoWithTag("java_bing","getBookChapterPreview:::"+jsonStr);
        return bookApi.getBookChapterPreview(buildJsonBody(jsonStr));
    }

    /**
     * bookNo is handed to BookApi directly rather than in a JSON body.
     */
    public Single<ApiResponse<BookModel>> getBookDetailBean(String bookNo) {
        return bookApi.getBookDetailBean(bookNo);
    }

    public Single<ApiResponse<List<BookStoreModel>>> getBookDiscoverList() {
        return bookApi.getBookDiscoverList();
    }

    public Single<ApiResponse<List<BookModel>>> getBookLibraryList() {
        return bookApi.getBookLibraryList();
    }

    /**
     * The id argument is sent under the key columnNo, and cursor and pageSize stay JSON numbers.
     */
    public Single<ApiResponse<List<BookStoreItemModel>>> getColumnBookList(String id, int cursor, int pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("columnNo", id);
        map.put("cursor", cursor);
        map.put("pageSize", pageSize);
        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        DebugLog.logInfoWithTag("java_bing","getColumnBookList:::"+jsonStr);
        return bookApi.getColumnBookList(buildJsonBody(jsonStr));
    }

    /**
     * Empty map serialised with JsonUtils.toJson, so the body is an empty object.
     */
    public Single<ApiResponse<DailyTaskData>> getDailyTaskData() {
        Map<String, Object> map = new HashMap<>();
        String jsonStr = JsonUtils.toJson(map);
        DebugLog.logInfoWithTag("java_bing","getDailyTaskData:::"+jsonStr);
        return bookApi.getDailyTaskData(buildJsonBody(jsonStr));
    }

    /**
     * Posts an empty JSON object {}.
     */
    public Single<ApiResponse<DrawerProducts>> getDrawerProducts() {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        DebugLog.logInfoWithTag("java_bing","getDrawerProducts:::"+jsonStr);
        return bookApi.getDrawerProducts(buildJsonBody(jsonStr));
    }

    /**
     * The body holds only bookNo.
     */
    public Single<ApiResponse<PublishInfoBean>> getPublishInfo(String bookNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("bookNo", bookNo);
        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        DebugLog.logInfoWithTag("java_bing","getPublishInfo:::"+jsonStr);
        return bookApi.getPublishInfo(buildJsonBody(jsonStr));
    }

    public Single<ApiResponse<List<BookRecordModel>>> getReadRecord() {
        return bookApi.getReadRecord();
    }

    /**
     * Same two-key body as pointPreview and getSubsWithCoin, sent to the retain-products endpoint.
     */
    public Single<ApiResponse<ReadTopupRetainBean>> getRetainProducts(String bookNo,String chapterNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("bookNo", bookNo);
        map.put("chapterNo", chapterNo);
        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        DebugLog.logInfoWithTag("java_bing","getRetainProducts:::"+jsonStr);
        return bookApi.getRetainProducts(buildJsonBody(jsonStr));
    }

    /**
     * Empty map serialised with JsonUtils.toJson; no filters are sent.
     */
    public Single<ApiResponse<SubsProductDataBean>> getSubsProducts() {
        Map<String, Object> map = new HashMap<>();
        String jsonStr = JsonUtils.toJson(map);
        DebugLog.logInfoWithTag("java_bing","getSubsProducts:::"+jsonStr);
        return bookApi.getSubsProducts(buildJsonBody(jsonStr));
    }

    /**
     * Same bookNo and chapterNo body as getRetainProducts; the result is a SubsWithCoinInfoBean.
     */
    public Single<ApiResponse<SubsWithCoinInfoBean>> getSubsWithCoin(String bookNo,String chapterNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("bookNo", bookNo);
        map.put("chapterNo", chapterNo);
        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        DebugLog.logInfoWithTag("java_bing","getCoinEnough:::"+jsonStr);
        return bookApi.getSubsWithCoin(buildJsonBody(jsonStr));
    }

    public Single<ApiResponse<UserCoinsBean>> refreshCoin() {
        return bookApi.refreshCoin();
    }

    /**
     * Empty body, built the same way as requestSubsActive.
     */
    public Single<ApiResponse<UserSubsInfoDataBean>> getUserSubsInfo() {
        Map<String, Object> map = new HashMap<>();
        String jsonStr = JsonUtils.toJson(map);
        DebugLog.logInfoWithTag("java_bing","getUserSubsInfo:::"+jsonStr);
        return bookApi.getUserSubsInfo(buildJsonBody(jsonStr));
    }
}
