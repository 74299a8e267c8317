/*
 * Shows one recommended top-up product inside the reader and runs its purchase from pre-order to
 * server confirmation. The caller supplies the offer and context through setRetainParams before
 * the view is set up. setupListeners then wires billing, matches the product to store product
 * details and binds it into the item view. Pressing submit requests a pre-order, whose transNo
 * launches the store billing flow. Billing results become recharge requests, and the recharge
 * result drives analytics, listener callbacks and dismissal. Fields such as transNo,
 * thirdPartyProductId, amount and rechargePending carry state between these asynchronous steps,
 * and UserPrefs2 records let an interrupted purchase be resubmitted.
 */
package com.soltavan.rosymance.ui.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.StringUtils
import com.soltavan.rosymance.App
import com.soltavan.rosymance.R
import com.soltavan.rosymance.model.bean.GoodsBean
import com.soltavan.rosymance.model.bean.PayCanceledCountVo
import com.soltavan.rosymance.model.bean.PointPreviewBean
import com.soltavan.rosymance.model.bean.PreOrderBean
import com.soltavan.rosymance.model.bean.ReadTopupRetainBean
import com.soltavan.rosymance.model.bean.RechargeRecordBean
import com.soltavan.rosymance.model.bean.RechargeResultBean
import com.soltavan.rosymance.model.bean.Submit604EventBean
import com.soltavan.rosymance.model.bean.Submit606To8EventBean
import com.soltavan.rosymance.ui.activity.ReadActivity
import com.soltavan.rosymance.ui.viewmodel.WalletViewModel
import com.soltavan.rosymance.utils.AppsFlyerUtils
import com.soltavan.rosymance.utils.ClickThrottle
import com.soltavan.rosymance.utils.DebugLog
import com.soltavan.rosymance.utils.FirebaseAnalyticsUtils
import com.soltavan.rosymance.utils.JsonUtils
import com.soltavan.rosymance.utils.CommonUtils
import com.soltavan.rosymance.utils.UserPrefs
import com.soltavan.rosymance.utils.UserPrefs2
import com.soltavan.rosymance.utils.billing.gpbl.BillingClientLifecycle
import com.soltavan.rosymance.utils.setGone
import com.soltavan.rosymance.utils.setInvisible
import com.soltavan.rosymance.utils.setLimitClickListener
import com.soltavan.rosymance.utils.setVisible
import viewstate.ViewState
import viewstate.ViewStateWithCode
import app.ui.binding.DialogReadTopUpRetainBinding
import kotlinx.coroutines.launch

/**
 * Dialog hosting the retain offer. Its LiveData observers use the dialog itself as lifecycle
 * owner, so results stop arriving once it is destroyed.
 */
class ReadTopUpRetainDialog : BaseDialogFragment() {
    private lateinit var binding: DialogReadTopUpRetainBinding
    private lateinit var billingClientLifecycle: BillingClientLifecycle
    private val walletViewModel: WalletViewModel by activityViewModels()

    /**
     * Store product details from the latest one-time product emission. The list is replaced on
     * each emission and matched against goodsList by product id.
     */
    private val productDetailsList: ArrayList<ProductDetails> = arrayListOf()
    /**
     * Goods offered by this dialog. initData fills it with only the retain bean's recommended
     * product, or sets it to null when no retain bean was set, in which case no item is ever
     * bound.
     */
    private var goodsList: ArrayList<GoodsBean>? = arrayListOf()

    private var offerToken: String? = ""
    private var selectIndex = 0
    private var amount = 0f
    private var thirdPartyProductId: String? = null
    private var productId: String? = null
    private var transNo: String? = null
    /**
     * Cleared at each purchase-state emission that gets past the skip check, and set when that
     * emission carries a purchase or a cached unconsumed record. The success and dealing branches
     * of the recharge result notify the listener and report analytics only while it is set.
     */
    private var rechargePending = false
    private var bookNo: String? = null
    private var billingBusy = false
    private var processingOrder = false
    private var pointPreviewList: ArrayList<PointPreviewBean> = arrayListOf()
    /**
     * Point value from setRetainParams, copied into the recharge result and cancel events.
     */
    private var point = 0
    private var selectedGoods: GoodsBean? = null
    /**
     * Offer from setRetainParams. Its purchaseType picks the pre-order type and the bonus-type
     * flag sent with events.
     */
    private var retainBean: ReadTopupRetainBean? = null
    /**
     * Reference time for showRechargeFailTip: failure toasts appear only once more than 200 ms
     * have passed since this value.
     */
    private var openTime = 0L

