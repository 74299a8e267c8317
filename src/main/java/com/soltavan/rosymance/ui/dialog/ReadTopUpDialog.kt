/*
 * Shows the reader's top-up drawer: a grid of coin packs and, when the server offers one, a
 * subscription card, each bought through Google Play Billing after a server pre-order.
 * setupListeners wires the adapter, the billing LiveData and the WalletViewModel observers.
 * showData runs whenever drawer products or Play product details arrive, and it only renders once
 * goods, in-app details and subscription details are all present. A pay click calls
 * requestPreOrder2, the returned transNo starts the Play flow, and purchase callbacks or
 * rechargeResultLiveData finish it. Fields such as amount, commodityNo and the rates describe the
 * current selection and feed every analytics call.
 */
package com.soltavan.rosymance.ui.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.soltavan.rosymance.App
import com.soltavan.rosymance.R
import com.soltavan.rosymance.model.bean.BookModel
import com.soltavan.rosymance.model.bean.DrawerProducts
import com.soltavan.rosymance.model.bean.GoodsBean
import com.soltavan.rosymance.model.bean.PointPreviewBean
import com.soltavan.rosymance.model.bean.Submit603EventBean
import com.soltavan.rosymance.model.bean.Submit604EventBean
import com.soltavan.rosymance.model.bean.Submit804To805EventBean
import com.soltavan.rosymance.model.bean.Submit806To807EventBean
import com.soltavan.rosymance.model.bean.SubsProductBean
import com.soltavan.rosymance.ui.activity.ReadActivity
import com.soltavan.rosymance.ui.activity.SubscribeActivity
import com.soltavan.rosymance.ui.activity.WalletTopUpActivity
import com.soltavan.rosymance.ui.viewmodel.CoinsViewModel
import com.soltavan.rosymance.ui.viewmodel.WalletViewModel
import com.soltavan.rosymance.utils.AppsFlyerUtils
import com.soltavan.rosymance.utils.ClickThrottle
import com.soltavan.rosymance.utils.CommonUtils
import com.soltavan.rosymance.utils.DebugLog
import com.soltavan.rosymance.utils.FirebaseAnalyticsUtils
import com.soltavan.rosymance.utils.JsonUtils
import com.soltavan.rosymance.utils.UserPrefs
import com.soltavan.rosymance.utils.UserPrefs2
import com.soltavan.rosymance.utils.billing.gpbl.BillingClientLifecycle
import com.soltavan.rosymance.utils.setGone
import com.soltavan.rosymance.utils.setLimitClickListener
import com.soltavan.rosymance.utils.setVisible
import app.ui.binding.DialogReadTopUpBinding
import kotlinx.coroutines.launch

/**
 * 阅读页充值抽屉弹窗
 */
class ReadTopUpDialog : BaseDialogFragment() {

    private lateinit var binding: DialogReadTopUpBinding
    /**
     * Scoped to the host activity, so the drawer-product, pre-order, recharge and cancel LiveData
     * observed here belong to a ViewModel that outlives this dialog and is shared with the
     * activity.
     */
    internal val walletVM: WalletViewModel by activityViewModels()
    private val luckyViewModel: CoinsViewModel by activityViewModels()
    /**
     * Null until drawerProductsLiveData delivers data. showData dereferences it with !!, which
     * holds because goodsList, the list showData needs before reaching that point, is only filled
     * in the same observer that sets this field.
     */
    private var drawerProducts: DrawerProducts? = null
    /**
     * Assigned from the App-wide instance in initBilling; the pre-order observer and both launch
     * methods rely on initBilling having run first.
     */
    private lateinit var billingClientLifecycle: BillingClientLifecycle
    /**
     * Refilled by the two billing observers. showData matches goods against the in-app details and
     * the current subscription against the subscription details, both by productId.
     */
    private val inAppProductDetails = arrayListOf<ProductDetails>()
    private val subsProductDetails = arrayListOf<ProductDetails>()
    /**
     * Server goods for the drawer; showData attaches each one's Play ProductDetails and shows only
     * the goods that found a match.
     */
    private var goodsList: ArrayList<GoodsBean> = arrayListOf()
    /**
     * Values of 0 and up are adapter positions, compared with layoutPosition in onBind to draw the
     * selected card and used by the pay click and pre-order observer to pick the model.
     */
    internal var selectedIndex = -1 // 当前选中的商品索引，-1 为订阅
    /**
     * amount through recommended describe whichever item is selected now. bindSelectedGoods,
     * bindSubsInfo and the subscription-card click overwrite them, and every track method reads
     * them as they stand at call time.
     */
    private var amount = 0f
    private var offerToken: String? = ""
    /**
     * Play product id of the selection: thirdPartyCommodityNo for goods, googleSubsNo for the
     * subscription. requestRecharge2 and removeRechargeRecord use it.
     */
    internal var thirdPartyCommodityNo: String? = null
    private var commodityNo: String? = null
    private var extraRate = 0
    private var basicRate = 0
    /**
     * 1 only when the selected goods has isRecommended == 2; reported as hot in the pay-click
     * events and reset to 0 for the subscription.
     */
    private var recommended = 0
    /**
     * Empty unless showHighlights ran, in which case it holds the chapter of the preview shown;
     * sent as highlights_chapter in the pay, result and cancel events.
     */
    private var highlightsChapter: String? = ""
    /**
     * Transaction number of the latest pre-order. It goes into the billing params, keys the
     * pre-recharge record and is used for the cancel settlement and AppsFlyer, so each new
     * pre-order replaces it.
     */
    internal var transNo: String? = null
    private var rechargeListener: OnRechargeListener? = null
    /**
     * Set through setBookData; while null, the book and chapter ids sent to the server and to
     * analytics are null too.
     */
    private var bookModel: BookModel? = null
    private var hasExposedTopUp = false         // 本次弹窗是否已上报过 topup 曝光
    private var hasExposedIncreasePer = false   // 本次弹窗是否已上报过 increase_per 曝光
    private var hasExposedSecPrice = false      // 本次弹窗是否已上报过 sec_price 曝光
    private var hasExposed40 = false            // 本次弹窗是否已上报过 40 曝光
    private var hasExposed3 = false             // 本次弹窗是否已上报过 3 曝光
    private var purchaseHandled = false // 跳转钱包充值页后，忽略下一次支付更新回调
    internal var payCanceled = false
    /**
     * Filled by setPointPreviews; showHighlights reads only the first one or two entries.
     */
    private var pointPreviews = arrayListOf<PointPreviewBean>() // 曝光数据
    /**
     * Reader position passed in setBookData and copied into nearly every event as point, and into
     * the wallet page launch.
     */
    private var point = 0
    /**
     * Both amounts come from the first matched goods in showData, so they stay 0 until a list is
     * rendered.
     */
    private var lastRechargeAmount = 0f
    private var firstRechargeAmount = 0f
    private var openTimeMillis = 0L       // 弹窗初始化时间，用于控制失败提示
    private var firstResume = true        // 用于跳过首次 onResume
    /**
     * Overwritten in showData with the commodityType of the last matched goods. By the events each
     * branch sends, 5 is the sec_price group, 7 or 8 the 40 group and 6 or 9 the 3 group.
     */
    private var commodityType = 0
    /**
     * Last paymentStatus that was neither 30 nor 10; trackPurchaseResult sends it as code on a
     * fail. A failure with no server data reuses whatever value is here, 0 if none.
     */
    private var errorCode = 0

    // ========== 支付成功后累加到本地的书币数据 ==========
    private var bookCoins = 0L
    /**
     * bookCoins and perFreeCoins are set on each pay click, from tempAddCoins and
     * tempAddBonusCoins for goods or from the subscription in startSubsPurchase. They are added to
     * UserPrefs on success and never reset, so each click overwrites the previous values.
     */
    private var perFreeCoins = 0L

    // jump 标记：最近一次跳转到其他页面
    private var jumpedAway = false

    // 是否属于 increase_per 组 （即当前展示的有加成值）
    private var increasePer = false

    // 本次弹窗是否已上报过充值抽屉曝光
    private var hasSentExpose = false

    /**
     * sourceType lives on the companion, so every instance shares it and it keeps the last
     * setBookData value after the dialog closes. The private setter limits writes to this class,
     * and 601 switches all events to their proactive variant.
     */
    companion object {
        // 弹窗触发方式（601 为主动触发）
        var sourceType = 0
            private set
    }

    /**
     * Makes one goods the selection: copies its price and ids into the selection fields and
     * updates the total and the pay button. Hiding viewCover marks that goods, not the
     * subscription, is chosen; showData and the subscription-card click show it again.
     */
    internal fun bindSelectedGoods(item: GoodsBean) {
        binding.tvTotalCoins.text = item.totalCoins.toString()
        binding.btnSubmit.text = StringUtils.getString(R.string.recharge_pay_us, "${item.amount}")
        amount = item.amount
        offerToken = item.gpProductDetail.oneTimePurchaseOfferDetails?.formattedPrice
        thirdPartyCommodityNo = item.thirdPartyCommodityNo
        commodityNo = item.commodityNo
        extraRate = item.extraRate
        // basicRate falls back to freeCoinsRate when it is 0 or less: basicRate 0 with
        // freeCoinsRate 15 stores 15, and basicRate 10 stores 10 whatever freeCoinsRate holds.
        basicRate = if (item.basicRate > 0) item.basicRate else item.freeCoinsRate
        recommended = if (item.isRecommended == 2) 1 else 0
        binding.viewCover.setGone()
    }

