/*
 * Shows a reader dialog that offers one recommended Google Play one-time product and takes it from
 * a server pre-order, through the Play billing flow, to server-side recharge confirmation.
 * setRechargeParams must supply the retain bean before setup, because initData turns its
 * recommended product into the goods list, which selectRecommendedGoods pairs with the Play
 * product details that BillingClientLifecycle delivers. Tapping submit asks WalletViewModel for a
 * pre-order; the returned transNo is attached to the billing flow and cached per product. Purchase
 * results come back through a LiveData for cancels and a flow for everything else, and each is
 * uploaded with requestRecharge2. The recharge result decides between success, pending and
 * failure, updates the local recharge records, and sends top-up events 604/605 and popup events
 * 901 to 903.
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
import com.android.billingclient.api.Purchase
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ToastUtils
import com.soltavan.rosymance.App
import com.soltavan.rosymance.R
import com.soltavan.rosymance.model.bean.GoodsBean
import com.soltavan.rosymance.model.bean.PointPreviewBean
import com.soltavan.rosymance.model.bean.ReadTopupRetainBean
import com.soltavan.rosymance.model.bean.RechargeRecordBean
import com.soltavan.rosymance.model.bean.Submit604EventBean
import com.soltavan.rosymance.ui.activity.ReadActivity
import com.soltavan.rosymance.ui.viewmodel.WalletViewModel
import com.soltavan.rosymance.utils.AppsFlyerUtils
import com.soltavan.rosymance.utils.ClickThrottle
import com.soltavan.rosymance.utils.CommonUtils
import com.soltavan.rosymance.utils.DebugLog
import com.soltavan.rosymance.utils.FirebaseAnalyticsUtils
import com.soltavan.rosymance.utils.JsonUtils
import com.soltavan.rosymance.utils.UserPrefs2
import com.soltavan.rosymance.utils.setGone
import com.soltavan.rosymance.utils.setInvisible
import com.soltavan.rosymance.utils.setLimitClickListener
import com.soltavan.rosymance.utils.setVisible
import com.soltavan.rosymance.utils.billing.gpbl.BillingClientLifecycle
import viewstate.ViewStateWithCode
import app.ui.binding.ReadRecurringJumpDialogBinding
import kotlinx.coroutines.launch

class RecurringJumpDialog : BaseDialogFragment() {
    /**
     * Shared app-wide billing wrapper. It is assigned in initBilling and also added as an observer
     * of this dialog's lifecycle.
     */
    private lateinit var billingClientLifecycle: BillingClientLifecycle

    /**
     * Activity-scoped instance, shared with any other fragment of the same activity that asks for
     * WalletViewModel.
     */
    private val walletViewModel: WalletViewModel by activityViewModels()

    /**
     * Play product details from the latest oneTimeProductDetails emission. The list is cleared and
     * refilled on each emission.
     */
    private val productDetailsList = ArrayList<ProductDetails>()

    /**
     * Starts empty. initData replaces it with a one-element list holding the retain bean's
     * recommended product; if there is none, it stays empty.
     */
    private var goodsList: ArrayList<GoodsBean>? = ArrayList()

    /**
     * Index into the matched collection built in selectRecommendedGoods, not into goodsList.
     */
    private var selectIndex = 0 // 选中索引
    private var amount = 0f // 金额
    private var offerToken: String? = ""

    private var thirdPartyCommodityNo: String? = null

    private var productId: String? = null

    private var transNo: String? = null

    /**
     * True only while a real purchase is being reported. Success and pending results run their
     * reporting and listener callbacks only when it is true.
     */
    private var rechargeInFlight: Boolean = false

    private var bookNo: String? = null // 书籍编号，必传

    private var billingBusy: Boolean = false

    /**
     * One-shot flag: when true, the next flow emission is skipped and the flag is cleared.
     */
    private var purchaseHandled: Boolean = false

    private var pointPreviews: ArrayList<PointPreviewBean> = ArrayList()

    private var point: Int = 0

    private var goods: GoodsBean? = null

    private var retainBean: ReadTopupRetainBean? = null

    private var chapterIdTarget: String? = ""

    /**
     * Compared with the current time in showRechargeFailTip to space out failure toasts.
     */
    private var lastTopupTime = 0L

    private var rechargeListener: OnRechargeListener? = null

    private var rechargeSucceeded: Boolean = false

    private var paymentStatus = 0

    private lateinit var binding: ReadRecurringJumpDialogBinding

    /**
     * Order matters: initBilling assigns billingClientLifecycle, which initData then uses to store
     * the sellable product ids.
     */
    override fun setupListeners() {
        initGridLayout()
        initBilling()
        initData()

        // purchaseType 20 hides the tip row. The same field sets reader_lucky_bonus_pop_up in
        // events: 10 gives 1, anything else gives 2.
        val proAuto = retainBean?.purchaseType == 20

        if (proAuto) {
            binding.llTip.setGone()
        }
        // The product card stays invisible until selectRecommendedGoods finds goods with matching
        // Play details.
        binding.itemView.itemView.setInvisible()

        binding.btnCancel.setLimitClickListener {
            reportPopupEvent(903)
            // Reports event 903 first, then passes code 101 to the base class's confirm listener
            // before closing.
            confirmListener?.onConfirm(101, "")
            dismiss()
        }

        binding.btnSubmit.setLimitClickListener {
            showLoading()
            // Only requests a pre-order here; the billing flow starts later, when preOrderLiveData
            // delivers a transNo. Arguments are the book, 12, the current chapter, the bound
            // goods' commodity number and 1.
            obtainWalletViewModel().requestPreOrder2(
                bookNo, 12, ReadActivity.currentChapterNo, goods?.commodityNo, 1
            )
            reportPopupEvent(902)
        }
    }

    private fun launchBillingFlow(goodsBean: ProductDetails, orderId: String) {
        val productDetailsParamsList = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(goodsBean)
                        .build()
                )
            )
            .setObfuscatedAccountId(orderId)
            .build()

        billingClientLifecycle.launchBillingFlow(requireActivity(), productDetailsParamsList)
    }

    /**
     * Fills a 604 top-up event from the dialog's current product, amount, book, chapter and point,
     * and sends it to the app reporter as JSON. It then mirrors the main fields to Firebase as
     * top_up. Callers set only result and reason.
     */
    private fun reportTopupEvent(bean: Submit604EventBean) {
        bean.product_id = productId
        bean.amount = amount
        bean.book_id = bookNo
        bean.chapter_id = ReadActivity.currentChapterNo
        bean.point = point
        bean.reader_lucky_bonus_pop_up = if (retainBean?.purchaseType == 10) 1 else 2
        bean.from = "reader_jump_lucky_bonus_pop_up"
        // triggerType is the companion's static value, so it reflects the last setRechargeParams
        // call made on any instance.
        bean.type = if (triggerType == 601) "proactive" else "passive"

        App.getInstance().reportEvent(604, "", JsonUtils.toJson(bean))
        val bundle = Bundle()
        bundle.putString("product_id", productId)
        bundle.putString("amount", amount.toString())
        bundle.putString("result", bean.result)
        bundle.putString("reason", bean.reason)
        bundle.putString("from", bean.from)
        bundle.putString("book_id", bookNo)
        bundle.putString("chapter_id", ReadActivity.currentChapterNo)
        bundle.putString("point", point.toString())
        bundle.putString("reader_lucky_bonus_pop_up", if (retainBean?.purchaseType == 10) "1" else "2")
        FirebaseAnalyticsUtils.logEventSafe("top_up", bundle)
    }

    /**
     * Sends a popup event to the app reporter and to Firebase, under a name chosen by id: 901
     * shown, 902 seize click, 903 cancel click. Any other id maps to an empty name.
     */
    private fun reportPopupEvent(eventId: Int) {
        val map = HashMap<String, Any?>()
        map["book_id"] = bookNo
        map["amount"] = amount
        map["percent"] = goods?.freeCoinsRate ?: 0
        map["product_id"] = productId
        map["chapter_id_cur"] = ReadActivity.currentChapterNo
        map["chapter_id_tar"] = chapterIdTarget

        App.getInstance().reportEvent(eventId, "", JsonUtils.toJson(map))

        val bundle = Bundle()
        bundle.putString("book_id", bookNo)
        bundle.putString("amount", amount.toString())
        // With no goods bound, the map records 0, but the Bundle gets the text null from toString
        // on a null value.
        bundle.putString("percent", goods?.freeCoinsRate.toString())
        bundle.putString("product_id", productId)
        bundle.putString("chapter_id_cur", ReadActivity.currentChapterNo)
        bundle.putString("chapter_id_tar", chapterIdTarget)

        FirebaseAnalyticsUtils.logEventSafe(
            when (eventId) {
                901 -> "reader_jump_lucky_bonus_pop_up"
                902 -> "reader_jump_lucky_bonus_pop_up_seize_click"
                903 -> "reader_jump_lucky_bonus_pop_up_cancel_click"
                else -> ""
            },
            bundle
        )
    }

    /**
     * Wires three sources: product details for matching goods; a LiveData of purchase updates that
     * here handles only cancel (code 40); and a flow of purchase states that handles success,
     * pending, recovery and failures.
     */
    private fun initBilling() {
        // 初始化计费生命周期
        billingClientLifecycle = (requireActivity().application as App).billingClientLifecycle
        // 监听商品信息回调
        billingClientLifecycle.oneTimeProductDetailsLiveData.observe(this) { oneTimeProductDetails: List<ProductDetails> ->
            productDetailsList.clear()
            // Each emission replaces the list. A non-empty one may complete the match with
            // goodsList, so selection is retried.
            if (CollectionUtils.isNotEmpty(oneTimeProductDetails)) {
                productDetailsList.addAll(oneTimeProductDetails)
                selectRecommendedGoods()
            } else {
                DebugLog.logInfo("billing", "获取在售商品列表失败")
            }
        }
        // Registers the billing wrapper as an observer of this dialog's lifecycle, so its
        // lifecycle callbacks follow the dialog.
        lifecycle.addObserver(billingClientLifecycle)

        // 购买结果回调
        billingClientLifecycle.purchasesUpdateLiveData.observe(this) { viewState ->
            if (viewState.code < 0 || ClickThrottle.isAltRapidTap() || billingBusy) {
                billingBusy = false
                return@observe
            }
            DebugLog.logErrorDefaultTag("billing: livedata viewState.code: " + viewState.code)
            // Code 40 is the cancel case. It reports event 605 and Firebase top_up_cancel with the
            // same fields as a top-up, uploads the cancellation through requestRecharge2 with an
            // empty purchase token, then calls submitUserCancelPay2.
            if (viewState.code == 40) {
                val eventBean = Submit604EventBean()
                eventBean.product_id = productId
                eventBean.amount = amount
                eventBean.book_id = bookNo
                eventBean.chapter_id = ReadActivity.currentChapterNo
                eventBean.point = point
                eventBean.reader_lucky_bonus_pop_up = if (retainBean?.purchaseType == 10) 1 else 2
                eventBean.from = "reader_jump_lucky_bonus_pop_up"
                eventBean.type = if (getTriggerType() == 601) "proactive" else "passive"
                App.getInstance().reportEvent(605, "", JsonUtils.toJson(eventBean))
                val bundle = Bundle()
                bundle.putString("product_id", productId)
                bundle.putString("amount", amount.toString())
                bundle.putString("from", eventBean.from)
                bundle.putString("book_id", bookNo)
                bundle.putString("chapter_id", ReadActivity.currentChapterNo)
                bundle.putString("point", point.toString())
                bundle.putString("reader_lucky_bonus_pop_up", if (retainBean?.purchaseType == 10) "1" else "2")
                FirebaseAnalyticsUtils.logEventSafe("top_up_cancel", bundle)
                showLoading()
                obtainWalletViewModel().requestRecharge2(
                    viewState.code,
                    CommonUtils.getStringById(R.string.app_name),
                    "",
                    thirdPartyCommodityNo,
                    requireActivity().packageName,
                    transNo,
                    viewState.status
                )
                obtainWalletViewModel().submitUserCancelPay2()
            }
        }

        // collect生命周期订阅结果回调
        lifecycleScope.launch {
            // Collects in the dialog's lifecycleScope. Each state that passes the filters below
            // leads to at most one requestRecharge2 call.
            billingClientLifecycle.subscriptionPurchasesState.collect { state: ViewStateWithCode<List<Purchase>> ->
                // 小于0是错误，40是取消，充值接口取消的时候已经发送了，这边无需重复
                if (state.code < 0 || state.code == 40) {
                    purchaseHandled = false
                    return@collect
                }

                // Skips exactly one emission after purchaseHandled was raised, then clears the
                // flag.
                if (purchaseHandled) {
                    purchaseHandled = false
                    return@collect
                }

                // Reset for every processed state, so a failure upload does not inherit the
                // previous purchase's flag, which gates success and pending reporting in the
                // result observer.
                rechargeInFlight = false
                val purchases = state.data
                if (CollectionUtils.isNotEmpty(purchases)) {
                    // Only the first purchase in the list is handled.
                    val purchase = purchases!![0]
                    if (purchase != null) {
                        rechargeInFlight = true
                        DebugLog.logErrorDefaultTag("billing: token: " + purchase.purchaseToken)
                        DebugLog.logErrorDefaultTag("billing: 支付结果：" + purchase.purchaseState)

                        // 先保存本地交易数据
                        if (!CommonUtils.isNullOrEmpty(transNo)) {
                            val record = RechargeRecordBean()
                            record.transNo = transNo
                            record.purchaseToken = purchase.purchaseToken
                            record.googleProductId = thirdPartyCommodityNo
                            UserPrefs2.saveRechargeRecord(record)
                        }

                        val categories = purchase.products
                        if (categories.isNotEmpty()) {
                            if (categories.size > 0) {
                                // 获取orderId
                                if (CommonUtils.isNullOrEmpty(transNo)) {
                                    val accountIdentifiers = purchase.accountIdentifiers
                                    transNo = accountIdentifiers?.obfuscatedAccountId
                                    // 如果是空的就拿本地缓存baseorderNo
                                    if (CommonUtils.isNullOrEmpty(transNo)) {
                                        transNo = UserPrefs2.getPreRechargeRecord(categories[0])
                                    }
                                }
                                // 如果是空的就客户端订单无效
                                if (CommonUtils.isNullOrEmpty(transNo)) {
                                    dismissDelayed()
                                    return@collect
                                }
                                // A non-empty preference stored under the order number marks the
                                // order as already processed, so nothing is sent again.
                                val s = UserPrefs2.getStringPref(transNo)
                                if (!CommonUtils.isNullOrEmpty(s)) {
                                    DebugLog.logErrorDefaultTag("billing: 该订单之前处理过：" + transNo)
                                    return@collect
                                }
                                showLoading()

                                // A PURCHASED state sends the state's own code. Any other purchase
                                // state is sent as 10, the in-progress status that the code 50
                                // path also uses.
                                obtainWalletViewModel().requestRecharge2(
                                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED)
                                        state.code
                                    else
                                        10,
                                    com.blankj.utilcode.util.StringUtils.getString(R.string.app_name),
                                    purchase.purchaseToken,
                                    categories[0],
                                    requireActivity().packageName,
                                    transNo,
                                    state.status
                                )
                                // Clears the cached order for this product, so a later purchase of
                                // the same product cannot pick up this order number.
                                UserPrefs2.savePreRechargeRecord(categories[0], "")
                            }
                        }
                    }
                } else {
                    DebugLog.logErrorDefaultTag("billing: + 支付结果：" + state.code)
                    // Per the log, code 50 with no purchase list means an earlier item is still
                    // unconsumed. The RechargeRecord stored for the current product is replayed
                    // with status 10, but only while a pre-recharge order is still cached for it.
                    if (state.code == 50) {
                        // 之前有未消耗商品，取出本地缓存
                        DebugLog.logErrorDefaultTag("billing: 之前有未消耗商品，取出本地缓存，发起充值")
                        if (CommonUtils.isNullOrEmpty(thirdPartyCommodityNo)) {
                            return@collect
                        }
                        val record: RechargeRecordBean? = UserPrefs2.getRechargeRecord(thirdPartyCommodityNo)
                        if (record != null) {
                            rechargeInFlight = true
                            val preRechargeRecord = UserPrefs2.getPreRechargeRecord(record.googleProductId)
                            if (CommonUtils.isNullOrEmpty(preRechargeRecord)) {
                                return@collect
                            }
                            showLoading()
                            obtainWalletViewModel().requestRecharge2(
                                10, // 有未消耗商品，状态置为进行中
                                com.blankj.utilcode.util.StringUtils.getString(R.string.app_name),
                                record.purchaseToken,
                                record.googleProductId,
                                requireActivity().packageName,
                                record.transNo,
                                state.status
                            )
                            // 重置订单
                            UserPrefs2.savePreRechargeRecord(record.googleProductId, "")
                        } else {
                            // 可能是当前支付请求出现异常，上送支付结果
                            if (CommonUtils.isNullOrEmpty(transNo)) {
                                return@collect
                            }
                            // Without a stored record, the failure code itself is uploaded for the
                            // current order with an empty token, after the failure tip is shown.
                            showRechargeFailTip()
                            obtainWalletViewModel().requestRecharge2(
                                state.code, com.blankj.utilcode.util.StringUtils.getString(R.string.app_name), "",
                                thirdPartyCommodityNo, requireActivity().packageName, transNo, state.status
                            )
                        }
                    } else {
                        // Any other code is uploaded as a failure for the current order. With no
                        // transNo there is nothing to attach it to, so it is dropped.
                        if (CommonUtils.isNullOrEmpty(transNo)) {
                            return@collect
                        }
                        DebugLog.logErrorDefaultTag("billing: 上传支付结果：" + state.code)
                        showRechargeFailTip()
                        obtainWalletViewModel().requestRecharge2(
                            state.code, com.blankj.utilcode.util.StringUtils.getString(R.string.app_name), "",
                            thirdPartyCommodityNo, requireActivity().packageName,
                            transNo, state.status
                        )
                    }
                }
            }
        }
    }

    /**
     * Needs setRechargeParams to have run. With no retain bean or no recommended product,
     * goodsList stays empty and nothing is matched or stored.
     */
    private fun initData() {
        retainBean?.let { bean ->
            bean.recommendedProduct?.let {
                goodsList = arrayListOf(it)
            }
        }
        // 已售商品id缓存到本地
        if (CollectionUtils.isNotEmpty(goodsList)) {
            val tmpList: ArrayList<String> = ArrayList()
            goodsList?.forEach { commodity ->
                tmpList.add(commodity.thirdPartyCommodityNo)
            }
            // Passes the server product ids to the billing wrapper, then tries a match at once in
            // case product details have already arrived.
            billingClientLifecycle.savePurchasedOneTimeProductIds(tmpList)
            selectRecommendedGoods()
        }

        // 订阅充值结果回调
        obtainWalletViewModel().rechargeResultLiveData.observe(this) { state ->
            dismissDelayed()
            // An error shows a toast and ends handling without an analytics event.
            if (state.error != null) {
                ToastUtils.showShort(state.error!!.message)
            } else {
                val eventBean = Submit604EventBean()
                eventBean.result = "fail"
                val rechargeResultBean = state.data
                if (rechargeResultBean != null) {
                    // paymentStatus 30 is success and 10 is pending. Any other value is a failure
                    // whose number becomes the event reason; for example, 20 gives reason "20".
                    if (rechargeResultBean.paymentStatus == 30) {
                        UserPrefs2.markShown(rechargeResultBean.transNo)

                        eventBean.result = "succeed"
                        rechargeSucceeded = true
                        // Reporting, the has-recharged flag, the app-wide success notice and the
                        // listener run only when this result follows a purchase from the
                        // collector.
                        if (rechargeInFlight) {
                            reportTopupEvent(eventBean)
                            UserPrefs2.setHasRecharged(true)
                            DebugLog.logErrorDefaultTag("read: 发送充值成功消息")
                            App.getInstance().rechargeMessageViewModel.notifyRechargeSuccess()
                            rechargeListener?.onRecharge()
                        }
                        // AppsFlyer purchase logging and removal of the local record saved before
                        // the server call happen on every success, whether or not a purchase was
                        // in flight.
                        transNo?.let {
                            AppsFlyerUtils.logPurchase(it, amount, "IAP")
                        }
                        DebugLog.logErrorDefaultTag("billing: recharge success, 清除记录")
                        UserPrefs2.removeRechargeRecord(thirdPartyCommodityNo)
                    } else if (rechargeResultBean.paymentStatus == 10) {
                        eventBean.result = "dealing"

                        // A pending result closes the dialog only when it is tied to a fresh
                        // purchase; the listener's onDealing runs first.
                        if (rechargeInFlight) {
                            reportTopupEvent(eventBean)
                            rechargeListener?.onDealing()
                            dismiss()
                        }
                    } else {
                        showRechargeFailTip()
                        paymentStatus = rechargeResultBean.paymentStatus
                        eventBean.reason = rechargeResultBean.paymentStatus.toString()
                        reportTopupEvent(eventBean)
                    }
                } else {
                    // A result with no data counts as a failure: the event keeps result fail and
                    // has no reason.
                    showRechargeFailTip()
                    reportTopupEvent(eventBean)
                }
            }
        }

        // 订阅创建订单结果回调
        obtainWalletViewModel().preOrderLiveData.observe(this) { state ->
            dismissDelayed()
            if (state.error != null) {
                ToastUtils.showShort(state.error!!.message)
            } else {
                val orderBeanBaseData = state.data
                // A missing transNo stops the flow silently. Otherwise the order number is stored,
                // the bound goods' Play details launch the billing flow, and the order is cached
                // per product so the purchase collector can recover it.
                if (orderBeanBaseData != null) {
                    if (CommonUtils.isNullOrEmpty(orderBeanBaseData.transNo)) {
                        return@observe
                    }
                    transNo = orderBeanBaseData.transNo
                    goods?.let {
                        launchBillingFlow(it.gpProductDetail, transNo ?: "")
                    }
                    // Keyed by Play product id (empty when no goods are bound). The entry is
                    // cleared again after the recharge upload.
                    UserPrefs2.savePreRechargeRecord(goods?.thirdPartyCommodityNo ?: "", transNo)
                }
            }
        }

        // 订阅本次是否还要显示StarTips
        obtainWalletViewModel().payCanceledLiveData.observe(this) { state ->
            state.data?.let {
                // The star tip flag is true only when animatedPopUpLogo equals 2.
                UserPrefs2.setShouldShowStarTip(it.animatedPopUpLogo == 2)
            }
        }

        // Any recharge success sent through the App's shared view model closes this dialog.
        App.getInstance().rechargeMessageViewModel.rechargeSuccessLiveData.observe(this) {
            // 收到充值成功消息，关闭当前页面
            DebugLog.logErrorDefaultTag("recharge: 收到充值成功消息")
            dismiss()
        }
    }


    /**
     * Copies the chosen goods into the fields used by submit, billing and events, then fills the
     * single product card. The card always shows as selected and without the hot badge.
     */
    private fun bindGoods(goodsBean: GoodsBean) {
        goods = goodsBean
        amount = goodsBean.amount
        // 选择offerToken
        offerToken = goodsBean.gpProductDetail.oneTimePurchaseOfferDetails?.formattedPrice
        thirdPartyCommodityNo = goodsBean.thirdPartyCommodityNo
        productId = goodsBean.commodityNo

        binding.itemView.walletTopupHot.setGone()
        binding.itemView.walletTopupCoins.text = goodsBean.bookCoins.toString()
        binding.itemView.walletTopupBonus.text = goodsBean.showFreeCoins
        binding.itemView.walletTopupRate.text =
            getString(R.string.common_rate_with_content, goodsBean.freeCoinsRate.toString())
        binding.itemView.walletTopupBg.isSelected = true
        binding.itemView.walletTopupPrice.text = goodsBean.showAmount
    }

    private fun initGridLayout() {
        GridLayoutManager(requireContext(), 2)
        binding.apply { }
    }

    /**
     * 第一次加载推荐商品
     */
    private fun selectRecommendedGoods() {
        // Runs from both the details observer and initData, and completes only once both lists are
        // non-empty, so whichever arrives last binds the goods. Matching is by Play product id,
        // and each match gets its ProductDetails attached.
        val collection = ArrayList<GoodsBean>()
        if (CollectionUtils.isNotEmpty(goodsList) && CollectionUtils.isNotEmpty(productDetailsList)) {
            goodsList?.forEach { goodsBean ->
                productDetailsList.forEach { details: ProductDetails ->
                    if (TextUtils.equals(
                            goodsBean.thirdPartyCommodityNo,
                            details.productId
                        )
                    ) {
                        goodsBean.gpProductDetail = details
                        collection.add(goodsBean)
                    }
                }
            }
        }

        if (CollectionUtils.isNotEmpty(collection)) {
            binding.itemView.itemView.setVisible()
            selectIndex = 0
            // The first goods with isRecommended 2 wins, otherwise the first match. Example:
            // matches [A with 1, B with 2, C with 2] give index 1, so B is bound.
            for ((index, goodsBean) in collection.withIndex()) {
                if (goodsBean.isRecommended == 2) {
                    selectIndex = index
                    break
                }
            }
            bindGoods(collection[selectIndex])
            // The shown event 901 is sent every time a match completes.
            reportPopupEvent(901)
        }
    }

    private fun showRechargeFailTip() {
        // Shows the toast only if more than 200 ms have passed since lastTopupTime.
        if (System.currentTimeMillis() - lastTopupTime > 200L) {
            ToastUtils.showShort(R.string.book_recharge_fail_tip)
        }
    }

    override fun createContentView(): View {
        // binding is lateinit and set here; every other view access depends on this having run.
        binding = ReadRecurringJumpDialogBinding.inflate(layoutInflater)
        return binding.root
    }

    private fun obtainWalletViewModel(): WalletViewModel {
        return walletViewModel
    }

    /**
     * Must be called before the dialog sets up its views. triggerType goes to the companion, so
     * all instances share it, and getTriggerType reads it to label events proactive (601) or
     * passive.
     */
    fun setRechargeParams(
        retainBean: ReadTopupRetainBean,
        triggerType: Int,
        point: Int,
        bookNo: String,
        chapterIdTarget: String?
    ) {
        this.bookNo = bookNo
        Companion.triggerType = triggerType
        this.point = point
        this.retainBean = retainBean
        this.chapterIdTarget = chapterIdTarget
    }

    /**
     * Callbacks for the host: onRecharge after a reported success, and onDealing just before the
     * dialog closes on a pending result.
     */
    interface OnRechargeListener {
        fun onDealing()
        fun onRecharge()
    }

    fun setRechargeListener(listener: OnRechargeListener) {
        rechargeListener = listener
    }

    companion object {
        /**
         * Static across all instances; the last setRechargeParams call sets it.
         */
        private var triggerType: Int = 0

        fun getTriggerType(): Int {
            return triggerType
        }
    }
}