    private var rechargeListener: OnRechargeListener? = null

    /**
     * Set when a recharge result reports paymentStatus 30.
     */
    private var rechargeSucceeded = false
    /**
     * Holds the paymentStatus of the last failing recharge result.
     */
    private var paymentStatus = 0

    /**
     * Callbacks to the host. onRecharge follows a confirmed recharge of a purchase made here;
     * onDealing follows a status 10 result, just before the dialog dismisses.
     */
    interface OnRechargeListener {
        fun onRecharge()

        fun onDealing()

    }

    /**
     * Must run before the dialog's view is set up, because initData reads retainBean at that
     * point.
     */
    fun setRetainParams(
        retainBean: ReadTopupRetainBean, type: Int, pointValue: Int, bookNo: String
    ) {
        this.bookNo = bookNo
        // The type goes to the shared companion entryType, where 601 marks result events as
        // proactive and any other value as passive.
        entryType = type
        point = pointValue
        this.retainBean = retainBean
    }

    fun setRechargeListener(listener: OnRechargeListener) {
        this.rechargeListener = listener
    }

    override fun createContentView(): View {
        binding = DialogReadTopUpRetainBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Order matters: initBilling assigns billingClientLifecycle, which initData uses when it saves
     * the product ids. Swapping the two would throw on the uninitialised lateinit.
     */
    override fun setupListeners() {
        initGoodsGrid()
        initBilling()
        initData()
        // With purchaseType 20 the tip row is removed; for any other value, or with no retain
        // bean, it stays.
        val showTip = retainBean != null && retainBean?.purchaseType == 20
        if (showTip) {
            binding.llTip.setGone()
        }
        // The product card stays invisible until selectRecommendedGoods finds a store match and
        // shows it.
        binding.itemView.container.setInvisible()

        // Cancel hands code 101 to the confirm listener, then reports event 608.
        binding.btnCancel.setLimitClickListener {
            confirmListener?.onConfirm(101, "")
            trackLuckyBonusEvent(608)
        }

        // Submit starts the purchase; the pre-order result arrives in preOrderLiveData, which
        // launches billing. The order type follows purchaseType: 10 gives 111, 20 gives 112, and
        // any other value or no retain bean gives 11. The commodityNo is null when no goods were
        // matched.
        binding.btnSubmit.setLimitClickListener {
            showLoading()
            walletViewModel.requestPreOrder2(
                bookNo, if (retainBean != null && retainBean?.purchaseType == 10) {
                    111
                } else if (retainBean?.purchaseType == 20) {
                    112
                } else 11, ReadActivity.currentChapterNo, selectedGoods?.commodityNo, 1
            )
            trackLuckyBonusEvent(607)
        }
    }

    companion object {
        /**
         * Held on the companion, so the value is shared by every instance and stays after this
         * dialog closes until setRetainParams writes it again.
         */
        var entryType = 0
    }

    private fun launchBillingFlow(googleProdcutDetails: ProductDetails, transNoParam: String) {
        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(googleProdcutDetails).build()
        )
        val builder = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList)
            .setObfuscatedAccountId(transNoParam)
            .setObfuscatedProfileId(UserPrefs.getUserNo())
        val flowParams = builder.build()
        val activity: FragmentActivity = requireActivity()
        billingClientLifecycle.launchBillingFlow(activity, flowParams)
    }

    /**
     * Adds the shared fields to a result event and reports it as event 604 and as the Firebase
     * event top_up. Callers set the result and, for failures, the reason beforehand. The pop-up
     * flag is 1 for purchaseType 10 and 2 otherwise, so purchaseType 20 and a missing retain bean
     * both give 2.
     */
    private fun trackRechargeResult(eventBean: Submit604EventBean) {
        eventBean.product_id = productId
        eventBean.amount = amount
        eventBean.book_id = bookNo
        eventBean.chapter_id = ReadActivity.currentChapterNo
        eventBean.point = point
        eventBean.reader_lucky_bonus_pop_up =
            if (retainBean != null && retainBean?.purchaseType == 10) 1 else 2
        eventBean.from = "reader_lucky_bonus_pop_up"
        eventBean.type = if (entryType == 601) "proactive" else "passive"
        App.getInstance().reportEvent(
            604, "", JsonUtils.toJson(
                eventBean
            )
        )
        val bundle = Bundle()
        bundle.putString("product_id", productId)
        bundle.putString("amount", amount.toString())
        bundle.putString("result", eventBean.result)
        bundle.putString("reason", eventBean.reason)
        bundle.putString("from", eventBean.from)
        bundle.putString("book_id", bookNo)
        bundle.putString("chapter_id", ReadActivity.currentChapterNo)
        bundle.putString("point", point.toString())
        bundle.putString(
            "reader_lucky_bonus_pop_up",
            if (retainBean != null && retainBean?.purchaseType == 10) "1" else "2"
        )
        FirebaseAnalyticsUtils.logEventSafe("top_up", bundle)
    }

    /**
     * Reports offer events 606 (shown), 607 (submit) and 608 (cancel) to the app's event report
     * and to Firebase under the matching name. Amount, percent and product id come from the last
     * bound goods. Before any binding, amount is 0 and the bean falls back to 0 and an empty
     * product id.
     */
    private fun trackLuckyBonusEvent(eventType: Int) {
        val eventBean = Submit606To8EventBean()
        eventBean.book_id = bookNo
        eventBean.lucky_bonus_typ =
            if (retainBean != null && retainBean?.purchaseType == 10) 1 else 2
        eventBean.chapter_id = ReadActivity.currentChapterNo
        eventBean.amount = amount
        eventBean.percent = selectedGoods?.freeCoinsRate ?: 0
        eventBean.product_id = selectedGoods?.commodityNo ?: ""

        App.getInstance().reportEvent(eventType, "", JsonUtils.toJson(eventBean))
        val bundle = Bundle()
        bundle.putString("book_id", bookNo)
        bundle.putString(
            "lucky_bonus_typ",
            if (retainBean != null && retainBean?.purchaseType == 10) "1" else "2"
        )
        bundle.putString("chapter_id", ReadActivity.currentChapterNo)
        bundle.putString("amount", amount.toString())
        bundle.putString("percent", selectedGoods?.freeCoinsRate.toString())
        bundle.putString("product_id", selectedGoods?.commodityNo ?: "")
        val fbEventName = when (eventType) {
            606 -> "reader_lucky_bonus_pop_up"
            607 -> "reader_lucky_bonus_pop_up_seize_click"
            608 -> "reader_lucky_bonus_pop_up_cancel_click"
            else -> ""
        }
        FirebaseAnalyticsUtils.logEventSafe(fbEventName, bundle)
    }

    // 初始化谷歌在线支付
    private fun initBilling() {
        // A reference to BillingClient and start listening for ProductDetails.
        var mApplication = requireActivity().application as App
        // The billing helper is taken from the application object rather than created here.
        billingClientLifecycle = mApplication.billingClientLifecycle

        /*
         * 监听在售商品列表
         */
        billingClientLifecycle.oneTimeProductDetailsLiveData.observe(this) { oneTimeProductDetailsList ->
            productDetailsList.clear()
            // The list was cleared first, so an empty emission leaves no product details and only
            // logs. A non-empty one retries the match against goodsList, so whichever of this
            // emission and initData comes second binds the product.
            if (CollectionUtils.isNotEmpty(oneTimeProductDetailsList)) {
                productDetailsList.addAll(oneTimeProductDetailsList!!)
                selectRecommendedGoods()
            } else {
                DebugLog.logInfo("billing", "获取在售商品列表失败")
            }
        }

        // Registers the billing helper as an observer of this dialog's lifecycle.
        lifecycle.addObserver(billingClientLifecycle)

        /*
         * 监听支付结果, 输出支付结果
         */
        billingClientLifecycle.purchasesUpdateLiveData.observe(this) { a: ViewStateWithCode<List<Purchase>> ->
            if (a.code < 0 || ClickThrottle.isAltRapidTap() || billingBusy) {
                billingBusy = false
                return@observe
            }
            DebugLog.logErrorDefaultTag("billing: livedata viewState.code: " + a.code)
            // 点取消
            if (a.code == 40) {
                // Cancellation is handled only here, because the purchase-state collector below
                // skips code 40. It reports event 605 and Firebase top_up_cancel with the same
                // fields as trackRechargeResult, sends the code to the server with an empty token,
                // then records the cancel. This observer takes no action for other codes.
                val eventBean = Submit604EventBean()
                eventBean.product_id = productId
                eventBean.amount = amount
                eventBean.book_id = bookNo
                eventBean.chapter_id = ReadActivity.currentChapterNo
                eventBean.point = point
                eventBean.reader_lucky_bonus_pop_up =
                    if (retainBean != null && retainBean?.purchaseType == 10) 1 else 2
                eventBean.from = "reader_lucky_bonus_pop_up"
                eventBean.type = if (entryType == 601) "proactive" else "passive"
                App.getInstance().reportEvent(
                    605, "", JsonUtils.toJson(
                        eventBean
                    )
                )
                val bundle = Bundle()
                bundle.putString("product_id", productId)
                bundle.putString("amount", amount.toString())
                bundle.putString("from", eventBean.from)
                bundle.putString("book_id", bookNo)
                bundle.putString("chapter_id", ReadActivity.currentChapterNo)
                bundle.putString("point", point.toString())
                bundle.putString(
                    "reader_lucky_bonus_pop_up",
                    if (retainBean != null && retainBean?.purchaseType == 10) "1" else "2"
                )
                FirebaseAnalyticsUtils.logEventSafe("top_up_cancel", bundle)
                showLoading()
                walletViewModel.requestRecharge2(
                    a.code,
                    CommonUtils.getStringById(R.string.app_name),
                    "",
                    thirdPartyProductId,
                    requireActivity().packageName,
                    transNo,
                    a.status
                )
                // The reply arrives in payCanceledLiveData, which sets the star tip flag.
                walletViewModel.submitUserCancelPay2()
                return@observe
            }
        }

        lifecycleScope.launch {
            // Collected in the dialog's lifecycle scope. Negative codes and code 40 are skipped,
            // as are emissions while processingOrder is set, which also clears that flag.
            billingClientLifecycle.subscriptionPurchasesState.collect { b: ViewStateWithCode<List<Purchase>> ->
                if (b.code < 0 || b.code == 40 || processingOrder) {
                    processingOrder = false
                    return@collect
                }

                rechargePending = false
                val purchases = b.data
                if (CollectionUtils.isNotEmpty(purchases)) {
                    // Only the first purchase in the list is handled.
                    val purchase = purchases?.get(0)
                    if (purchase != null) {
                        rechargePending = true
                        DebugLog.logErrorDefaultTag("billing: token: " + purchase.purchaseToken)
                        DebugLog.logErrorDefaultTag("billing: 支付结果：" + purchase.purchaseState)

                        // 记录充值记录
                        if (!CommonUtils.isNullOrEmpty(transNo)) {
                            // The token is stored only when transNo is already known here, before
                            // the fallbacks below. This record is what the code 50 branch reads
                            // back later.
                            val record = RechargeRecordBean()
                            record.transNo = transNo
                            record.purchaseToken = purchase.purchaseToken
                            record.googleProductId = thirdPartyProductId
                            UserPrefs2.saveRechargeRecord(record)
                        }
                        // The first entry of purchase.products fills the product id argument of the
                        // recharge request and keys the pre-recharge record.
                        if (purchase.products.isNotEmpty() && purchase.products
                                .size > 0
                        ) {
                            // Fallback order for transNo: the value held from the pre-order, then
                            // purchase.accountIdentifiers?.obfuscatedAccountId, then the pre-recharge record saved under the
                            // first product id when the pre-order returned.
                            if (CommonUtils.isNullOrEmpty(transNo)) {
                                transNo = purchase.accountIdentifiers?.obfuscatedAccountId
                                if (CommonUtils.isNullOrEmpty(transNo)) {
                                    transNo =
                                        UserPrefs2.getPreRechargeRecord(purchase.products[0])
                                }
                            }

                            // With no order number from any source, loading is dismissed and
                            // nothing is sent.
                            if (CommonUtils.isNullOrEmpty(transNo)) {
                                dismissDelayed()
                                return@collect
                            }
                            // A non-empty preference stored under this transNo marks the order as
                            // already handled, so it is not submitted twice.
                            if (!CommonUtils.isNullOrEmpty(UserPrefs2.getStringPref(transNo))) {
                                // 该订单之前处理过
                                DebugLog.logErrorDefaultTag("billing: 该订单之前处理过：" + transNo)
                                return@collect
                            }

                            showLoading()
                            // Sends the emission code when purchase.purchaseState is 1, and 10 otherwise.
                            walletViewModel.requestRecharge2(
                                if (purchase.purchaseState == 1) b.code else 10,
                                StringUtils.getString(R.string.app_name),
                                purchase.purchaseToken,
                                purchase.products[0],
                                requireActivity().packageName,
                                transNo,
                                b.status
                            )
                            // Writing an empty pre-recharge record after submitting is what the
                            // code 50 branch checks before resending the same product.
                            UserPrefs2.savePreRechargeRecord(purchase.products[0], "")
                        }
                    }
                } else {
                    DebugLog.logErrorDefaultTag("billing: + 支付结果：" + b.code)
                    // 用户已经拥有此商品
                    if (b.code == 50) {
                        DebugLog.logErrorDefaultTag("billing: 之前有未消耗商品，取出本地缓存，发起充值")
                        // Cached purchase records are keyed by store product id, so this branch
                        // needs the id of the goods bound here.
                        if (CommonUtils.isNullOrEmpty(thirdPartyProductId)) {
                            return@collect
                        }

                        // The record exists only if an earlier purchase came through while its
                        // transNo was known.
                        val rechargeRecord = UserPrefs2.getRechargeRecord(thirdPartyProductId)
                        if (rechargeRecord != null) {
                            rechargePending = true
                            // 是否已上报过此消费记录
                            if (CommonUtils.isNullOrEmpty(
                                    UserPrefs2.getPreRechargeRecord(rechargeRecord.googleProductId)
                                )
                            ) {
                                return@collect
                            }
                            // 本地之前有未消耗商品缓存，则直接发起充值
                            showLoading()
                            // Resends the cached token with code 10, the code the purchase path
                            // uses when the purchase state is not 1, then writes an empty
                            // pre-recharge record.
                            walletViewModel.requestRecharge2(
                                10,
                                StringUtils.getString(R.string.app_name),
                                rechargeRecord.purchaseToken,
                                rechargeRecord.googleProductId,
                                requireActivity().packageName,
                                rechargeRecord.transNo,
                                b.status
                            )
                            UserPrefs2.savePreRechargeRecord(rechargeRecord.googleProductId, "")
                        } else {
                            // Without a cached purchase, the failure is sent with an empty token,
                            // but only when there is an order to report it against.
                            if (CommonUtils.isNullOrEmpty(transNo)) {
                                return@collect
                            }
                            // 谷歌返回该产品不可用，本地又没有缓存，查找失败，显示充值失败
                            showRechargeFailTip()
                            walletViewModel.requestRecharge2(
                                b.code,
                                StringUtils.getString(R.string.app_name),
                                "",
                                thirdPartyProductId,
                                requireActivity().packageName,
                                transNo,
                                b.status
                            )
                        }
                    } else {
                        // 其他错误
                        if (CommonUtils.isNullOrEmpty(transNo)) {
                            return@collect
                        }
                        // Any other code without purchases is reported as a failure against the
                        // current order. For example, code 1 with transNo set shows the fail tip
                        // and sends code 1 with an empty token.
                        DebugLog.logErrorDefaultTag("billing: 上传支付结果：" + b.code)
                        showRechargeFailTip()
                        walletViewModel.requestRecharge2(
                            b.code,
                            StringUtils.getString(R.string.app_name),
                            "",
                            thirdPartyProductId,
                            requireActivity().packageName,
                            transNo,
                            b.status
                        )
                    }
                }
            }
        }
    }

    private fun initData() {
        // Wraps the retain bean's single recommended product as the goods list. With no retain
        // bean the list is null and the matching below is skipped.
        goodsList = retainBean?.let { arrayListOf(it.recommendedProduct) }
        if (CollectionUtils.isNotEmpty(goodsList)) {
            val googleProductIdList = ArrayList<String>()
            goodsList?.forEach { goodsBean ->
                googleProductIdList.add(goodsBean.thirdPartyCommodityNo)
            }
            // Hands the store product ids of these goods to the billing helper. The match below
            // uses any product details already received.
            billingClientLifecycle.savePurchasedOneTimeProductIds(googleProductIdList)
            selectRecommendedGoods()
        }

        /*
         * 充值结果
         */
        walletViewModel.rechargeResultLiveData.observe(this) { a: ViewState<RechargeResultBean> ->
            dismissDelayed()
            // Each result has already dismissed loading; a request error only shows its message
            // and reports nothing.
            val error = a.error
            if (error != null) {
                ToastUtils.showShort(error.message)
                return@observe
            }

            val eventBean = Submit604EventBean()
            // Starts as fail, so a result with no body is reported as a failure.
            eventBean.result = "fail"

            val result = a.data
            if (result != null) {
                // 充值成功
                if (result.paymentStatus == 30) {
                    // 本地缓存充值成功订单号
                    UserPrefs2.markShown(result.transNo)
                    eventBean.result = "succeed"
                    // 充值成功标识
                    rechargeSucceeded = true
                    // Tracking, the has-recharged flag, the app-wide success message and the
                    // listener follow only when this dialog's purchase set rechargePending. The
                    // app-wide message also closes this dialog through the observer at the end of
                    // initData.
                    if (rechargePending) {
                        trackRechargeResult(eventBean)
                        UserPrefs2.setHasRecharged(true)
                        DebugLog.logErrorDefaultTag("read: 发送充值成功消息")
                        App.getInstance().rechargeMessageViewModel.notifyRechargeSuccess()
                        rechargeListener?.onRecharge()
                    }

                    // 上报AppsFlyer充值事件
                    transNo?.let {
                        AppsFlyerUtils.logPurchase(
                            it,
                            amount,
                            "IAP"
                        )
                    }
                    DebugLog.logErrorDefaultTag("billing: recharge success, 清除记录")
                    // The cached purchase record is dropped once the server confirms, so the code
                    // 50 branch no longer finds it.
                    UserPrefs2.removeRechargeRecord(thirdPartyProductId)
                } else if (result.paymentStatus == 10) {
                    // Status 10 is reported as dealing, and the dialog closes only for its own
                    // pending purchase.
                    eventBean.result = "dealing"
                    if (rechargePending) {
                        trackRechargeResult(eventBean)
                        rechargeListener?.onDealing()
                        dismiss()
                    }
                } else { // 充值失败
                    // Any other status is a failure whose number is sent as the reason; for
                    // example, status 20 gives reason "20". This is tracked even without a pending
                    // purchase.
                    showRechargeFailTip()
                    paymentStatus = result.paymentStatus
                    eventBean.reason = result.paymentStatus.toString()
                    trackRechargeResult(eventBean)
                }
            } else {
                showRechargeFailTip()
                trackRechargeResult(eventBean)
            }
        }

        /*
         * 创建预订单
         */
        walletViewModel.preOrderLiveData.observe(this) { a: ViewState<PreOrderBean> ->
            val preOrder = a.data
            val error = a.error
            dismissDelayed()
            if (error != null) {
                ToastUtils.showShort(error.message)
            } else if (preOrder != null) {
                // Only a pre-order with a transNo launches billing. The transNo is kept, passed to
                // the billing flow and saved as the pre-recharge record under the store product
                // id, which the purchase handler falls back to.
                if (!CommonUtils.isNullOrEmpty(preOrder.transNo)) {
                    transNo = preOrder.transNo
                    // 发起充值
                    selectedGoods?.let {
                        // gpProductDetail is set here, because goods are selected only after
                        // selectRecommendedGoods matched them to store details.
                        val googleProdcutDetails = it.gpProductDetail
                        launchBillingFlow(googleProdcutDetails, transNo ?: "")
                    }
                    UserPrefs2.savePreRechargeRecord(
                        selectedGoods?.thirdPartyCommodityNo ?: "",
                        transNo
                    )
                }
            }
        }

        // Follows submitUserCancelPay2: a logo value of 2 turns the star tip flag on, and any
        // other value turns it off.
        walletViewModel.payCanceledLiveData.observe(this) { a: ViewState<PayCanceledCountVo> ->
            val data = a.data
            if (data != null) {
                UserPrefs2.setShouldShowStarTip(data.animatedPopUpLogo == 2)
            }
        }

        /*
         * 充值成功通知
         */
        App.getInstance().rechargeMessageViewModel.rechargeSuccessLiveData
            .observe(this) {
                // Any recharge success announced app-wide closes this dialog, including the one
                // this dialog sends itself.
                DebugLog.logErrorDefaultTag("recharge: 收到充值成功消息")
                dismiss()
            }
    }

    /**
     * Copies the chosen goods into the fields used by tracking, billing and recharge requests and
     * fills the item view. The rate text is common_rate_with_content formatted with freeCoinsRate,
     * for example 30.
     */
    private fun bindGoods(goodsBean: GoodsBean) {
        selectedGoods = goodsBean
        amount = goodsBean.amount
        offerToken = goodsBean.gpProductDetail.oneTimePurchaseOfferDetails?.formattedPrice
        thirdPartyProductId = goodsBean.thirdPartyCommodityNo
        productId = goodsBean.commodityNo
        binding.itemView.walletTopupHot.setGone()
        binding.itemView.tvCoins.setText(goodsBean.bookCoins.toString())
        binding.itemView.tvBonus.setText(goodsBean.showFreeCoins)
        binding.itemView.tvRate.setText(
            getString(
                R.string.common_rate_with_content,
                goodsBean.freeCoinsRate.toString()
            )
        )
        binding.itemView.reLayout.isSelected = true
        binding.itemView.tvMoney.setText(goodsBean.showAmount)
    }

    private fun initGoodsGrid() {
        val layoutManager = GridLayoutManager(
            requireContext(), 2
        )
        binding.apply { }
    }

    // 匹配google价格
    private fun selectRecommendedGoods() {
        // Only goods whose thirdPartyCommodityNo equals a store productId are kept, with that
        // product's details attached for launching billing.
        val matchedGoodsList = ArrayList<GoodsBean>()
        if (CollectionUtils.isNotEmpty(goodsList) && CollectionUtils.isNotEmpty(
                productDetailsList
            )
        ) {
            goodsList?.forEach { goodsBean ->
                for (productDetails in productDetailsList) {
                    val productId = productDetails.productId
                    if (TextUtils.equals(goodsBean.thirdPartyCommodityNo, productId)) {
                        goodsBean.gpProductDetail = productDetails
                        matchedGoodsList.add(goodsBean)
                    }
                }
            }
        }

        if (CollectionUtils.isNotEmpty(matchedGoodsList)) {
            binding.itemView.container.setVisible()
            // Picks the first goods with isRecommended 2 and falls back to index 0; for matches [A
            // with 1, B with 2], B is chosen. Each call that finds a match rebinds the goods and
            // reports event 606.
            var selectedIndex = 0
            for (i in matchedGoodsList.indices) {
                if (matchedGoodsList[i].isRecommended == 2) {
                    selectedIndex = i
                    break
                }
            }
            selectIndex = selectedIndex
            bindGoods(matchedGoodsList[selectedIndex])
            trackLuckyBonusEvent(606)
        }
    }

    private fun showRechargeFailTip() {
        // Suppresses the fail toast within 200 ms of openTime.
        if (System.currentTimeMillis() - openTime > 200) {
            ToastUtils.showShort(R.string.book_recharge_fail_tip)
        }
    }
}