    /**
     * The host is told through this listener: onRecharge on paymentStatus 30 and onDealing on 10.
     */
    fun setRechargeListener(listener: OnRechargeListener) {
        this.rechargeListener = listener
    }

    /**
     * 解析 sub_from 值：sec_price 组固定写 "reader_topup_drawer_sec_price"，其他按 increasePer 判断
     */
    private fun resolveFromSource(): String = when {
        // commodityType 5 is checked first, so a sec_price list that also carries bonus rates
        // still reports the sec_price source.
        commodityType == 5 -> "reader_topup_drawer_sec_price"
        increasePer -> "reader_topup_drawer_increase_per"
        else -> "reader_topup_drawer"
    }

    /** 订阅结果上报 */
    private fun trackSubscriptionResult(subResult: String, reason: String) {
        val event = hashMapOf<String, Any?>()
        event["topup_1st"] = firstRechargeAmount
        // jump_unlock reflects the flag the drawer-products observer last stored from
        // skipChapterUnlockStatus.
        event["jump_unlock"] = if (UserPrefs2.isJumpAndUnlock()) 1 else 0
        drawerProducts?.let { products ->
            event["subscribed_product_id_lasttime"] = products.lastSubCommodityNo
        }
        drawerProducts?.getSubscriptionProduct()?.currentSubs?.let { subs ->
            event["sub_amount"] = subs.commodityAmount
            event["sub_product_id"] = subs.commodityNo
        }
        event["sub_result"] = subResult
        event["reason"] = reason
        // Any sourceType other than 601 counts as passive, here and in every other event.
        event["type"] = if (sourceType == 601) "proactive" else "passive"
        event["sub_from"] = resolveFromSource()
        App.instance.reportEvent(1103, "", JsonUtils.toJson(event))
        // Firebase values go through toString, so a null field such as a missing
        // lastSubCommodityNo arrives as the text null. A Firebase exception is caught and ignored;
        // the server event has already been sent.
        try {
            val params = Bundle()
            for ((key, value) in event) {
                params.putString(key, value.toString())
            }
            FirebaseAnalyticsUtils.logEvent("subscription", params)
        } catch (e: Exception) {
        }
    }

    /** 充值取消上报 */
    private fun trackTopUpCancel() {
        // Subscription cancels (selectedIndex -1) report only to Firebase and return, so they
        // never reach 605 or the group events below.
        if (selectedIndex == -1) {
            // 订阅取消只上报 subscription_cancel
            val params = Bundle().apply {
                putString("sub_product_id", commodityNo)
                putString("sub_amount", amount.toString())
                putString("sub_from", resolveFromSource())
                putString("type", if (sourceType == 601) "proactive" else "passive")
            }
            FirebaseAnalyticsUtils.logEvent("subscription_cancel", params)
            return
        }

        // 上报 605（取消事件）
        val submit604Data = Submit604EventBean().apply {
            product_id = commodityNo
            amount = this@ReadTopUpDialog.amount
            book_id = bookModel?.bookNo
            chapter_id = bookModel?.lastChapter
            point = this@ReadTopUpDialog.point
            activity = if (increasePer) "increase_per" else "normal"
            increase_per = extraRate
            percent = basicRate
            highlights_chapter = this@ReadTopUpDialog.highlightsChapter
            // from is fixed here rather than taken from resolveFromSource, so cancel events do not
            // carry the increase_per or sec_price source.
            from = "reader_topup_drawer"
            type = if (sourceType == 601) "proactive" else "passive"
        }
        App.instance.reportEvent(
            605,
            "",
            JsonUtils.toJson(submit604Data)
        )

        val firebaseParams = Bundle().apply {
            putString("product_id", commodityNo)
            putString("amount", amount.toString())
            putString("from", submit604Data.from)
            putString("book_id", bookModel?.bookNo)
            putString("chapter_id", bookModel?.lastChapter)
            putString("point", point.toString())
            putString("activity", submit604Data.activity)
            putString("increase_per", extraRate.toString())
            putString("percent", basicRate.toString())
            putString("highlights_chapter", highlightsChapter)
        }
        FirebaseAnalyticsUtils.logEvent("top_up_cancel", firebaseParams)

        // The group branches are independent ifs: a list with a positive bonus rate and
        // commodityType 5 sends both the increase_per and the sec_price cancel events.
        if (increasePer) {
            val increasePerCancel = hashMapOf<String, Any?>(
                "topup_1st" to this.firstRechargeAmount,
                "top_up_last_time" to this.lastRechargeAmount,
                "highlights_chapter" to this.highlightsChapter,
                "product_id" to this.commodityNo,
                "amount" to this.amount,
                "type" to submit604Data.type,
                "book_id" to submit604Data.book_id,
                "chapter_id" to submit604Data.chapter_id,
                "point" to this.point
            )
            App.instance.reportEvent(
                612,
                "",
                JsonUtils.toJson(increasePerCancel)
            )
            val params = Bundle().apply {
                putString("topup_1st", firstRechargeAmount.toString())
                putString("top_up_last_time", lastRechargeAmount.toString())
                putString("highlights_chapter", highlightsChapter)
                putString("product_id", commodityNo)
                putString("amount", amount.toString())
                putString("type", submit604Data.type)
                putString("book_id", submit604Data.book_id)
                putString("chapter_id", submit604Data.chapter_id)
                putString("point", point.toString())
            }
            FirebaseAnalyticsUtils.logEvent("top_up_increase_per_cancel", params)
        }
        if (commodityType == 5) {
            val secPriceCancelParams = hashMapOf<String, Any?>(
                "highlights_chapter" to this.highlightsChapter,
                "product_id" to this.commodityNo,
                "amount" to this.amount,
                "result" to submit604Data.result,
                "reason" to submit604Data.reason,
                "type" to submit604Data.type,
                "book_id" to submit604Data.book_id,
                "chapter_id" to submit604Data.chapter_id,
                "point" to this.point
            )
            App.instance.reportEvent(
                618,
                "",
                JsonUtils.toJson(secPriceCancelParams)
            )
            val params = Bundle().apply {
                putString("highlights_chapter", highlightsChapter)
                putString("product_id", commodityNo)
                putString("amount", amount.toString())
                putString("result", submit604Data.result)
                putString("reason", submit604Data.reason)
                putString("type", submit604Data.type)
                putString("book_id", submit604Data.book_id)
                putString("chapter_id", submit604Data.chapter_id)
                putString("point", point.toString())
            }
            FirebaseAnalyticsUtils.logEvent("top_up_sec_price_cancel", params)
        }
        // Types 7 or 8 report as the 40 group and 6 or 9 as the 3 group; any other type sends only
        // the common events above.
        if (commodityType == 7 || commodityType == 8) {
            val params = Bundle().apply {
                putString("40_1st_amount", firstRechargeAmount.toString())
                putString("product_id", commodityNo)
                putString("amount", amount.toString())
                putString("book_id", submit604Data.book_id)
                putString("chapter_id", submit604Data.chapter_id)
                putString("point", point.toString())
                putString("highlights_chapter", highlightsChapter)
            }
            FirebaseAnalyticsUtils.logEvent("top_up_40_cancel", params)
        }
        if (commodityType == 6 || commodityType == 9) {
            val params = Bundle().apply {
                putString("product_id", commodityNo)
                putString("amount", amount.toString())
                putString("book_id", submit604Data.book_id)
                putString("chapter_id", submit604Data.chapter_id)
                putString("point", point.toString())
                putString("highlights_chapter", highlightsChapter)
            }
            FirebaseAnalyticsUtils.logEvent("top_up_3_cancel", params)
        }
    }

