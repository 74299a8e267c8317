/*
 * Shows a compact top-up dialog over the reader that lists coin packages, buys the chosen one
 * through Google Play Billing and settles it with the server. Server goods and Play product
 * details can arrive in either order, and bindGoodsList joins them by thirdPartyCommodityNo.
 * Tapping an item saves the selection and asks for a pre-order. The returned transNo is passed
 * into the billing flow and also stored per product. Purchase results from the billing client go
 * to requestRecharge2, and rechargeResultLiveData then decides between success, pending and
 * failure, reports the outcome and calls the listener. bookModel, point and pointPreviews are read
 * during setupListeners, so setBookInfo and setPointPreviews must be called before it.
 */
package com.soltavan.rosymance.ui.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup
import com.soltavan.rosymance.App
import com.soltavan.rosymance.R
import com.soltavan.rosymance.model.bean.BookModel
import com.soltavan.rosymance.model.bean.GoodsBean
import com.soltavan.rosymance.model.bean.PointPreviewBean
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
import com.soltavan.rosymance.utils.UserPrefs
import com.soltavan.rosymance.utils.UserPrefs2
import com.soltavan.rosymance.utils.billing.gpbl.BillingClientLifecycle
import com.soltavan.rosymance.utils.setGone
import com.soltavan.rosymance.utils.setLimitClickListener
import com.soltavan.rosymance.utils.setVisible
import app.ui.binding.DialogReadRechargeLuckyBinding
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import viewstate.ViewStateWithCode

/**
 * 阅读充值弹窗
 */
class ReadRechargeLuckyDg : BaseDialogFragment() {

    /**
     * Obtained through activityViewModels, so it is shared with the host activity. A LiveData
     * value posted earlier can therefore reach the observers registered in initData as soon as
     * they attach.
     */
    private val walletViewModel: WalletViewModel by activityViewModels()
    private val viewModel: WalletViewModel
        get() = walletViewModel

    private lateinit var binding: DialogReadRechargeLuckyBinding
    /**
     * Adapter position of the last tapped item. The pre-order observer uses it to find which
     * GoodsBean to buy, so it must still point at that item when the response arrives.
     */
    private var selectedIndex = 0
    private var amount = 0f
    private var googleProductId: String? = ""

    // 开发者应用中产品 ID
    private var thirdPartyCommodityNo: String? = null

    // 本服务系统中商品编号
    private var commodityNo: String? = null
    private var extraRate = 0
    private var coinRate = 0
    /**
     * Chapter number chosen by resolvePointChapter from the point previews. It is sent with every
     * analytics event and stays empty when no preview qualifies.
     */
    private var highlightsChapter: String? = ""

    // 充值订单
    private var transNo: String? = null
    /**
     * Set true only when a purchase token or a cached record is being sent to the server.
     * rechargeResultLiveData reports success or pending, and calls the listener, only while this
     * is true.
     */
    private var paymentInProgress = false
    /**
     * True only between an item tap and the next preOrderLiveData emission. Values that arrive
     * while it is false are ignored, so a pre-order already held by the shared ViewModel cannot
     * start billing when the dialog opens.
     */
    private var preOrderRequested = false
    private var bookModel: BookModel? = null

    /**
     * Makes the preview event (1109) fire once per dialog, even though bindGoodsList runs again
     * whenever either data source emits.
     */
    private var hasLoggedPreview = false
    private lateinit var billingClientLifecycle: BillingClientLifecycle
    /**
     * Play product details from the billing client; the whole list is replaced on every emission.
     */
    private val productDetailsList = ArrayList<ProductDetails>()
    /**
     * Server goods from recommendGoodsLiveData; the whole list is replaced on every emission.
     */
    private var goodsList = arrayListOf<GoodsBean>()
    private var pointPreviews = arrayListOf<PointPreviewBean>()
    private var pointPreviewCache = arrayListOf<PointPreviewBean>()
    /**
     * While true, purchasesUpdateLiveData emissions are skipped. Any emission that fails the
     * handling check resets it to false.
     */
    private var billingCanceled = false
    /**
     * While true, the next purchase-state emission is dropped and the flag is cleared.
     */
    private var purchaseSucceeded = false
    private var point = 0
    private var lastRechargeAmount = 0f
    private var firstRechargeAmount = 0f
    /**
     * Time when setupListeners ran. showRechargeFailTip measures its 200 ms quiet window from this
     * value.
     */
    private var openTime = 0L
    private var commodityType = 0
    private var firstShow = true

