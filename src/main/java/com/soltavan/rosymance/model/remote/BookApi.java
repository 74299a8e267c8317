/*
 * Declares the app's HTTP endpoints as a Retrofit service interface, one method per request, each
 * path starting with a slash, so Retrofit keeps only the host of the base URL. Every method except
 * lastPageRecommendedBooks1 returns an RxJava Single of ApiResponse, which needs an RxJava call
 * adapter registered on the Retrofit instance; callers then read code, message and data from the
 * envelope. Most POST calls take a prebuilt okhttp3 RequestBody, so callers choose its content and
 * media type; a few carry only a query parameter or send nothing.
 */
package com.soltavan.rosymance.model.remote;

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
import com.soltavan.rosymance.model.bean.DailyTaskClaimResult;
import com.soltavan.rosymance.model.bean.DailyTaskData;
import com.soltavan.rosymance.model.bean.DrawerExposureRecordCountVo;
import com.soltavan.rosymance.model.bean.DrawerProducts;
import com.soltavan.rosymance.model.bean.GoodsBean;
import com.soltavan.rosymance.model.bean.PayCanceledCountVo;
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
import com.soltavan.rosymance.model.read.BookChapter;

import io.reactivex.Single;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation at runtime; method names can change freely, but the path and
 * parameter annotations define the request sent.
 */
public interface BookApi {

    /**
     * Shares the /continuous/signin prefix with checkIn; this call yields CheckInDataBean while
     * checkIn yields CheckInResult.
     */
    @POST("/continuous/signin/activities")
    Single<ApiResponse<CheckInDataBean>> checkInActivities(@Body RequestBody body);

    /**
     * The trailing slash is part of the path Retrofit sends, so removing it requests a different
     * URL.
     */
    @POST("/continuous/signin/")
    Single<ApiResponse<CheckInResult>> checkIn(@Body RequestBody body);

    @POST("/everyday/task/claim/coins")
    Single<ApiResponse<DailyTaskClaimResult>> requestDailyTaskBonus(@Body RequestBody body);

    @POST("/everyday/task/list")
    Single<ApiResponse<DailyTaskData>> getDailyTaskData(@Body RequestBody body);

    /**
     * Parameterless GET; this and the three following /activity reads take no arguments, unlike
     * collectActivityCoins, which posts a body.
     */
    @GET("/activity/operate/target")
    Single<ApiResponse<UserCurrentActivityTaskVo>> accumulateTaskData();

    @GET("/activity/user/total/available/coins")
    Single<ApiResponse<UserTotalAvailableCoinsVo>> taskAvailableCoins();

    /**
     * data is a List of TaskRuleItem, so callers must cope with an empty list as well as a missing
     * data field.
     */
    @GET("/activity/unlock/rule")
    Single<ApiResponse<List<TaskRuleItem>>> readerUnlockRule();

    @GET("/activity/reader/bubble/info")
    Single<ApiResponse<ActivityReaderBubbleInfoVo>> readerBubbleInfo();

    @POST("/activity/collect/activity/coins")
    Single<ApiResponse<CollectActivityCoinsVo>> collectActivityCoins(@Body RequestBody body);

    /**
     * A POST with no parameter, so Retrofit sends an empty request body; refreshCoin and
     * getUserInfo work the same way.
     */
    @POST("/commodity/getAllProducts")
    Single<ApiResponse<List<GoodsBean>>> getAllProducts();

    /**
     * Returns the same List of GoodsBean as getAllProducts, but takes a body where getAllProducts
     * takes nothing.
     */
    @POST("/commodity/getRuleProducts")
    Single<ApiResponse<List<GoodsBean>>> getAllRecommendProducts(@Body RequestBody body);

    @POST("/commodity/getRechargeProduct")
    Single<ApiResponse<ReadTopupRetainBean>> getRetainProducts(@Body RequestBody body);

    @POST("/commodity/subs")
    Single<ApiResponse<UserSubsInfoDataBean>> getUserSubsInfo(@Body RequestBody body);

    @POST("/commodity/getSubscriptionProducts")
    Single<ApiResponse<SubsProductDataBean>> getSubsProducts(@Body RequestBody body);

    @POST("/commodity/drawer/subscription/products")
    Single<ApiResponse<DrawerProducts>> getDrawerProducts(@Body RequestBody body);