    /** 商品曝光上报（sec_price / 40 / 3） */
    private fun trackGoodsExpose(list: ArrayList<GoodsBean>) {
        // Besides reporting, sets the drawer title for the group, replacing the title showData set
        // just before. Each group's exposure goes out once per dialog through its flag, while the
        // title is reapplied on every showData.
        if (commodityType == 5) {
            binding.title.text = getString(R.string.special_offer)
            binding.tvExtraBonus.setVisible()
            binding.tvExtraBonus.text = getString(R.string.exclusive_to_you)
            if (!hasExposedSecPrice) {
                hasExposedSecPrice = true
                val keyParams = hashMapOf<String, Any?>()
                drawerProducts?.getSubscriptionProduct()?.currentSubs?.let { subs ->
                    keyParams["sub_amount"] = subs.commodityAmount
                    keyParams["sub_product_id"] = subs.commodityNo
                }
                // list[0] is readable because showData returns before calling this when no goods
                // matched; index 1 is read only when size is above 1.
                keyParams["hot_1"] = if (list[0].isRecommended == 2) 1 else 0
                if (list.size > 1) {
                    keyParams["hot_2"] = if (list[1].isRecommended == 2) 1 else 0
                    keyParams["amount_2"] = list[1].amount
                    keyParams["product_id_2"] = list[1].commodityNo
                }
                keyParams["book_id"] = bookModel?.bookNo
                keyParams["chapter_id"] = bookModel?.lastChapter
                keyParams["point"] = point
                keyParams["amount_1"] = list[0].amount
                keyParams["product_id_1"] = list[0].commodityNo
                App.instance.reportEvent(
                    if (sourceType == 601) 619 else 620,
                    "",
                    JsonUtils.toJson(keyParams)
                )
                val params = Bundle()
                drawerProducts?.getSubscriptionProduct()?.currentSubs?.let { subs ->
                    params.putString("sub_amount", subs.commodityAmount.toString())
                    // Firebase gets googleSubsNo as sub_product_id while the server map above uses
                    // commodityNo.
                    params.putString("sub_product_id", subs.googleSubsNo)
                }
                params.putString("hot_1", if (list[0].isRecommended == 2) "1" else "0")
                params.putString("book_id", bookModel?.bookNo)
                params.putString("chapter_id", bookModel?.lastChapter)
                params.putString("point", point.toString())
                params.putString("amount_1", list[0].amount.toString())
                params.putString("product_id_1", list[0].commodityNo)
                if (list.size > 1) {
                    params.putString("hot_2", if (list[1].isRecommended == 2) "1" else "0")
                    params.putString("amount_2", list[1].amount.toString())
                    params.putString("product_id_2", list[1].commodityNo)
                }
                FirebaseAnalyticsUtils.logEvent(
                    if (sourceType == 601)
                        "reader_topup_drawer_evocate_proactive_sec_price" else "reader_topup_drawer_evocate_passive_sec_price",
                    params
                )
            }
        }
        if (commodityType == 7 || commodityType == 8) {
            binding.title.text = getString(R.string.incredible_rewards)
            binding.tvExtraBonus.setGone()
            if (!hasExposed40) {
                hasExposed40 = true
                // 40_1st_amount is converted to text in both sinks, while topup_1st in other
                // server events stays a number.
                val params = hashMapOf<String, Any?>(
                    "40_1st_amount" to this.firstRechargeAmount.toString(),
                    "amount_1" to list[0].amount,
                    "product_id_1" to list[0].commodityNo,
                    "hot_1" to if (list[0].isRecommended == 2) 1 else 0,
                )
                if (list.size > 1) {
                    params["amount_2"] = list[1].amount
                    params["product_id_2"] = list[1].commodityNo
                    params["hot_2"] = if (list[1].isRecommended == 2) 1 else 0
                }
                params["book_id"] = bookModel?.bookNo
                params["chapter_id"] = bookModel?.lastChapter
                params["point"] = point
                params["highlights_chapter"] = highlightsChapter
                App.instance.reportEvent(1121, "", JsonUtils.toJson(params))
                try {
                    val bundle = Bundle()
                    for ((key, value) in params) {
                        bundle.putString(key, value.toString())
                    }
                    FirebaseAnalyticsUtils.logEvent("reader_topup_drawer_40_expose", bundle)
                } catch (e: Exception) {
                }
            }
        }
        if (commodityType == 6 || commodityType == 9) {
            binding.title.text = getString(R.string.incredible_rewards)
            binding.tvExtraBonus.setGone()
            if (!hasExposed3) {
                hasExposed3 = true
                val params = hashMapOf<String, Any?>(
                    "amount_1" to list[0].amount,
                    "product_id_1" to list[0].commodityNo,
                    "hot_1" to if (list[0].isRecommended == 2) 1 else 0,
                )
                if (list.size > 1) {
                    params["amount_2"] = list[1].amount
                    params["product_id_2"] = list[1].commodityNo
                    params["hot_2"] = if (list[1].isRecommended == 2) 1 else 0
                }
                params["book_id"] = bookModel?.bookNo
                params["chapter_id"] = bookModel?.lastChapter
                params["point"] = point
                params["highlights_chapter"] = highlightsChapter
                App.instance.reportEvent(1105, "", JsonUtils.toJson(params))
                try {
                    val bundle = Bundle()
                    for ((key, value) in params) {
                        bundle.putString(key, value.toString())
                    }
                    FirebaseAnalyticsUtils.logEvent("reader_topup_drawer_3_expose", bundle)
                } catch (e: Exception) {
                }
            }
        }
    }

    /** 支付按钮点击上报 */
    private fun trackPayClick() {
        // Called after the pre-order request is sent, for goods and subscription alike, so it
        // reports the selection at click time. The common 806 or 807 event always goes out, and
        // the group events add to it when their condition holds.
        val payData = Submit806To807EventBean().apply {
            topup_1st = firstRechargeAmount
            jump_unlock = if (UserPrefs2.isJumpAndUnlock()) 1 else 0
            drawerProducts?.getSubscriptionProduct()?.currentSubs?.let { subs ->
                sub_amount = subs.commodityAmount
                sub_product_id = subs.commodityNo
            }
            drawerProducts?.let { products ->
                subscribed_product_id_lasttime = products.lastSubCommodityNo
            }
            book_id = bookModel?.bookNo
            chapter_id = bookModel?.lastChapter
            point = this@ReadTopUpDialog.point
            amount = this@ReadTopUpDialog.amount
            product_id = this@ReadTopUpDialog.commodityNo
            activity = if (increasePer) "increase_per" else "normal"
            increase_per = extraRate
            percent = basicRate
            highlights_chapter = this@ReadTopUpDialog.highlightsChapter
        }
        App.instance.reportEvent(
            if (sourceType == 601) 806 else 807,
            "",
            JsonUtils.toJson(payData)
        )
        val payParams = Bundle()
        payParams.putString("topup_1st", firstRechargeAmount.toString())
        payParams.putString("jump_unlock", if (UserPrefs2.isJumpAndUnlock()) "1" else "0")
        drawerProducts?.let { products ->
            payParams.putString("subscribed_product_id_lasttime", products.lastSubCommodityNo)
        }
        drawerProducts?.getSubscriptionProduct()?.currentSubs?.let { subs ->
            payParams.putString("sub_amount", subs.commodityAmount.toString())
            payParams.putString("sub_product_id", subs.commodityNo)
        }
        payParams.putString("book_id", bookModel?.bookNo)
        payParams.putString("chapter_id", bookModel?.lastChapter)
        payParams.putString("point", point.toString())
        payParams.putString("amount", amount.toString())
        payParams.putString("product_id", commodityNo)
        payParams.putString("activity", payData.activity)
        payParams.putString("increase_per", extraRate.toString())
        payParams.putString("percent", basicRate.toString())
        payParams.putString("highlights_chapter", highlightsChapter)
        FirebaseAnalyticsUtils.logEvent(
            if (sourceType == 601)
                "reader_topup_drawer_evocate_proactive_pay_click" else "reader_topup_drawer_evocate_passive_pay_click",
            payParams
        )

        if (increasePer) {
            val increasePerPayClick = hashMapOf<String, Any?>(
                "topup_1st" to this.firstRechargeAmount,
                "top_up_last_time" to this.lastRechargeAmount,
                "highlights_chapter" to this.highlightsChapter,
                "book_id" to payData.book_id,
                "chapter_id" to payData.chapter_id,
                "point" to this.point,
                "amount" to this.amount,
                "product_id" to this.commodityNo,
            )
            App.instance.reportEvent(
                if (sourceType == 601) 615 else 616,
                "",
                JsonUtils.toJson(increasePerPayClick)
            )

            val params = Bundle().apply {
                putString("topup_1st", firstRechargeAmount.toString())
                putString("top_up_last_time", lastRechargeAmount.toString())
                putString("highlights_chapter", highlightsChapter)
                putString("book_id", payData.book_id)
                putString("chapter_id", payData.chapter_id)
                putString("point", point.toString())
                putString("amount", amount.toString())
                putString("product_id", commodityNo)
            }
            FirebaseAnalyticsUtils.logEvent(
                if (sourceType == 601)
                    "reader_topup_drawer_evocate_proactive_pay_click_increase_per"
                else "reader_topup_drawer_evocate_passive_pay_click_increase_per",
                params
            )
        }
        if (commodityType == 5) {
            val secPricePayClick = hashMapOf<String, Any?>(
                "highlights_chapter" to this.highlightsChapter,
                "book_id" to payData.book_id,
                "chapter_id" to payData.chapter_id,
                "point" to this.point,
                "amount" to this.amount,
                "product_id" to this.commodityNo,
            )
            App.instance.reportEvent(
                if (sourceType == 601) 621 else 622,
                "",
                JsonUtils.toJson(secPricePayClick)
            )

            val params = Bundle().apply {
                putString("highlights_chapter", highlightsChapter)
                putString("book_id", payData.book_id)
                putString("chapter_id", payData.chapter_id)
                putString("point", point.toString())
                putString("amount", amount.toString())
                putString("product_id", commodityNo)
            }
            FirebaseAnalyticsUtils.logEvent(
                if (sourceType == 601)
                    "reader_topup_drawer_evocate_proactive_pay_click_sec_price"
                else "reader_topup_drawer_evocate_passive_pay_click_sec_price",
                params
            )
        }
        // hot here is the recommended flag of the selected goods; it is 0 for the subscription
        // because bindSubsInfo and the card click reset it.
        if (commodityType == 7 || commodityType == 8) {
            val params = hashMapOf<String, Any?>(
                "40_1st_amount" to this.firstRechargeAmount.toString(),
                "amount" to this.amount,
                "product_id" to this.commodityNo,
                "hot" to this.recommended,
                "book_id" to payData.book_id,
                "chapter_id" to payData.chapter_id,
                "point" to this.point,
                "highlights_chapter" to this.highlightsChapter,
            )
            App.instance.reportEvent(1122, "", JsonUtils.toJson(params))
            try {
                val bundle = Bundle()
                for ((key, value) in params) {
                    bundle.putString(key, value.toString())
                }
                FirebaseAnalyticsUtils.logEvent("reader_topup_drawer_40_pay_click", bundle)
            } catch (e: Exception) {
            }
        }

        if (commodityType == 6 || commodityType == 9) {
            val params = hashMapOf<String, Any?>(
                "amount" to this.amount,
                "product_id" to this.commodityNo,
                "hot" to this.recommended,
                "book_id" to payData.book_id,
                "chapter_id" to payData.chapter_id,
                "point" to this.point,
                "highlights_chapter" to this.highlightsChapter,
            )
            App.instance.reportEvent(1106, "", JsonUtils.toJson(params))
            try {
                val bundle = Bundle()
                for ((key, value) in params) {
                    bundle.putString(key, value.toString())
                }
                FirebaseAnalyticsUtils.logEvent("reader_topup_drawer_3_pay_click", bundle)
            } catch (e: Exception) {
            }
        }
    }