    /**
     * onRecharge follows a server paymentStatus of 30 and onDealing follows 10. Both are called
     * only while paymentInProgress is true.
     */
    interface OnRechargeListener {
        fun onRecharge()
        fun onDealing()
    }

    private var rechargeListener: OnRechargeListener? = null
    /**
     * Keeps the last server paymentStatus that was neither 30 nor 10.
     */
    private var paymentStatus = 0

    /**
     * Must run before setupListeners. bookModel supplies bookNo and lastChapter for the
     * retain-goods and pre-order requests and for analytics; if it is null, those values are sent
     * as null.
     */
    fun setBookInfo(bookBean: BookModel, pointValue: Int) {
        bookModel = bookBean
        point = pointValue
    }

    /**
     * An empty list leaves the earlier previews in place instead of clearing them.
     */
    fun setPointPreviews(arrayList: ArrayList<PointPreviewBean>) {
        if (CollectionUtils.isNotEmpty(arrayList)) {
            pointPreviews.clear()
            pointPreviews.addAll(arrayList)
        }
    }

    /**
     * 构建支付参数
     */
    private fun launchBillingFlow(details: ProductDetails, transNo: String) {
        val productDetailList = mutableListOf<BillingFlowParams.ProductDetailsParams>()
        val params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
        productDetailList.add(params.build())
        val params2 = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailList)
            .setObfuscatedAccountId(transNo)
            .setObfuscatedProfileId(UserPrefs.getUserNo()).build()
        billingClientLifecycle.launchBillingFlow(requireActivity(), params2)
    }

    /**
     * Fills the event bean with the current selection and book context, posts it as event 1111 in
     * JSON, and sends the same fields to Firebase. The caller must set result, and reason if
     * needed, beforehand.
     */
    private fun reportRechargeEvent(bean: Submit604EventBean) {
        bean.product_id = commodityNo
        bean.amount = amount.toFloat()
        bean.book_id = bookModel?.bookNo
        bean.chapter_id = bookModel?.lastChapter
        bean.point = point
        bean.highlights_chapter = highlightsChapter
        App.instance.reportEvent(1111, "", JsonUtils.toJson(bean))
        // Firebase: 充值状态上报
        val fb = Bundle().apply {
            putString("product_id", commodityNo)
            putString("amount", amount.toString())
            putString("result", bean.result)
            putString("reason", bean.reason)
            putString("book_id", bean.book_id)
            putString("chapter_id", bean.chapter_id)
            putString("point", point.toString())
            putString("highlights_chapter", highlightsChapter)
        }
        FirebaseAnalyticsUtils.logEventSafe("top_up_3_popup", fb)
    }

    private fun initBilling() {
        billingClientLifecycle = App.instance.billingClientLifecycle
        // Each emission replaces productDetailsList and then rebuilds the list. Whichever of this
        // and recommendGoodsLiveData arrives second is the one that produces the visible goods.
        billingClientLifecycle.oneTimeProductDetailsLiveData.observe(this, Observer { productDetails ->
            run {
                productDetailsList.clear()
                if (CollectionUtils.isNotEmpty(productDetails)) {
                    productDetailsList.addAll(productDetails)
                    bindGoodsList()
                } else {
                    DebugLog.logInfo("billing", "获取在售商品列表失败")
                }
            }
        })
        lifecycle.addObserver(billingClientLifecycle)
        val purchasesUpdateLiveData = billingClientLifecycle.purchasesUpdateLiveData
        purchasesUpdateLiveData.observe(this, Observer {

            // Only non-negative codes are handled, and only when isAltRapidTap returns false and
            // billingCanceled is not set. Code 40 logs a cancel event, reports the code to the
            // server with an empty token and also calls submitUserCancelPay2.
            if (it.code >= 0 && !ClickThrottle.isAltRapidTap() && !billingCanceled) {
                DebugLog.logErrorDefaultTag("billing: livedata viewState.code: ${it.code}")
                if (it.code == 40) {
                    val fb = Bundle().apply {
                        putString("product_id", commodityNo)
                        putString("amount", amount.toString())
                        putString("book_id", bookModel?.bookNo)
                        putString("chapter_id", bookModel?.lastChapter)
                        putString("point", point.toString())
                        putString("highlights_chapter", highlightsChapter)
                    }
                    FirebaseAnalyticsUtils.logEventSafe("top_up_3_popup_cancel", fb)
                    showLoading()
                    viewModel.requestRecharge2(
                        it.code,
                        CommonUtils.getStringById(R.string.app_name),
                        "",
                        thirdPartyCommodityNo,
                        requireActivity().packageName,
                        transNo,
                        it.status
                    )
                    viewModel.submitUserCancelPay2()
                }
            } else {
                billingCanceled = false
            }

        })
        // Collected in lifecycleScope for as long as the dialog lives. Negative codes and code 40
        // are not handled here; the code-40 report comes from the purchasesUpdateLiveData
        // observer.
        lifecycleScope.launch {
            billingClientLifecycle.subscriptionPurchasesState.collect(object :
                FlowCollector<ViewStateWithCode<List<Purchase>>> {

                override suspend fun emit(value: ViewStateWithCode<List<Purchase>>) {
                    if (value.code < 0 || value.code == 40 ||
                        purchaseSucceeded
                    ) {
                        purchaseSucceeded = false
                        return
                    }
                    // Cleared first, so only an emission that carries a purchase or a cached
                    // record marks the following server result as this dialog's own.
                    paymentInProgress = false
                    val purchaseList = value.data
                    if (CollectionUtils.isNotEmpty(purchaseList)) {
                        // Only the first purchase in the list is handled; any others are ignored.
                        val purchase: Purchase? = purchaseList?.get(0)
                        if (purchase != null) {
                            paymentInProgress = true
                            DebugLog.logErrorDefaultTag("billing: token received")
                            DebugLog.logErrorDefaultTag("billing: 支付结果：${purchase.purchaseState}")
                            // The token is cached together with the order before the server call.
                            // The code-50 branch can later resend it, and the record is removed
                            // only when the server confirms success.
                            if (!CommonUtils.isNullOrEmpty(transNo)) {
                                UserPrefs2.saveRechargeRecord(
                                    RechargeRecordBean().apply {
                                        this.transNo = this@ReadRechargeLuckyDg.transNo
                                        this.purchaseToken = purchase.purchaseToken
                                        this.googleProductId = this@ReadRechargeLuckyDg.thirdPartyCommodityNo
                                    }
                                )
                            }
                            val productList = purchase.products
                            if (productList.isNotEmpty() && productList.size > 0) {
                                if (CommonUtils.isNullOrEmpty(transNo)) {
                                    transNo = purchase.accountIdentifiers?.obfuscatedAccountId
                                    if (CommonUtils.isNullOrEmpty(transNo)) {
                                        transNo = UserPrefs2.getPreRechargeRecord(productList[0])
                                    }
                                }
                                if (CommonUtils.isNullOrEmpty(transNo)) {
                                    dismissDelayed()
                                    return
                                }
                                // A non-empty string stored under the transNo key means this order
                                // was handled before, so it is not submitted a second time.
                                if (!CommonUtils.isNullOrEmpty(UserPrefs2.getStringPref(transNo!!))) {
                                    DebugLog.logErrorDefaultTag("billing: 该订单之前处理过：$transNo")
                                    return
                                }
                                showLoading()
                                // When the purchase is not in the PURCHASED state, the server
                                // receives 10 instead of the emission's code.
                                viewModel.requestRecharge2(
                                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) value.code else 10,
                                    StringUtils.getString(R.string.app_name),
                                    purchase.purchaseToken,
                                    productList[0],
                                    requireActivity().packageName,
                                    transNo,
                                    value.status
                                )
                                // Clears the per-product pre-order so that a later purchase of the
                                // same product cannot pick up this transNo through the fallback.
                                UserPrefs2.savePreRechargeRecord(productList[0], "")
                            }
                        }
                    } else {
                        DebugLog.logErrorDefaultTag("billing: + 支付结果：${value.code}")
                        // Code 50 with no purchase list: the cached token record for the selected
                        // product is resent with code 10. This happens only while its per-product
                        // pre-order entry is non-empty, and that entry is then cleared, so each
                        // pre-order is resent at most once.
                        if (value.code == 50) {
                            DebugLog.logErrorDefaultTag("billing: 之前有未消耗商品，取出本地缓存，发起充值")
                            if (CommonUtils.isNullOrEmpty(thirdPartyCommodityNo)) {
                                return
                            }
                            val rechargeRecord: RechargeRecordBean? =
                                UserPrefs2.getRechargeRecord(thirdPartyCommodityNo)
                            if (rechargeRecord != null) {
                                paymentInProgress = true
                                if (CommonUtils.isNullOrEmpty(
                                        UserPrefs2.getPreRechargeRecord(
                                            rechargeRecord.googleProductId
                                        )
                                    )
                                ) {
                                    return
                                }
                                showLoading()
                                viewModel.requestRecharge2(
                                    10,
                                    CommonUtils.getStringById(R.string.app_name),
                                    rechargeRecord.purchaseToken,
                                    rechargeRecord.googleProductId,
                                    requireActivity().packageName,
                                    rechargeRecord.transNo,
                                    value.status
                                )
                                UserPrefs2.savePreRechargeRecord(rechargeRecord.googleProductId, "")
                            } else {
                                // Without a cached record, an existing transNo is reported with
                                // the emission's code and an empty token, and the failure toast is
                                // shown.
                                if (CommonUtils.isNullOrEmpty(transNo)) {
                                    return
                                }
                                showRechargeFailTip()
                                viewModel.requestRecharge2(
                                    value.code,
                                    StringUtils.getString(R.string.app_name),
                                    "",
                                    thirdPartyCommodityNo,
                                    requireActivity().packageName,
                                    transNo,
                                    value.status
                                )
                            }
                            return
                        }
                        // Any other code that has no purchases is reported as a failure for the
                        // current order. Nothing is sent if no order has been created yet.
                        if (CommonUtils.isNullOrEmpty(transNo)) {
                            return
                        }
                        DebugLog.logErrorDefaultTag("billing: 上传支付结果：${value.code}")
                        showRechargeFailTip()
                        viewModel.requestRecharge2(
                            value.code,
                            CommonUtils.getStringById(R.string.app_name),
                            "",
                            thirdPartyCommodityNo,
                            requireActivity().packageName,
                            transNo,
                            value.status
                        )
                    }
                }
            })
        }
    }

    private fun initData() {
        // Hides the spinner, hands every third-party id to the billing client and rebuilds the
        // list. A null list together with an error only shows a toast.
        viewModel.recommendGoodsLiveData.observe(this) {
            binding.progressBar.setGone()
            binding.rv.setVisible()
            if (it.data != null) {
                goodsList = ArrayList(it.data!!)
                if (CollectionUtils.isNotEmpty(goodsList)) {
                    val ids =
                        goodsList.map { goodsBean -> goodsBean.thirdPartyCommodityNo }
                            .toList()
                    billingClientLifecycle.savePurchasedOneTimeProductIds(ids)
                    bindGoodsList()
                }
            } else if (it.error != null) {
                ToastUtils.showShort(it.error?.message)
            }
        }
        viewModel.requestRecommendGoods()
        // Uses ReadActivity.currentChapterNo rather than bookModel.lastChapter, which the other
        // requests use.
        viewModel.requestRetainGoods2(bookModel?.bookNo, ReadActivity.currentChapterNo)


        // Server verdict on a submitted purchase. Every result calls dismissDelayed first. An
        // error only shows a toast and reports nothing. A missing data object or an unknown status
        // is reported as fail, with the status used as the reason.
        viewModel.rechargeResultLiveData.observe(this) {
            dismissDelayed()
            if (it.error != null) {
                ToastUtils.showShort(it.error?.message)
            } else {
                val bean = Submit604EventBean()
                bean.result = "fail"

                if (it.data != null) {
                    if (it.data!!.paymentStatus == 30) {
                        UserPrefs2.markShown(it.data?.transNo)
                        bean.result = "succeed"
                        // Success is reported and forwarded only for a purchase made here. The
                        // AppsFlyer log and the removal of the cached token record happen in
                        // either case.
                        if (paymentInProgress) {
                            reportRechargeEvent(bean)
                            UserPrefs2.setHasRecharged(true)
                            DebugLog.logErrorDefaultTag("read: 发送充值成功消息")
                            // This dialog also observes the app-wide success LiveData, so this
                            // notification closes it as well.
                            App.instance.rechargeMessageViewModel.notifyRechargeSuccess()
                            rechargeListener?.onRecharge()
                        }
                        transNo?.let {
                            AppsFlyerUtils.logPurchase(it, amount, "IAP")
                        }
                        DebugLog.logErrorDefaultTag("billing: recharge success, 清除记录")
                        UserPrefs2.removeRechargeRecord(thirdPartyCommodityNo)
                    } else if (it.data!!.paymentStatus == 10) {
                        bean.result = "dealing"
                        if (paymentInProgress) {
                            reportRechargeEvent(bean)
                            rechargeListener?.onDealing()
                            dismiss()
                        }
                    } else {
                        paymentStatus = it.data!!.paymentStatus
                        bean.reason = it.data!!.paymentStatus.toString()
                        reportRechargeEvent(bean)
                    }
                } else {
                    showRechargeFailTip()
                    reportRechargeEvent(bean)
                }
            }
        }

        viewModel.preOrderLiveData.observe(this) {
            // Accepts one emission per tap; the flag is cleared before any early return.
            if (!preOrderRequested) return@observe
            preOrderRequested = false
            dismissDelayed()
            if (it.error != null) {
                ToastUtils.showShort(it.error?.message)
            } else if (it.data != null) {
                val preOrderBean = it.data!!
                if (CommonUtils.isNullOrEmpty(preOrderBean.transNo)) {
                    return@observe
                }
                // The list can be rebuilt while the pre-order is pending, so the saved index is
                // checked against the current item count before it is used.
                if (binding.rv.bindingAdapter.itemCount <= 0 || selectedIndex >= binding.rv.bindingAdapter.itemCount) {
                    return@observe
                }
                transNo = preOrderBean.transNo
                val bean = binding.rv.bindingAdapter.models?.get(selectedIndex) as GoodsBean
                this.launchBillingFlow(bean.gpProductDetail, transNo ?: "")
                // Saves transNo under the product id so the purchase collector can recover it if
                // the purchase comes back without one.
                UserPrefs2.savePreRechargeRecord(bean.thirdPartyCommodityNo, transNo)
            }
        }
        // Any value on the app-wide success LiveData closes this dialog, whichever screen posted
        // it.
        App.instance.rechargeMessageViewModel.rechargeSuccessLiveData.observe(this) {
            DebugLog.logErrorDefaultTag("recharge: 收到充值成功消息")
            dismiss()
        }
    }

    /**
     * Copies the tapped goods into the fields that the pre-order, billing and result handlers
     * read, then logs event 1110 and a Firebase click. hot is 1 only when isRecommended is 2.
     */
    private fun selectGoods(bean: GoodsBean) {
        amount = bean.amount
        val productDetails = bean.gpProductDetail
        googleProductId = productDetails.oneTimePurchaseOfferDetails?.formattedPrice
        thirdPartyCommodityNo = bean.thirdPartyCommodityNo
        commodityNo = bean.commodityNo
        extraRate = bean.extraRate
        // For example, basicRate 0 and freeCoinsRate 15 give a coinRate of 15.
        coinRate = if (bean.basicRate > 0) bean.basicRate else bean.freeCoinsRate

        val params = hashMapOf<String, Any?>(
            "amount" to this.amount,
            "product_id" to this.commodityNo,
            "hot" to if (bean.isRecommended == 2) 1 else 0,
            "book_id" to bookModel?.bookNo,
            "chapter_id" to bookModel?.lastChapter,
            "point" to this.point,
            "highlights_chapter" to this.highlightsChapter
        )
        App.instance.reportEvent(
            1110,
            "",
            JsonUtils.toJson(params)
        )
        // Each value goes into the Bundle as a string, and a null becomes the text "null".
        // Exceptions are swallowed so analytics cannot block the purchase path.
        try {
            val fb = Bundle().apply {
                for ((key, value) in params) putString(key, value.toString())
            }
            FirebaseAnalyticsUtils.logEventSafe("reader_topup_3_popup_item_click", fb)
        } catch (_: Exception) {
        }
    }

    private fun setUpAdapter() {
        // Bonus labels hide when their value is 0. The hot badge shows only for isRecommended 2.
        // The coins line prefers basicFreeCoins when it is positive, otherwise freeCoins.
        binding.rv.setup {
            addType<GoodsBean>(R.layout.item_recharge_lucky_dialog)
            onBind {
                val data = this.getModel<GoodsBean>()
                findView<TextView>(R.id.tv_extra_rate).apply {
                    visibility = if (data.extraRate > 0) View.VISIBLE else View.GONE
                    text = getString(
                        R.string.common_rate_with_content_and_plus_2,
                        "${data.extraRate}"
                    )
                }
                findView<TextView>(R.id.tv_extra_bonus).apply {
                    visibility =
                        if (data.extraFreeCoins == 0L) View.GONE else View.VISIBLE
                    text = getString(
                        R.string.extra_bonus_2,
                        "${data.extraFreeCoins}"
                    )
                }
                findView<LinearLayout>(R.id.wallet_topup_hot).apply {
                    visibility = if (data.isRecommended == 2) View.VISIBLE else View.GONE
                }
                findView<TextView>(R.id.tv_coins).text =
                    getString(
                        R.string.bk_recharge_coins_plus_bonus,
                        "${data.bookCoins}",
                        "${if (data.basicFreeCoins > 0) data.basicFreeCoins else data.freeCoins}"
                    )
                // Visibility depends on freeCoinsRate, while the text prefers basicRate when it is
                // positive. INVISIBLE keeps the row's space, whereas the other labels use GONE.
                findView<TextView>(R.id.tv_rate).apply {
                    visibility =
                        if (data.freeCoinsRate == 0) View.INVISIBLE else View.VISIBLE
                    text =
                        getString(
                            R.string.common_rate_with_content_and_plus_2,
                            "${if (data.basicRate > 0) data.basicRate else data.freeCoinsRate}"
                        )
                }
                findView<TextView>(R.id.tv_money).text = data.showAmount
            }
            // Billing does not start on the tap itself. The tap saves the position, arms
            // preOrderRequested and requests a pre-order; the pre-order response launches billing.
            onClick(R.id.item_view) {
                val bean = getModel<GoodsBean>()
                selectedIndex = modelPosition
                preOrderRequested = true
                selectGoods(bean)
                showLoading()
                viewModel.requestPreOrder2(
                    bookModel?.bookNo,
                    1,
                    bookModel?.lastChapter,
                    commodityNo,
                    1
                )
            }
        }
    }

    /**
     * Inner join in server order: goods whose thirdPartyCommodityNo equals a Play productId get
     * that ProductDetails attached and are kept. For example, goods A, B, C with Play details for
     * C and A give [A, C]. If either list is empty, the adapter receives an empty list.
     */
    private fun bindGoodsList() {
        val lastGoodsList = arrayListOf<GoodsBean>()
        if (CollectionUtils.isNotEmpty(goodsList) && CollectionUtils.isNotEmpty(productDetailsList)) {
            run {
                goodsList.forEach { itemData ->
                    run {
                        productDetailsList.forEach {
                            run {
                                if (TextUtils.equals(
                                        itemData.thirdPartyCommodityNo,
                                        it.productId
                                    )
                                ) {
                                    itemData.gpProductDetail =
                                        it
                                    lastGoodsList.add(itemData)
                                }
                            }
                        }
                    }
                }
            }
        }
        var maxExtraRate = 0
        if (CollectionUtils.isNotEmpty(lastGoodsList)) {
            // Recharge amounts are taken from the first matched goods only.
            lastRechargeAmount = lastGoodsList[0].lastRechargeAmount
            firstRechargeAmount = lastGoodsList[0].firstRechargeAmount

            if (!hasLoggedPreview) {
                hasLoggedPreview = true
                val params = hashMapOf<String, Any?>(
                    "amount_1" to lastGoodsList[0].amount,
                    "product_id_1" to lastGoodsList[0].commodityNo,
                    "hot_1" to if (lastGoodsList[0].isRecommended == 2) 1 else 0
                )
                // Fields for the second product are added only when at least two goods matched.
                if (lastGoodsList.size>1) {
                     params.putAll(hashMapOf(
                         "amount_2" to lastGoodsList[1].amount,
                         "product_id_2" to lastGoodsList[1].commodityNo,
                         "hot_2" to if (lastGoodsList[1].isRecommended == 2) 1 else 0
                     ))
                }
                params += mapOf(
                    "book_id" to bookModel?.bookNo,
                    "chapter_id" to bookModel?.lastChapter,
                    "point" to this.point,
                    "highlights_chapter" to this.highlightsChapter
                )
                App.instance.reportEvent(
                    1109, "",
                    JsonUtils.toJson(
                        params
                    )
                )
                try {
                    val fb = Bundle().apply {
                        for ((key, value) in params) putString(key, value.toString())
                    }
                    FirebaseAnalyticsUtils.logEventSafe("reader_topup_3_popup", fb)
                } catch (_: Exception) {
                }
            }
        }
        if (CollectionUtils.isNotEmpty(lastGoodsList)) {
            lastGoodsList.forEach {
                run {
                    if (it.extraRate - maxExtraRate > 0) {
                        maxExtraRate = it.extraRate
                    }
                    // When the loop ends, this holds the last matched item's commodityType.
                    commodityType = it.commodityType
                }
            }
        }
        binding.rv.bindingAdapter.models = lastGoodsList
    }

    /**
     * With one preview, its chapter is used only if wonderContent is non-empty. With two, the
     * first one that has wonderContent wins. With three or more, highlightsChapter is set to an
     * empty string. With none, it is left unchanged.
     */
    private fun resolvePointChapter() {
        if (CollectionUtils.isNotEmpty(pointPreviews)) {
            var tmpChapter = ""
            if (pointPreviews.size == 1) {
                if (CommonUtils.isNullOrEmpty(pointPreviews[0].wonderContent)) {
                    return
                }
                tmpChapter = pointPreviews[0].chapterNo
            } else if (pointPreviews.size == 2) {
                if (!CommonUtils.isNullOrEmpty(pointPreviews[0].wonderContent)) {
                    tmpChapter = pointPreviews[0].chapterNo
                } else if (!CommonUtils.isNullOrEmpty(pointPreviews[1].wonderContent)) {
                    tmpChapter = pointPreviews[1].chapterNo
                } else {
                    return
                }
            }
            highlightsChapter = tmpChapter
        }
    }

    private fun showRechargeFailTip() {
        val now = System.currentTimeMillis()
        // For example, with the dialog set up at time t, a failure at t+150 ms shows no toast and
        // one at t+250 ms shows it.
        if (now - openTime > 200) {
            ToastUtils.showShort(R.string.book_recharge_fail_tip)
        }
    }

    override fun onResume() {
        super.onResume()
        DebugLog.logErrorDefaultTag("onResume")
        if (firstShow) {
            firstShow = false
        }
    }

    override fun isCompactLayout(): Boolean {
        return true
    }

    override fun createContentView(): View {
        // binding is lateinit and first assigned here. Every method that reads binding depends on
        // this having run.
        binding = DialogReadRechargeLuckyBinding.inflate(layoutInflater)
        return binding.getRoot()
    }
    
    /**
     * openTime is taken first so the 200 ms window starts at setup. setUpAdapter must come before
     * initBilling and initData, because their observers push models into the adapter it installs.
     */
    override fun setupListeners() {
        openTime = System.currentTimeMillis()
        binding.imgClose.setLimitClickListener {
            dismiss()
        }
        setUpAdapter()
        initBilling()
        initData()
        resolvePointChapter()
    }
}