    @POST("/commodity/drawer/exposure/record")
    Single<ApiResponse<DrawerExposureRecordCountVo>> submitRechargeDrawerExposure(@Body RequestBody body);

    @POST("/payment/pre_generated_payment")
    Single<ApiResponse<PreOrderBean>> preGeneratedPayment(@Body RequestBody body);

    /**
     * Reporting calls like this one type data as Object, so callers can rely only on code and
     * message.
     */
    @POST("/data/event/report")
    Single<ApiResponse<Object>> eventReport(@Body RequestBody body);

    /**
     * Shares SubsWithCoinInfoBean as its result with submitJumpAndUnlockStatus, so a change to
     * that bean affects both calls.
     */
    @POST("/book/chapter/preview/subscription")
    Single<ApiResponse<SubsWithCoinInfoBean>> getSubsWithCoin(@Body RequestBody body);

    @POST("/payment/recharge")
    Single<ApiResponse<RechargeResultBean>> recharge(@Body RequestBody body);

    /**
     * Returns the same UserCoinsBean as refreshCoin, so both responses parse into one model.
     */
    @POST("/account/coin/enough")
    Single<ApiResponse<UserCoinsBean>> getCoinEnough(@Body RequestBody body);

    @POST("/book/more/publish")
    Single<ApiResponse<BookMorePublishBean>> bookMorePublish(@Body RequestBody body);

    @POST("/book/point/preview")
    Single<ApiResponse<List<PointPreviewBean>>> pointPreview(@Body RequestBody body);

    @POST("/account/refresh_coin")
    Single<ApiResponse<UserCoinsBean>> refreshCoin();

    /**
     * Like eventReport, data is untyped Object; only the path differs.
     */
    @POST("/data/buried/point/report")
    Single<ApiResponse<Object>> pointReport(@Body RequestBody body);

    /**
     * 获取书籍是否有更新和最新章节信息
     */
    @POST("/book/chapter/publish/info")
    Single<ApiResponse<PublishInfoBean>> getPublishInfo(@Body RequestBody body);

    @POST("/payment/pay/canceled/count")
    Single<ApiResponse<PayCanceledCountVo>> submitUserCancelPayCount(@Body RequestBody body);

    /**
     * Another untyped reporting call, sharing the /data prefix with eventReport and pointReport.
     */
    @POST("/data/payment/callback/report")
    Single<ApiResponse<Object>> paymentCallbackReport(@Body RequestBody body);

    /**
     * A POST whose only input is the bookNo query parameter; Retrofit drops the parameter when
     * bookNo is null and sends an empty body.
     */
    @POST("/book/chapter/list")
    Single<ApiResponse<List<BookChapter>>> getBookChapterList(@Query("bookNo") String bookNo);


    /**
     * Returns a BookPageChapters wrapper instead of the flat BookChapter list from
     * getBookChapterList, and takes its input in the body rather than a query.
     */
    @POST("/book/fetch/chapter/list")
    Single<ApiResponse<BookPageChapters>> requestBkChapterListByPage(@Body RequestBody body);

    @POST("/user/info/update/skip/chapter/unlock/status")
    Single<ApiResponse<SubsWithCoinInfoBean>> submitJumpAndUnlockStatus(@Body RequestBody body);

    /**
     * 发送邮箱验证码
     */
    @POST("/user/info/sendVerifyEmail")
    Single<ApiResponse<Object>> sendVerifyEmail(@Query("email")String email);

    /**
     * 绑定邮箱
     */
    @POST("/user/info/userBindEmail")
    Single<ApiResponse<Object>> userBindEmail(@Body RequestBody body);

    /**
     * 提交反馈
     */
    @POST("/user/info/userFeedback")
    Single<ApiResponse<Object>> userFeedback(@Body RequestBody body);

    /**
     * 订阅到期续费
     */
    @POST("/user/info/subs/manage")
    Single<ApiResponse<SubsAutoRenewalDataBean>> requestSubsManage(@Body RequestBody body);

    /**
     * data is a List of SubsRecordBean, so an empty list is possible.
     */
    @POST("/user/info/subs/history/record")
    Single<ApiResponse<List<SubsRecordBean>>> requestSubsRecord(@Body RequestBody body);