    /** 卡片点击上报 */
    internal fun trackItemClick(item: GoodsBean) {
        // Called after bindSelectedGoods, so commodityNo and basicRate already belong to the
        // clicked item. The server event takes chapter_id from ReadActivity.currentChapterNo, the
        // Firebase copy from bookModel.lastChapter.
        val params = hashMapOf<String, Any?>(
            "book_id" to bookModel?.bookNo,
            "chapter_id" to ReadActivity.currentChapterNo,
            "amount" to item.amount,
            "percent" to basicRate,
            "product_id" to commodityNo,
            "hot" to if (item.isRecommended == 2) 1 else 0,
            "activity" to if (increasePer) "increase_per" else "normal",
            "increase_per" to extraRate,
        )
        App.instance.reportEvent(
            if (sourceType == 601) 609
            else 610,
            "",
            JsonUtils.toJson(params)
        )
        val bundle = Bundle().apply {
            putString("book_id", bookModel?.bookNo)
            putString("chapter_id", bookModel?.lastChapter)
            putString("amount", item.amount.toString())
            putString("percent", basicRate.toString())
            putString("product_id", commodityNo)
            putString("hot", if (item.isRecommended == 2) "1" else "0")
            putString("activity", if (increasePer) "increase_per" else "normal")
            putString("increase_per", extraRate.toString())
        }
        FirebaseAnalyticsUtils.logEvent(
            if (sourceType == 601) "reader_topup_drawer_evocate_proactive_topup_item_click"
            else "reader_topup_drawer_evocate_passive_topup_item_click",
            bundle
        )
    }

    /** 充值结果上报，含 increase_per */
    private fun trackRechargeResult(submit604Data: Submit604EventBean) {
        // Fills the selection fields into the caller's bean, whose result (and reason on failure)
        // the recharge observer set. It then sends 604 and top_up, plus each of the increase_per,
        // sec_price, 40 and 3 events whose condition holds.
        submit604Data.product_id = commodityNo
        submit604Data.amount = amount
        submit604Data.book_id = bookModel?.bookNo
        submit604Data.chapter_id = bookModel?.lastChapter
        submit604Data.point = point
        // from is always reader_topup_drawer here, as in the cancel event.
        submit604Data.from = "reader_topup_drawer"
        submit604Data.type = if (sourceType == 601) "proactive" else "passive"
        submit604Data.activity = if (increasePer) "increase_per" else "normal"
        submit604Data.increase_per = extraRate
        submit604Data.percent = basicRate
        submit604Data.highlights_chapter = highlightsChapter

        App.instance.reportEvent(
            604,
            "",
            JsonUtils.toJson(submit604Data)
        )
        val result = Bundle().apply {
            putString("product_id", commodityNo)
            putString("amount", amount.toString())
            putString("result", submit604Data.result)
            putString("reason", submit604Data.reason)
            putString("type", submit604Data.type)
            putString("from", submit604Data.from)
            putString("book_id", submit604Data.book_id)
            putString("chapter_id", submit604Data.chapter_id)
            putString("point", point.toString())
            putString("activity", submit604Data.activity)
            putString("increase_per", extraRate.toString())
            putString("percent", basicRate.toString())
            putString("highlights_chapter", highlightsChapter)
        }
        FirebaseAnalyticsUtils.logEvent("top_up", result)
        // 关联专项事件：increase_per 组充值结果上报 611
        if (increasePer) {
            val increasePerResult = hashMapOf<String, Any?>(
                "topup_1st" to this.firstRechargeAmount,
                "top_up_last_time" to this.lastRechargeAmount,
                "highlights_chapter" to this.highlightsChapter,
                "product_id" to submit604Data.product_id,
                "amount" to submit604Data.amount,
                "result" to submit604Data.result,
                "reason" to submit604Data.reason,
                "type" to submit604Data.type,
                "book_id" to submit604Data.book_id,
                "chapter_id" to submit604Data.chapter_id,
                "point" to this.point
            )
            App.instance.reportEvent(
                611,
                "",
                JsonUtils.toJson(increasePerResult)
            )
            val firebaseParams = Bundle().apply {
                putString("topup_1st", firstRechargeAmount.toString())
                putString("top_up_last_time", lastRechargeAmount.toString())
                putString("highlights_chapter", highlightsChapter)
                putString("product_id", commodityNo)
                putString("amount", amount.toString())
                putString("result", submit604Data.result)
                putString("reason", submit604Data.reason)
                putString("type", submit604Data.type)
                putString("book_id", submit604Data.book_id)
                putString("chapter_id", submit604Data.chapter_id)
                putString("point", point.toString())
            }
            FirebaseAnalyticsUtils.logEvent("top_up_increase_per", firebaseParams)
        }

        if (commodityType == 5) {
            val secPriceResult = hashMapOf<String, Any?>(
                "highlights_chapter" to this.highlightsChapter,
                "product_id" to submit604Data.product_id,
                "amount" to submit604Data.amount,
                "result" to submit604Data.result,
                "reason" to submit604Data.reason,
                "type" to submit604Data.type,
                "book_id" to submit604Data.book_id,
                "chapter_id" to submit604Data.chapter_id,
                "point" to this.point
            )
            App.instance.reportEvent(
                617,
                "",
                JsonUtils.toJson(secPriceResult)
            )
            val firebaseParams = Bundle().apply {
                putString("highlights_chapter", highlightsChapter)
                putString("product_id", commodityNo)
                putString("amount", amount.toString())
                putString("result", submit604Data.result)
                putString("reason", submit604Data.reason)
                putString("type", submit604Data.type)
                putString("book_id", submit604Data.book_id)
                putString("chapter_id", submit604Data.chapter_id)
                putString("point", point.toString())
            }
            FirebaseAnalyticsUtils.logEvent("top_up_sec_price", firebaseParams)
        }

        //40自己事件上报
        if (commodityType == 7 || commodityType == 8) {
            val reportParams = hashMapOf<String, Any?>(
                "40_1st_amount" to this.firstRechargeAmount.toString(),
                "product_id" to this.commodityNo,
                "amount" to this.amount,
                "result" to submit604Data.result,
                "reason" to submit604Data.reason,
                "book_id" to submit604Data.book_id,
                "chapter_id" to submit604Data.chapter_id,
                "point" to this.point,
                "highlights_chapter" to this.highlightsChapter
            )
            App.instance.reportEvent(1123, "", JsonUtils.toJson(reportParams))
            try {
                val bundle = Bundle()
                for ((key, value) in reportParams) {
                    bundle.putString(key, value.toString())
                }
                FirebaseAnalyticsUtils.logEvent("top_up_40", bundle)
            } catch (e: Exception) {
            }
        }

        if (commodityType == 6 || commodityType == 9) {
            val reportParams = hashMapOf<String, Any?>(
                "product_id" to this.commodityNo,
                "amount" to this.amount,
                "result" to submit604Data.result,
                "reason" to submit604Data.reason,
                "book_id" to submit604Data.book_id,
                "chapter_id" to submit604Data.chapter_id,
                "point" to this.point,
                "highlights_chapter" to this.highlightsChapter
            )
            App.instance.reportEvent(
                1107,
                "",
                JsonUtils.toJson(reportParams)
            )
            try {
                val bundle = Bundle()
                for ((key, value) in reportParams) {
                    bundle.putString(key, value.toString())
                }
                FirebaseAnalyticsUtils.logEvent("top_up_3", bundle)
            } catch (e: Exception) {
            }
        }
    }

    /** 603 支付结果 — 仅主动触发（601）时上报 */
    private fun trackPurchaseResult(result: String) {
        if (sourceType == 601) {
            val resultData = Submit603EventBean().apply {
                this.result = result
                book_id = bookModel?.bookNo
                chapter_id = bookModel?.lastChapter
                point = this@ReadTopUpDialog.point
                amount = this@ReadTopUpDialog.amount
                product_id = this@ReadTopUpDialog.commodityNo
                // 如果result 是fail，则上报错误码
                if (TextUtils.equals(result, "fail")) {
                    // errorCode must be set before this call; the recharge observer assigns it in
                    // its fail branch before calling here.
                    this.code = errorCode.toString()
                }
            }
            App.instance.reportEvent(
                603,
                "",
                JsonUtils.toJson(resultData)
            )
            val params = Bundle().apply {
                putString("result", result)
                putString("book_id", resultData.book_id)
                putString("chapter_id", resultData.chapter_id)
                putString("point", point.toString())
                putString("amount", amount.toString())
                putString("product_id", commodityNo)
            }
            if (TextUtils.equals(result, "fail")) {
                params.putString("code", errorCode.toString())
            }
            FirebaseAnalyticsUtils.logEvent("reader_topup_drawer_evocate_proactive_response", params)
        }
    }

    private fun initBilling() {

        // Taken from App on every initBilling call, so a rerun from onResume binds to the same
        // object.
        billingClientLifecycle = App.instance.billingClientLifecycle

        // -------------------- 账单客户端数据变更订阅 --------------------
        // 订阅可用的商品列表
        billingClientLifecycle.oneTimeProductDetailsLiveData.observe(this) {
            // Cleared before refilling so stale details never match; an empty emission leaves the
            // list empty and skips showData.
            inAppProductDetails.clear()
            if (CollectionUtils.isNotEmpty(it)) {
                inAppProductDetails.addAll(it)
                showData()
            } else {
                DebugLog.logInfo("billing", "获取在售商品列表失败")
            }
        }

        // 订阅可用的订阅列表
        billingClientLifecycle.subscriptionProductDetailsLiveData.observe(this) {

            subsProductDetails.clear()
            if (CollectionUtils.isNotEmpty(it)) {
                subsProductDetails.addAll(it)
                // Either detail list can be the one that completes showData's preconditions, so
                // both observers call it.
                showData()
            } else {
                DebugLog.logInfo("billing", "获取在售订阅列表失败")
            }
        }

        // Added afresh, so its onCreate makes and connects a new client again after a page that was
        // jumped to has ended the connection.
        lifecycle.removeObserver(billingClientLifecycle)
        // Removing first matters: LifecycleRegistry ignores addObserver for an observer already
        // registered, so only remove-then-add replays the lifecycle events to it.
        lifecycle.addObserver(billingClientLifecycle)

        // 支付监听
        billingClientLifecycle.purchasesUpdateLiveData.observe(this) {
            // Negative codes, a rapid repeat tap or a pending purchaseHandled skip the update.
            // purchaseHandled is cleared on any skip, so after onBuyClick the next skipped update
            // consumes it.
            if (it.code < 0 || ClickThrottle.isAltRapidTap() || purchaseHandled) {
                purchaseHandled = false
                return@observe
            }
            DebugLog.logErrorDefaultTag("billing: 充值抽屉收到用户取消支付消息")

            DebugLog.logErrorDefaultTag("billing: livedata viewState.code: " + it.code)

            // 可能是用户取消支付
            if (it.code == 40) {
                // Only code 40 is handled, as a cancel: report it, notify the server, and settle
                // the pending order; other codes fall through with only the logs above.
                trackTopUpCancel()

                walletVM.submitUserCancelPay2()

                // Without a transNo no pre-order exists, so there is nothing for the server to
                // settle and no loading is shown.
                if (!CommonUtils.isNullOrEmpty(transNo)) {
                    showLoading()
                    walletVM.requestRecharge2(
                        it.code,
                        CommonUtils.getStringById(R.string.app_name),
                        "",
                        thirdPartyCommodityNo,
                        requireActivity().packageName,
                        transNo,
                        it.status
                    )
                }
            }
        }

        // 支付成功监听
        billingClientLifecycle.oneTimePurchasesLiveData.observe(this) {
            // Cancels (code 40) and negative codes are left to the purchase-update observer above.
            if (it.code < 0 || it.code == 40) {
                return@observe
            }
            // markShown runs before the list check, so the transNo is marked even when no purchase
            // came back.
            UserPrefs2.markShown(transNo)

            val list = it.data

            // 支付成功数据处理
            if (CollectionUtils.isNotEmpty(list)) {
                // Only the first purchase in the list is used.
                val purchase = list?.get(0)
                if (purchase == null) {
                    return@observe
                }

                // Only the first six characters of the token are logged.
                DebugLog.logErrorDefaultTag("billing: token: ${purchase.purchaseToken.take(6)}***")
                DebugLog.logErrorDefaultTag("billing: purchaseState: ${purchase.purchaseState}")

                // Adds the coins stored by startSubsPurchase to the local counts; the goods path
                // adds its own in the recharge observer.
                UserPrefs.bookCoins += bookCoins
                UserPrefs.freeCoins += perFreeCoins
                // 上报AppsFlyer
                transNo?.let {
                    // Logged with type Sub; goods purchases log IAP in the recharge observer.
                    AppsFlyerUtils.logPurchase(it, amount, "Sub")
                }

                // 上报订阅支付成功
                trackSubscriptionResult("succeed", "")
                showLoading()

                // dismiss runs only after dismissAfterDelay returns, inside lifecycleScope, so it
                // is skipped if the dialog is destroyed first.
                lifecycleScope.launch {
                    dismissAfterDelay()
                    dismiss()
                }
            } else {
                trackSubscriptionResult("fail", it.code.toString())
            }
        }

        // Collects for as long as lifecycleScope lives: dismissDelayed, then PurchaseFlowCollector
        // uploads the in-app purchase result.
        lifecycleScope.launch {
            billingClientLifecycle.subscriptionPurchasesState.collect {
                dismissDelayed()
                PurchaseFlowCollector(this@ReadTopUpDialog).emit(it)
            }
        }
    }

    private fun initData() {
        DebugLog.logErrorDefaultTag("触发 充值弹窗 initData")
        // Can emit again when showLuckyTip calls requestDrawerProducts; each emission rebuilds
        // goodsList and reruns showData.
        walletVM.drawerProductsLiveData.observe(this) {
            binding.progressBar.setGone()
            binding.recyclerView.setVisible()

            // 拿回数据
            it.data?.let { data ->
                drawerProducts = data
                // skipChapterUnlockStatus 1 turns jump-and-unlock on and any other value turns it
                // off; the raw status is stored as well.
                if (data.skipChapterUnlockStatus == 1) {
                    UserPrefs2.setJumpAndUnlock(true)
                } else {
                    UserPrefs2.setJumpAndUnlock(false)
                }
                UserPrefs2.setSkipChapterUnlockStatus(data.skipChapterUnlockStatus)

                val products = data.recommendedProducts
                // recommendedProducts is asserted non-null; the copy keeps later changes to the
                // server list out of goodsList.
                goodsList = ArrayList(products!!)
                if (CollectionUtils.isNotEmpty(goodsList)) {
                    val skus = arrayListOf<String>()

                    for (item in goodsList) {
                        skus.add(item.thirdPartyCommodityNo)
                    }

                    // Hands the Play product ids of all goods to the billing client; showData can
                    // only render once inAppProductDetails holds matching details.
                    billingClientLifecycle.savePurchasedOneTimeProductIds(skus)

                    showData()
                }

                if (data.getSubscriptionProduct() == null) {
                    // 没有订阅商品才上报highlights
                    showHighlights()
                }
            }
            // The error is handled separately from the data branch, so an emission carrying both
            // runs both.
            it.error?.let { error ->
                ToastUtils.showShort(error.message)
            }
        }

        DebugLog.logErrorDefaultTag("触发 请求商品列表")
        walletVM.requestDrawerProducts()

        walletVM.requestRetainGoods2(bookModel?.bookNo, ReadActivity.currentChapterNo)

        // On error only a toast is shown and nothing is reported. Otherwise the bean starts as
        // fail and paymentStatus decides: 30 succeed, 10 dealing, anything else fail with the
        // status as reason.
        walletVM.rechargeResultLiveData.observe(this) {
            dismissDelayed()
            // 拿回数据
            it.error?.let { error ->
                ToastUtils.showShort(error.message)
            } ?: run {
                val submit604Data = Submit604EventBean().apply {
                    result = "fail"
                }
                it.data?.let { rechargeResult ->
                    // 30 成功
                    // 10 处理中
                    if (rechargeResult.paymentStatus == 30) {

                        //清空支付标志
                        UserPrefs2.markShown(rechargeResult.transNo)
                        submit604Data.result = "succeed"
                        trackRechargeResult(submit604Data)
                        // 上报充值成功
                        trackPurchaseResult("succeed")

                        // Only goods purchases set hasRecharged, which later suppresses the drawer
                        // exposure report and the lucky tip.
                        if (selectedIndex != -1) {
                            UserPrefs2.setHasRecharged(true)
                        }
                        // 累加 bookCoins / freeCoins
                        UserPrefs.bookCoins += bookCoins
                        UserPrefs.freeCoins += perFreeCoins
                        DebugLog.logErrorDefaultTag("read: 发送充值成功消息")
                        // This dialog also observes rechargeSuccessLiveData at the end of initData
                        // and dismisses when it emits.
                        App.instance.rechargeMessageViewModel.notifyRechargeSuccess()
                        rechargeListener?.onRecharge()
                        transNo?.also {
                            AppsFlyerUtils.logPurchase(it, amount, "IAP")
                        }
                        DebugLog.logErrorDefaultTag("billing: recharge success, 清除记录")
                        // Clears the pre-recharge record the pre-order observer saved under the
                        // same product id.
                        UserPrefs2.removeRechargeRecord(thirdPartyCommodityNo)
                    } else if (rechargeResult.paymentStatus == 10) {
                        submit604Data.result = "dealing"
                        trackRechargeResult(submit604Data)
                        // 上报充值处理中
                        trackPurchaseResult("dealing")
                        rechargeListener?.onDealing()
                        // Processing closes the dialog at once; the host learns of it through
                        // onDealing.
                        dismiss()
                    } else {
                        // errorCode is set before trackPurchaseResult so the fail event carries
                        // this status: a status of 20 is reported as reason 20 and code 20.
                        errorCode = rechargeResult.paymentStatus
                        submit604Data.reason = "${rechargeResult.paymentStatus}"
                        // 充值失败
                        trackRechargeResult(submit604Data)
                        // 上报充值失败
                        trackPurchaseResult("fail")
                    }
                } ?: run {
                    // A response with neither error nor data counts as a failure, showing the tip
                    // subject to the 200 ms guard in showRechargeFailTip.
                    showRechargeFailTip()
                    trackRechargeResult(submit604Data)
                    trackPurchaseResult("fail")
                }
            }
        }

        // Second half of a pay click: the server's transNo arrives here and the Play flow starts
        // for the current selection.
        walletVM.preOrderLiveData.observe(this) {
            dismissDelayed()
            it.error?.let { error ->
                ToastUtils.showShort(error.message)
            } ?: run {
                it.data?.let { data ->
                    if (!CommonUtils.isNullOrEmpty(data.transNo)) {
                        // selectedIndex is read when the response arrives, not at click time, so
                        // it decides which flow starts.
                        if (selectedIndex == -1) {
                            transNo = data.transNo
                            drawerProducts?.getSubscriptionProduct()?.currentSubs?.let { subs ->
                                if (subs.gpProductDetail != null) {
                                    launchSubsBillingFlow(subs.gpProductDetail, transNo ?: "")
                                    UserPrefs2.savePreRechargeRecord(subs.googleSubsNo, transNo)
                                }
                            }
                        } else if (binding.recyclerView.bindingAdapter.itemCount > 0 && selectedIndex < binding.recyclerView.bindingAdapter.itemCount) {
                            // The bounds check keeps the adapter read in range when the grid is
                            // empty or shorter than selectedIndex.
                            transNo = data.transNo
                            // The model at selectedIndex is an item showData bound, so its
                            // gpProductDetail was set by the match.
                            val goods = binding.recyclerView.bindingAdapter.models?.get(selectedIndex) as GoodsBean
                            launchBillingFlow(goods.gpProductDetail, transNo ?: "")
                            UserPrefs2.savePreRechargeRecord(goods.thirdPartyCommodityNo, transNo)
                        }
                    }
                }
            }
        }

        // showLuckyTipIfNeeded receives the whole result, with or without an error.
        walletVM.payCanceledLiveData.observe(this) {
            dismissDelayed()
            lifecycleScope.launch {
                it.error?.let { error ->
                    ToastUtils.showShort(error.message)
                }
                showLuckyTipIfNeeded(it)
            }
        }

        // Any emission of this App-wide success message closes the dialog, whichever screen raised
        // it.
        App.instance.rechargeMessageViewModel.rechargeSuccessLiveData.observe(this) {
            DebugLog.logErrorDefaultTag("recharge: 收到充值成功消息")
            dismiss()
        }
    }