    /**
     * 配置app的版本
     */
    @POST("/app/manage/version")
    Single<ApiResponse<AppVersionManageVo>> appManageVersion(@Body RequestBody body);

    @POST("/activity/subs")
    Single<ApiResponse<SubsActiveDataBean>> requestSubsActive(@Body RequestBody body);


    /**
     * Posts a body and gets a BookRecordModel back, the same model getReadRecord(bookNo) reads by
     * GET.
     */
    @POST("/user/book/push_read_record")
    Single<ApiResponse<BookRecordModel>> pushReadRecord(@Body RequestBody body);

    /**
     * Shares the /user/book prefix with pushReadRecord but returns untyped data.
     */
    @POST("/user/book/push_update_status")
    Single<ApiResponse<Object>> pushUpdateStatus(@Body RequestBody body);

    /**
     * getReadRecord is overloaded: this form sends bookNo to /read_record for one record, while
     * the no-argument form hits /read_records for a list.
     */
    @GET("/user/book/read_record")
    Single<ApiResponse<BookRecordModel>> getReadRecord(@Query("bookNo") String bookNo);

    /**
     * Both registration calls are parameterless GETs returning UserInfoModel; they differ only in
     * path.
     */
    @GET("/user/info/register")
    Single<ApiResponse<UserInfoModel>> userRegister();

    @GET("/user/info/schema/link/register")
    Single<ApiResponse<UserInfoModel>> linkRegister();

    /**
     * bookNo goes as a query parameter on a GET, so Retrofit URL-encodes it into the request line.
     */
    @GET("/book/info")
    Single<ApiResponse<BookModel>> getBookDetailBean(@Query("bookNo") String bookNo);

    /**
     * Overload of getReadRecord with its own path and list result; removing the parameter from the
     * other form would clash with this signature.
     */
    @GET("/user/book/read_records")
    Single<ApiResponse<List<BookRecordModel>>> getReadRecord();

    /**
     * Adding to the library returns a BookModel list, while book_remove below returns untyped
     * data.
     */
    @POST("/book_rack/book_add")
    Single<ApiResponse<List<BookModel>>> addBookToLibrary(@Body RequestBody body);

    @POST("/data/unregister/event/report")
    Single<ApiResponse<Object>> unregisterEventReport(@Body RequestBody body);

    @POST("/book_rack/book_remove")
    Single<ApiResponse<Object>> removeBookFromLibrary(@Body RequestBody body);

    /**
     * Unlike getBookDiscoverList, which GETs a List of BookStoreModel, this posts a body and
     * returns BookStoreItemModel items.
     */
    @POST("/book/column/books")
    Single<ApiResponse<List<BookStoreItemModel>>> getColumnBookList(@Body RequestBody body);

    /**
     * Body-less POST returning the same UserInfoModel as the register calls and
     * updateUserInfoBean.
     */
    @POST("/user/info/userInfo")
    Single<ApiResponse<UserInfoModel>> getUserInfo();

    @POST("/user/info/userRenew")
    Single<ApiResponse<UserInfoModel>> updateUserInfoBean(@Body RequestBody body);

    /**
     * 解锁章节
     */
    @POST("/user/book/chapter_unlock")
    Single<ApiResponse<UnlockResBean>> unlockChapter(@Body RequestBody body);

    /**
     * 章节内容
     */
    @POST("/book/chapter/getBookChapterPreview")
    Single<ApiResponse<BookChapterPreviewBean>> getBookChapterPreview(@Body RequestBody body);

    @GET("/book/column_list")
    Single<ApiResponse<List<BookStoreModel>>> getBookDiscoverList();

    /**
     * Parameterless GET, like getBookDiscoverList above, returning the same BookModel list type as
     * addBookToLibrary.
     */
    @GET("/book_rack/book_list")
    Single<ApiResponse<List<BookModel>>> getBookLibraryList();

    /**
     * Shares its path and result type with lastPageRecommendedBooks1, so a path change must be
     * made on both methods.
     */
    @POST("/book_rack/last_page_recommended_books")
    Single<ApiResponse<List<BookModel>>> lastPageRecommendedBooks(@Body RequestBody body);

    /**
     * Synchronous variant of lastPageRecommendedBooks.
     */
    @POST("/book_rack/last_page_recommended_books")
    ApiResponse<List<BookModel>> lastPageRecommendedBooks1(@Body RequestBody body);

}