    /**
     * Fills the subscription card from currentSubs and makes it the selection; nothing changes
     * when there is no current subscription.
     */
    private fun bindSubsInfo() {
        drawerProducts?.getSubscriptionProduct()?.currentSubs?.let { item ->
            binding.tvName.text = "${CommonUtils.nullStringToEmpty(item.subsName)} "
            binding.tvTotal.text = "${item.totalCoins} "
            binding.tvRatio.text =
                CommonUtils.getFormattedString(R.string.common_rate_with_content_and_plus, item.maxBonusRatio.toString())

            binding.tvCoins.text =
                CommonUtils.getFormattedString(R.string.subs_num_coins, item.bookCoins.toString())
            binding.tvBonus.text =
                CommonUtils.getFormattedString(R.string.subs_num_bonus, item.maxFreeCoins.toString())
            binding.tvPerDay.text =
                CommonUtils.getFormattedString(R.string.check_in_days_per_day, item.monthMaxCount.toString(), item.perFreeCoins.toString())

            // type_pri 2 shows the extra panel with unlockDiscount and the ratio icon; any other
            // value hides the panel.
            if (item.type_pri == 2) {
                binding.imgType.setImageResource(R.drawable.ic_subs_detail_ratio)
                binding.clExtra.setVisible()
                binding.tvOff.text = CommonUtils.getFormattedString(
                    R.string.subs_off_1,
                    item.unlockDiscount.toString()
                )
            } else {
                binding.imgType.setImageResource(R.drawable.ic_subs_detail_basic)
                binding.clExtra.setGone()
            }

            // type_pri 1 or 2 uses the monthly price string, any other value the weekly one.
            if (item.type_pri == 1 || item.type_pri == 2) {
                binding.tvMoney.text = CommonUtils.getFormattedString(
                    R.string.subs_us_month,
                    item.commodityAmount.toString()
                )
            } else {
                binding.tvMoney.text = CommonUtils.getFormattedString(
                    R.string.subs_us_week,
                    item.commodityAmount.toString()
                )
            }

            // The rates and recommended flag are zeroed so events sent for a subscription report 0
            // for them.
            amount = item.commodityAmount
            thirdPartyCommodityNo = item.googleSubsNo
            commodityNo = item.commodityNo
            extraRate = 0
            basicRate = 0
            recommended = 0
        }
    }

    private fun bindSubsPrice() {
        binding.tvTotalCoins.text = "${drawerProducts?.getSubscriptionProduct()?.currentSubs?.totalCoins}"
        binding.btnSubmit.text = StringUtils.getString(
            R.string.recharge_pay_us,
            "${drawerProducts?.getSubscriptionProduct()?.currentSubs?.commodityAmount}"
        )
    }

    // 开始订阅支付
    private fun startSubsPurchase(item: SubsProductBean) {
        // Stores the coins to credit on success, then requests a pre-order; the pre-order observer
        // launches the Play flow.
        bookCoins = item.bookCoins.toLong()
        perFreeCoins = item.perFreeCoins
        showLoading()
        // type_pri maps to the order type sent with the pre-order: 1 gives 4, 2 gives 6, anything
        // else 12. Goods pre-orders send 1.
        val type = if (item.type_pri == 1) {
            4
        } else if (item.type_pri == 2) {
            6
        } else {
            12
        }
        walletVM.requestPreOrder2(bookModel?.bookNo, 1, bookModel?.lastChapter, item.commodityNo, type)
    }

    /**
     * 商品支付开始
     */
    private fun launchBillingFlow(productDetails: ProductDetails, transNo: String) {
        // 创建购买参数
        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .build()
        )
        // The account id carries the pre-order transNo and the profile id the user number, tying
        // the Play purchase to the server order.
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .setObfuscatedAccountId(transNo) // 服务端交易单号
            .setObfuscatedProfileId(UserPrefs.getUserNo())  // 用户id
            .build()

        // 启动购买流程
        billingClientLifecycle.launchBillingFlow(requireActivity(), billingFlowParams)
    }

    private fun launchSubsBillingFlow(productDetails: ProductDetails, transNo: String) {
        try {
            // Without offer details nothing is launched. Any exception from the builders or the
            // launch is logged and swallowed.
            if (CollectionUtils.isNotEmpty(productDetails.subscriptionOfferDetails)) {
                // 创建购买参数
                val productDetailsParamsList = listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .setOfferToken(billingClientLifecycle.getLeastPricedOfferToken(productDetails.subscriptionOfferDetails!!))
                        .build()
                )
                val billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .setObfuscatedAccountId(transNo) // 服务端交易单号
                    .setObfuscatedProfileId(UserPrefs.getUserNo())  // 用户id
                    .build()

                // 启动购买流程
                billingClientLifecycle.launchBillingFlow(requireActivity(), billingFlowParams)
            }
        } catch (e: Exception) {
            DebugLog.logErrorDefaultTag("subscribe: 发起订阅异常：" + e.message)
        }
    }

    /**
     * Called by each of the three data sources, it does nothing until goodsList,
     * inAppProductDetails and subsProductDetails are all non-empty and at least one goods matches.
     * Goods without a Play match are left out of the grid.
     */
    private fun showData() {
        // 把相同id给弹框商品赋值上
        val itemList = arrayListOf<GoodsBean>()
        if (CollectionUtils.isNotEmpty(goodsList) &&
            CollectionUtils.isNotEmpty(inAppProductDetails) &&
            CollectionUtils.isNotEmpty(subsProductDetails)
        ) {
            // A goods is added once per detail with its productId, so each matching detail adds it
            // again.
            for (item in goodsList) {
                for (subItem in inAppProductDetails) {
                    if (TextUtils.equals(item.thirdPartyCommodityNo, subItem.productId)) {
                        item.gpProductDetail = subItem
                        itemList.add(item)
                    }
                }
            }
        }

        if (CollectionUtils.isEmpty(itemList)) {
            return
        }

        DebugLog.logErrorDefaultTag("触发 showData")

        // 订阅赋值
        drawerProducts!!.let { product ->
            if (product.getSubscriptionProduct() == null ||
                product.getSubscriptionProduct()?.currentSubs == null
            ) {
                // No current subscription: hide the card and select the first recommended goods,
                // else index 0. Recommended flags [1, 2, 2] select index 1; [1, 1] select 0.
                binding.linSubs.setGone()
                binding.clSubs.setGone()

                // 单品的选中和默认点击逻辑
                selectedIndex = 0

                for (index in itemList.indices) {
                    if (itemList[index].isRecommended == 2) { // 推荐
                        selectedIndex = index
                        break
                    }
                }

                if (selectedIndex > -1) {
                    bindSelectedGoods(itemList[selectedIndex])
                }
            } else {
                binding.linSubs.setVisible()
                binding.clSubs.setVisible()

                // Attaches the Play subscription details used by the pre-order observer; with no
                // match gpProductDetail is left as it was.
                for (item in subsProductDetails) {
                    if (TextUtils.equals(product.getSubscriptionProduct()?.currentSubs?.googleSubsNo, item.productId)) {
                        product.getSubscriptionProduct()?.currentSubs?.gpProductDetail = item
                    }
                }

                // 默认选中订阅
                selectedIndex = -1
                // With a subscription the subscription is preselected even when a goods is
                // recommended, and the cover view marks that.
                binding.viewCover.setVisible()

                bindSubsInfo()
                bindSubsPrice()
            }
        }

        // The recharge history amounts come from the first matched goods.
        lastRechargeAmount = itemList[0].lastRechargeAmount
        firstRechargeAmount = itemList[0].firstRechargeAmount
        // Runs before increasePer is recomputed below, so its activity field holds the previous
        // showData result, false on the first call.
        trackTopUpExpose(itemList)

        // 找出所有道具中 extraRate 的最大值，若 > 0 则属于 increase_per
        var maxExtraRate = 0
        // Finds the largest extraRate while commodityType ends as the last goods' type: extraRate
        // [0, 20, 10] gives 20, and types [6, 5] leave 5.
        for (goods in itemList) {
            if (goods.extraRate - maxExtraRate > 0) maxExtraRate = goods.extraRate
            commodityType = goods.commodityType
        }
        // A positive maximum puts the list in the increase_per group, which changes the title, the
        // activity field and the sub_from source.
        if (maxExtraRate > 0) {
            increasePer = true
            binding.title.text = getString(R.string.great_value)

            binding.tvExtraBonus.setVisible()
            binding.tvExtraBonus.text = getString(R.string.extra_bonus, maxExtraRate.toString())

            // increase_per 第一次曝光上报
            trackIncreasePerExpose(itemList)
        } else {
            increasePer = false
            binding.title.text = getString(R.string.recharge_top_up)
            binding.tvExtraBonus.setGone()
        }
        // Runs after the increase_per title is set, so a sec_price, 40 or 3 group title replaces
        // it.
        trackGoodsExpose(itemList)
        // Sent once per dialog, and only for users without hasRecharged.
        if (!hasSentExpose) {
            hasSentExpose = true
            if (!UserPrefs2.hasRecharged()) {
                DebugLog.logErrorDefaultTag("触发 上报充值抽屉曝光")
                walletVM.submitDrawerExposure()
            }
        }

        // Replacing the models redraws the grid, and onBind then marks the card at selectedIndex.
        binding.recyclerView.bindingAdapter.models = itemList
    }

    /**
     * Called from the drawer observer only when there is no subscription product. With one preview
     * it needs non-empty wonderContent; with two it uses the first of the pair that has content.
     * It sets highlightsChapter and sends 804 or 805 plus a Firebase event on every call.
     */
    private fun showHighlights() {
        // 如果是两条数据，曝光第一条
        if (CollectionUtils.isNotEmpty(pointPreviews)) {
            var wonderContent: String
            var chapterNo: String

            if (pointPreviews.size == 1) {
                wonderContent = pointPreviews[0].wonderContent
                if (CommonUtils.isNullOrEmpty(wonderContent)) {
                    return
                }
                chapterNo = pointPreviews[0].chapterNo
            } else if (pointPreviews.size == 2) {
                wonderContent = pointPreviews[0].wonderContent
                chapterNo = pointPreviews[0].chapterNo

                // Falls back to the second preview when the first has no content; the chapter
                // follows the content used.
                if (CommonUtils.isNullOrEmpty(wonderContent)) {
                    wonderContent = pointPreviews[1].wonderContent
                    chapterNo = pointPreviews[1].chapterNo

                    if (CommonUtils.isNullOrEmpty(wonderContent)) {
                        return
                    }
                }
            } else {
                wonderContent = ""
                chapterNo = ""
            }

            binding.linHighlights.setVisible()
            binding.tvHigh.text = "...${wonderContent}..."

            // 精彩内容曝光上报 804 和 805
            val submit804Bean = Submit804To805EventBean().apply {
                book_id = bookModel?.bookNo
                chapter_id = ReadActivity.currentChapterNo
                chapter_id_point = chapterNo
            }
            highlightsChapter = chapterNo
            App.instance.reportEvent(
                if (sourceType == 601) 804 else 805,
                "",
                JsonUtils.toJson(submit804Bean)
            )
            val params = Bundle().apply {
                putString("book_id", bookModel?.bookNo)
                putString("chapter_id", bookModel?.lastChapter)
                putString("chapter_id_point", chapterNo)
            }
            FirebaseAnalyticsUtils.logEvent(
                if (sourceType == 601)
                    "reader_topup_drawer_evocate_proactive_highlights_expose"
                else "reader_topup_drawer_evocate_passive_highlights_expose",
                params
            )
        }
    }

    /**
     * 页面充值失败toast提示
     */
    internal fun showRechargeFailTip() {
        // Suppresses the tip within 200 ms of setupListeners: a failure at 150 ms shows nothing,
        // one at 300 ms shows the tip. Before setupListeners, openTimeMillis is 0, so the
        // difference always exceeds 200.
        if (System.currentTimeMillis() - openTimeMillis > 200) {
            ToastUtils.showShort(R.string.book_recharge_fail_tip)
        }
    }

    /**
     * Runs once per dialog. The server event id is sourceType itself, so the id is whatever
     * trigger type setBookData passed.
     */
    private fun trackTopUpExpose(itemList: ArrayList<GoodsBean>) {
        if (!hasExposedTopUp) {
            hasExposedTopUp = true
            val keyParams = hashMapOf<String, Any?>(
                "topup_1st" to firstRechargeAmount.toString(),
                "jump_unlock" to if (UserPrefs2.isJumpAndUnlock()) 1 else 0,
            )
            drawerProducts?.getSubscriptionProduct()?.currentSubs?.let { subs ->
                keyParams["sub_amount"] = subs.commodityAmount
                keyParams["sub_product_id"] = subs.commodityNo
            }
            drawerProducts?.let { products ->
                keyParams["subscribed_product_id_lasttime"] = products.lastSubCommodityNo
            }
            keyParams["book_id"] = bookModel?.bookNo
            keyParams["chapter_id"] = bookModel?.lastChapter
            keyParams["point"] = point
            keyParams["amount_1"] = itemList[0].amount
            keyParams["percent_1"] = itemList[0].basicRate
            keyParams["hot_1"] = if (itemList[0].isRecommended == 2) 1 else 0
            keyParams["product_id_1"] = itemList[0].commodityNo
            if (itemList.size > 1) {
                keyParams["amount_2"] = itemList[1].amount
                keyParams["percent_2"] = itemList[1].basicRate
                keyParams["hot_2"] = if (itemList[1].isRecommended == 2) 1 else 0
                keyParams["product_id_2"] = itemList[1].commodityNo
            }
            // 事件 ID 即触发方式（601 为主动触发）
            App.instance.reportEvent(sourceType, "", JsonUtils.toJson(keyParams))
            val params = Bundle()
            params.putString("topup_1st", firstRechargeAmount.toString())
            params.putString("jump_unlock", if (UserPrefs2.isJumpAndUnlock()) "1" else "0")
            drawerProducts?.let { products ->
                params.putString("subscribed_product_id_lasttime", products.lastSubCommodityNo)
            }
            drawerProducts?.getSubscriptionProduct()?.currentSubs?.let { subs ->
                params.putString("sub_amount", subs.commodityAmount.toString())
                params.putString("sub_product_id", subs.googleSubsNo)
            }
            params.putString("book_id", bookModel?.bookNo)
            params.putString("chapter_id", bookModel?.lastChapter)
            params.putString("point", point.toString())
            params.putString("amount_1", itemList[0].amount.toString())
            params.putString("activity", if (increasePer) "increase_per" else "normal")
            params.putString("increase_per_1", itemList[0].extraRate.toString())
            params.putString("percent_1", itemList[0].basicRate.toString())
            params.putString("hot_1", if (itemList[0].isRecommended == 2) "1" else "0")
            params.putString("product_id_1", itemList[0].commodityNo)
            if (itemList.size > 1) {
                params.putString("amount_2", itemList[1].amount.toString())
                params.putString("increase_per_2", itemList[1].extraRate.toString())
                params.putString("percent_2", itemList[1].basicRate.toString())
                params.putString("hot_2", if (itemList[1].isRecommended == 2) "1" else "0")
                params.putString("product_id_2", itemList[1].commodityNo)
            }
            FirebaseAnalyticsUtils.logEvent(
                if (sourceType == 601)
                    "reader_topup_drawer_evocate_proactive" else "reader_topup_drawer_evocate_passive",
                params
            )
        }
    }

    /** increase_per 第一次曝光上报 */
    private fun trackIncreasePerExpose(itemList: ArrayList<GoodsBean>) {
        // Sent once per dialog, and only when showData found a positive extraRate.
        if (!hasExposedIncreasePer) {
            hasExposedIncreasePer = true
            val keyParams = hashMapOf<String, Any?>()
            drawerProducts?.getSubscriptionProduct()?.currentSubs?.let { subs ->
                keyParams["sub_amount"] = subs.commodityAmount
                keyParams["sub_product_id"] = subs.commodityNo
            }
            keyParams["topup_1st"] = firstRechargeAmount
            keyParams["top_up_last_time"] = lastRechargeAmount
            keyParams["hot_1"] = if (itemList[0].isRecommended == 2) 1 else 0
            keyParams["book_id"] = bookModel?.bookNo
            keyParams["chapter_id"] = bookModel?.lastChapter
            keyParams["point"] = point
            keyParams["amount_1"] = itemList[0].amount
            keyParams["product_id_1"] = itemList[0].commodityNo
            keyParams["point"] = point
            if (itemList.size > 1) {
                keyParams["hot_2"] = if (itemList[1].isRecommended == 2) 1 else 0
                keyParams["amount_2"] = itemList[1].amount
                keyParams["product_id_2"] = itemList[1].commodityNo
            }
            App.instance.reportEvent(
                if (sourceType == 601) 613 else 614,
                "",
                JsonUtils.toJson(keyParams)
            )
            val params = Bundle()
            drawerProducts?.getSubscriptionProduct()?.currentSubs?.let { subs ->
                params.putString("sub_amount", subs.commodityAmount.toString())
                params.putString("sub_product_id", subs.googleSubsNo)
            }
            params.putString("topup_1st", firstRechargeAmount.toString())
            params.putString("top_up_last_time", lastRechargeAmount.toString())
            params.putString("hot_1", if (itemList[0].isRecommended == 2) "1" else "0")
            params.putString("book_id", bookModel?.bookNo)
            params.putString("chapter_id", bookModel?.lastChapter)
            params.putString("point", point.toString())
            params.putString("amount_1", itemList[0].amount.toString())
            params.putString("product_id_1", itemList[0].commodityNo)
            if (itemList.size > 1) {
                params.putString("hot_2", if (itemList[1].isRecommended == 2) "1" else "0")
                params.putString("amount_2", itemList[1].amount.toString())
                params.putString("product_id_2", itemList[1].commodityNo)
            }
            FirebaseAnalyticsUtils.logEvent(
                if (sourceType == 601)
                    "reader_topup_drawer_evocate_proactive_increase_per"
                else "reader_topup_drawer_evocate_passive_increase_per",
                params
            )
        }
    }

    /**
     * openTimeMillis is set first so the fail-tip guard counts from here. setUpAdapter runs before
     * initBilling and initData because their observers can call showData, which writes
     * bindingAdapter.models.
     */
    override fun setupListeners() {
        openTimeMillis = System.currentTimeMillis()

        // 查看更多跳转
        binding.tvMoreSub.setLimitClickListener {
            // jumpedAway makes the next onResume rerun initBilling.
            jumpedAway = true
            val args = Bundle().apply {
                putString("from_str", resolveFromSource())
                putString("type", if (sourceType == 601) "proactive" else "passive")
                putInt("from", 3)
            }
            SubscribeActivity.start(requireContext(), args)
        }

        binding.tvMore.setOnClickListener {
            // The more-link leaves for the wallet page through onBuyClick.
            onBuyClick()
        }

        // setUpAdapter must come before the data and billing observers are registered, because any
        // of them may render the grid.
        setUpAdapter()
        initBilling()
        initData()

        binding.clSubs.setLimitClickListener {
            // Tapping the card selects the subscription again: -1 matches no layoutPosition, so
            // the redraw clears every goods highlight.
            selectedIndex = -1
            binding.viewCover.setVisible()
            binding.recyclerView.bindingAdapter.notifyDataSetChanged()
            drawerProducts?.getSubscriptionProduct()?.currentSubs?.let { item ->
                amount = item.commodityAmount
                thirdPartyCommodityNo = item.googleSubsNo
                commodityNo = item.commodityNo
                extraRate = 0
                basicRate = 0
                recommended = 0
            }

            bindSubsPrice()
        }

        // 站位
        binding.btnSubmit.text = getString(R.string.recharge_pay_us, "0.00")
        // The goods branch needs a selected position and a non-empty grid; otherwise the
        // subscription is bought if one exists. With neither, nothing is requested but the click
        // is still reported.
        binding.btnSubmit.setLimitClickListener {
            if (selectedIndex > -1 && binding.recyclerView.bindingAdapter.itemCount > 0) {

                // Coins to credit on success come from the goods' tempAddCoins and
                // tempAddBonusCoins; the pre-order uses order type 1.
                bookCoins = binding.recyclerView.bindingAdapter.getModel<GoodsBean>(selectedIndex).tempAddCoins
                perFreeCoins = binding.recyclerView.bindingAdapter.getModel<GoodsBean>(selectedIndex).tempAddBonusCoins

                showLoading()
                walletVM.requestPreOrder2(
                    bookModel?.bookNo,
                    1,
                    bookModel?.lastChapter,
                    binding.recyclerView.bindingAdapter.getModel<GoodsBean>(selectedIndex).commodityNo,
                    1
                )
            } else {
                drawerProducts?.getSubscriptionProduct()?.currentSubs?.let { item ->
                    startSubsPurchase(item)
                }
            }
            trackPayClick()
        }
    }

    //设置弹窗商品
    private fun setUpAdapter() {
        // Two-column grid of goods cards.
        val gridLayoutManager = GridLayoutManager(requireContext(), 2)
        binding.apply {
            recyclerView.layoutManager = gridLayoutManager
            recyclerView.setup {
                addType<GoodsBean>(R.layout.item_recharge_dialog)

                // 选中态
                onBind {
                    // GoodsItemBinder fills the card first; the selected state is set after so it
                    // reflects selectedIndex on every rebind.
                    GoodsItemBinder(this@ReadTopUpDialog)(this)
                    findView<View>(R.id.item_view).isSelected = selectedIndex == layoutPosition
                }

                R.id.item_view.onClick {
                    // UI响应
                    if (selectedIndex != layoutPosition) {
                        // Tapping the selected card again does nothing; a new choice updates the
                        // fields before trackItemClick reads them.
                        selectedIndex = layoutPosition
                        bindSelectedGoods(getModel())
                        notifyDataSetChanged()
                        trackItemClick(getModel())
                    }
                }
            }
        }
    }

    /**
     * Opens the wallet top-up page for the current book and point, with 3 as the source argument.
     * With no bookModel nothing happens.
     */
    private fun onBuyClick() {
        bookModel?.also { book ->
            jumpedAway = true

            WalletTopUpActivity.startWithParams(
                requireContext(),
                book.bookNo,
                bookModel!!.lastChapter,
                3,
                point
            )
            // purchaseHandled makes the purchase-update observer skip its next emission.
            purchaseHandled = true
            payCanceled = true
        }
    }

    override fun createContentView(): View {
        binding = DialogReadTopUpBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getThemeResId(): Int {
        return R.style.Bottom_Dialog
    }

    /**
     * Billing is set up in setupListeners, so the first resume does nothing. Later resumes rerun
     * initBilling only after a jump away.
     */
    override fun onResume() {
        super.onResume()
        DebugLog.logErrorDefaultTag("onResume")
        if (firstResume) {
            firstResume = false
        } else if (jumpedAway) {
            // 仅在跳转到其他页面后才重新初始化支付SDK
            DebugLog.logErrorDefaultTag("recharge: 跳转到其他页面 需要初始化支付sdk")
            jumpedAway = false
            initBilling()
        } else {
            DebugLog.logErrorDefaultTag("recharge: 未跳转到其他页面 不需要初始化支付sdk")
        }

        // The star-tip flag is consumed once, then showLuckyTip applies its own checks.
        if (UserPrefs2.shouldShowStarTip()) {
            UserPrefs2.setShouldShowStarTip(false)
            showLuckyTip()
        }

    }

    /**
     * Skips when the lucky dialog or the tip was shown before, or when the user has recharged.
     * Otherwise it shows the tip, marks it and refetches drawer products, which runs the drawer
     * observer and showData again.
     */
    internal fun showLuckyTip() {
        // 未展示过 Super lucky 充值弹窗、星星提示弹窗且未充值过时才展示
        if (UserPrefs2.hasShownLuckyDialog() || UserPrefs2.hasShownLuckyTip() || UserPrefs2.hasRecharged()) {
            DebugLog.logErrorDefaultTag("lucky: 已展示过Super lucky 充值弹窗，故不再展示星星提示弹窗")
            return
        }
        // Shown on the parent fragment manager, alongside this dialog rather than inside it.
        SuperLuckyTipDg().show(parentFragmentManager, "SuperLuckyTipDg")
        UserPrefs2.setShownLuckyTip()
        // 数据提前拉取
        walletVM.requestDrawerProducts()
        luckyViewModel.loadSubsWithCoinInfo(bookModel?.bookNo, ReadActivity.currentChapterNo)
    }

    /**
     * Call before the dialog shows: initData reads bookModel for the drawer and retain requests.
     * sourceType is written to the companion, so it also applies to any other instance.
     */
    fun setBookData(
        bookBean: BookModel,
        triggerType: Int,
        point: Int
    ) {
        bookModel = bookBean
        sourceType = triggerType
        this.point = point
    }

    /**
     * An empty list is ignored and the earlier previews are kept. showHighlights reads them when
     * drawer products arrive, so set them before that.
     */
    fun setPointPreviews(arrayList: ArrayList<PointPreviewBean>) {
        if (CollectionUtils.isNotEmpty(arrayList)) {
            pointPreviews.clear()
            pointPreviews.addAll(arrayList)
        }
    }

    /**
     * Callbacks to the host from the recharge observer: onRecharge after status 30, onDealing
     * after status 10.
     */
    interface OnRechargeListener {
        fun onRecharge()
        fun onDealing()
    }

    override fun isCompactLayout(): Boolean = true
    override fun isBottomAligned(): Boolean = true
}
