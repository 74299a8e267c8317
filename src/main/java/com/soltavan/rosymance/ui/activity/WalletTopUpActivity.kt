/*
 * Sells coin packages through Google Play Billing: it lists the packages, creates an order on the
 * server, launches the purchase and reports the result to the server and to analytics. initView
 * reads the extras, builds the grid and the submit button, then runs initBilling before
 * initObservers. refreshGoods joins the server goods with the billing product details. Pressing
 * submit sends requestPreOrder2, and its response (preOrderLiveData) launches the billing flow.
 * Billing results reach requestRecharge2, whose answer (rechargeResultLiveData) drives the reports
 * and dialogs. The methods share the selection fields, transNo and paying, plus UserPrefs2 records
 * keyed by Google product id that let an interrupted purchase be sent to the server again.
 */
package com.soltavan.rosymance.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup
import com.gyf.immersionbar.ImmersionBar
import com.soltavan.rosymance.App
import com.soltavan.rosymance.R
import com.soltavan.rosymance.model.bean.GoodsBean
import com.soltavan.rosymance.model.bean.RechargeRecordBean
import com.soltavan.rosymance.model.bean.Submit604EventBean
import com.soltavan.rosymance.presenter.contract.BookWalletTopUpContract
import com.soltavan.rosymance.ui.base.BaseMVPActivity
import com.soltavan.rosymance.ui.dialog.ReadTopUpDialog
import com.soltavan.rosymance.ui.dialog.RechargeSuccessTipDialog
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
import com.soltavan.rosymance.utils.setLimitClickListener
import app.book.WalletTopUpPresenter
import app.ui.binding.ActivityWalletTopupBinding
import kotlinx.coroutines.launch

/**
 * 充值页面
 */
class WalletTopUpActivity : BaseMVPActivity<BookWalletTopUpContract.Presenter>(), BookWalletTopUpContract.View {

    private lateinit var binding: ActivityWalletTopupBinding
    private lateinit var coinsViewModel: CoinsViewModel
    private lateinit var billingClientLifecycle: BillingClientLifecycle
    private val walletViewModel by viewModels<WalletViewModel>()
    /**
     * Product details from billing; cleared and refilled on every emission of
     * oneTimeProductDetailsLiveData.
     */
    private val productDetailsList = ArrayList<ProductDetails>()
    /**
     * Server goods; replaced as a whole by each allGoodsLiveData result, never appended to.
     */
    private var goodsList = ArrayList<GoodsBean>()

    /**
     * Entry source read from the extras, defaulting to 2; the value 3 switches the reported "from"
     * label to the reader drawer.
     */
    private var from = 0
    private var bookNo: String? = null
    private var chapterNo: String? = null
    private var point = 0
    /**
     * Index into the joined grid list, with -1 meaning nothing is selected; submit does nothing
     * until refreshGoods or an item click sets it.
     */
    private var selectedIndex = -1
    private var productId: String? = null
    /**
     * thirdPartyCommodityNo of the selection; used as the billing product id and as the key for
     * the cached recharge record.
     */
    private var googleProductId: String? = null
    private var productPrice: String? = ""
    /**
     * Price of the selected package, sent in the 604/605 reports and the AppsFlyer purchase log.
     */
    private var amount = 0f
    /**
     * True only after a purchase token arrived or a cached record was replayed; it gates the
     * success/dealing report and dialogs in the recharge observer, and every non-cancel billing
     * state first resets it.
     */
    private var paying = false
    /**
     * Platform order number from the pre-order; if it is empty, it is recovered from the purchase
     * or from the pre-recharge record.
     */
    private var transNo: String? = null


    /**
     * 发起订单支付
     */
    private fun launchBillingFlow(productDetails: ProductDetails, preTransNo: String) {
        // One product per flow, so each purchase maps to exactly one server order.
        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .build()
        )

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .setObfuscatedAccountId(preTransNo) //将平台的订单号赋值给 obfuscatedAccountId
            .setObfuscatedProfileId(UserPrefs.getUserNo()) //userNo 赋值给 obfuscatedProfileId
            .build()
        // Returns nothing useful; the outcome arrives later through the billing lifecycle's
        // LiveData and flow observed in initBilling.
        billingClientLifecycle.launchBillingFlow(this, billingFlowParams)
    }

    /**
     * 充值上报 (出现结果弹窗)
     * @param bean
     */
    private fun reportRecharge(bean: Submit604EventBean) {
        // Overwrites the context fields with the current selection; callers set only result and
        // reason. Example: from 3 gives "reader_topup_drawer_more", and a sourceType of 601 gives
        // "proactive".
        bean.product_id = productId
        bean.amount = amount
        bean.book_id = bookNo
        bean.chapter_id = chapterNo
        bean.point = point
        bean.from = if(from == 3) "reader_topup_drawer_more" else "topup_page"
        bean.type = if(ReadTopUpDialog.sourceType == 601) "proactive" else "passive"

        // Server event 604 carries the whole bean as JSON; the Firebase bundle below repeats it
        // with every value as a string, e.g. amount 4.99f becomes "4.99".
        App.getInstance().reportEvent(604, "", JsonUtils.toJson(bean))

        val bundle = Bundle()
        bundle.putString("product_id", productId)
        bundle.putString("amount", amount.toString())
        bundle.putString("result", bean.result)
        bundle.putString("reason", bean.reason)
        bundle.putString("from", bean.from)
        bundle.putString("book_id", bookNo)
        bundle.putString("chapter_id", chapterNo)
        bundle.putString("point", point.toString())
        FirebaseAnalyticsUtils.logEventSafe("top_up", bundle)
    }

    /**
     * 取消充值上报 (未出现结果弹窗)
     */
    private fun reportRechargeCancel() {
        // Uses a fresh bean with no result or reason, sent as event 605 and Firebase
        // "top_up_cancel".
        val bean = Submit604EventBean()
        bean.product_id = productId
        bean.amount = amount
        bean.book_id = bookNo
        bean.chapter_id = chapterNo
        bean.point = point
        bean.from = if(from == 3) "reader_topup_drawer_more" else "topup_page"
        bean.type = if(ReadTopUpDialog.sourceType == 601) "proactive" else "passive"

        App.getInstance().reportEvent(605, "", JsonUtils.toJson(bean))

        val bundle = Bundle()
        bundle.putString("product_id", productId)
        bundle.putString("amount", amount.toString())
        bundle.putString("from", bean.from)
        bundle.putString("book_id", bookNo)
        bundle.putString("chapter_id", chapterNo)
        bundle.putString("point", point.toString())
        FirebaseAnalyticsUtils.logEventSafe("top_up_cancel", bundle)
    }

    /**
     * 初始化billing
     */
    private fun initBilling() {
        DebugLog.logInfo("billing", "初始")
        //初始化 billingClient 的 lifecycle
        billingClientLifecycle = (application as App).billingClientLifecycle
        // An empty emission clears productDetailsList without calling refreshGoods, so the grid
        // keeps whatever it last showed.
        billingClientLifecycle.oneTimeProductDetailsLiveData.observe(this) {
            productDetailsList.clear()
            if(CollectionUtils.isNotEmpty(it)) {
                productDetailsList.addAll(it)
                refreshGoods()
            } else {
                DebugLog.logInfo("billing", "获取在售商品列表失败")
            }
        }
        //注册 billingClient lifecycle
        lifecycle.addObserver(billingClientLifecycle)

        // Handles only code 40, and only when ClickThrottle.isAltRapidTap() returns false; the
        // flow collector below skips 40, so cancellation is reported here alone.
        billingClientLifecycle.purchasesUpdateLiveData.observe(this) {
            if(it.code >= 0) {
                if(!ClickThrottle.isAltRapidTap()) {
                    DebugLog.logErrorDefaultTag("billing: 充值页面收到用户取消支付消息")
                    DebugLog.logErrorDefaultTag("billing: livedata viewState.code: ${it.code}")
                    if(it.code == 40) {
                        reportRechargeCancel()
                        //发起上报取消支付给服务器
                        walletViewModel.submitUserCancelPay2()
                        // The server is told about the cancel with an empty token only when a
                        // pre-order already produced a transNo.
                        if(!CommonUtils.isNullOrEmpty(transNo)) {
                            showDialog()
                            walletViewModel.requestRecharge2(it.code, CommonUtils.getStringById(R.string.app_name), "", googleProductId, packageName, transNo, it.status)
                        }
                    }
                }
            }
        }

        //待补单结构
        lifecycleScope.launch {
            // Collected in lifecycleScope, so collection stops when the activity is destroyed.
            billingClientLifecycle.subscriptionPurchasesState.collect { bState ->
                if (bState.code >= 0) {

                    //取消支付(40)在 purchasesUpdateLiveData 中处理
                    if(bState.code == 40) {
                        return@collect
                    }

                    // Reset on every non-cancel state; only a state carrying a purchase (or a
                    // code-50 replay) sets it back to true.
                    paying = false
                    if (CollectionUtils.isNotEmpty(bState.data)) {
                        // Only the first purchase in the list is processed.
                        val purchase = bState.data?.get(0)
                        if (purchase != null) {
                            paying = true
                            DebugLog.logErrorDefaultTag("billing: token received")
                            DebugLog.logErrorDefaultTag("billing: purchaseState: ${purchase.purchaseState}")

                            //存储待补单记录
                            if (!CommonUtils.isNullOrEmpty(transNo)) {
                                val rechargeRecordBean = RechargeRecordBean()
                                rechargeRecordBean.transNo = transNo
                                rechargeRecordBean.purchaseToken = purchase.purchaseToken
                                rechargeRecordBean.googleProductId = googleProductId
                                UserPrefs2.saveRechargeRecord(rechargeRecordBean)
                            }

                            // Without a product id no transNo lookup or server request happens for
                            // this purchase.
                            if (purchase.products.isNotEmpty() && purchase.products.size > 0) {
                                //获取 transNo
                                if (CommonUtils.isNullOrEmpty(transNo)) {
                                    //先取消费凭证中的数据
                                    transNo = purchase.accountIdentifiers?.obfuscatedAccountId
                                    //如果此处为空，则取最后一次发起支付的 productId 对应的 transNo
                                    if (CommonUtils.isNullOrEmpty(transNo)) {
                                        transNo = UserPrefs2.getPreRechargeRecord(purchase.products[0])
                                    }
                                }

                                // With no order number to attach, nothing is sent to the server
                                // and only the loading dialog is closed.
                                if (CommonUtils.isNullOrEmpty(transNo)) {
                                    dismissLoading()
                                } else {
                                    // A non-empty preference stored under this transNo is treated
                                    // as an order already handled, so no second recharge request
                                    // is sent.
                                    val outNo = UserPrefs2.getStringPref(transNo)
                                    if (!CommonUtils.isNullOrEmpty(outNo)) {
                                        DebugLog.logErrorDefaultTag("billing: 该订单之前处理过：$transNo")
                                    } else {
                                        showDialog()
                                        // The state code is sent only for PURCHASED purchases; any
                                        // other purchase state is sent as 10, the same value used
                                        // by the code-50 replay.
                                        walletViewModel.requestRecharge2(
                                            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) bState.code else 10,
                                            CommonUtils.getStringById(R.string.app_name),
                                            purchase.purchaseToken,
                                            purchase.products[0],
                                            packageName,
                                            transNo,
                                            bState.status
                                        )
                                        UserPrefs2.savePreRechargeRecord(purchase.products[0], "")
                                    }
                                }
                            }
                        }
                    } else {
                        DebugLog.logErrorDefaultTag("billing: + 支付结果：${bState.code}")
                        // Code 50 without purchase data means the cached record for the current
                        // googleProductId is sent to the server instead.
                        if(bState.code == 50) {
                            DebugLog.logErrorDefaultTag("billing: 之前有未消耗商品，取出本地缓存，发起充值")
                            if (CommonUtils.isNullOrEmpty(googleProductId)) {
                                return@collect
                            }
                            UserPrefs2.getRechargeRecord(googleProductId)?.also {
                                paying = true
                                // The replay happens only while a pre-recharge record still exists
                                // for the product; otherwise nothing is sent, although paying is
                                // already true.
                                if (CommonUtils.isNullOrEmpty(UserPrefs2.getPreRechargeRecord(it.googleProductId))) {
                                    return@collect
                                } else {
                                    showDialog()
                                    walletViewModel.requestRecharge2(10, CommonUtils.getStringById(R.string.app_name),
                                        it.purchaseToken, it.googleProductId, packageName, it.transNo, bState.status)
                                    UserPrefs2.savePreRechargeRecord(it.googleProductId, "")
                                }
                            }?: run {
                                if (CommonUtils.isNullOrEmpty(transNo)) {
                                    return@collect
                                }
                                ToastUtils.showShort(R.string.book_recharge_fail_tip)
                                walletViewModel.requestRecharge2(bState.code, CommonUtils.getStringById(R.string.app_name), "", googleProductId, packageName, transNo, bState.status)
                            }
                        } else {
                            // Any other code without purchase data: the failure is sent to the
                            // server only if a pre-order produced a transNo.
                            if (CommonUtils.isNullOrEmpty(transNo)) {
                                return@collect
                            }
                            DebugLog.logErrorDefaultTag("billing: 上传支付结果：${bState.code}")
                            ToastUtils.showShort(R.string.book_recharge_fail_tip)
                            walletViewModel.requestRecharge2(bState.code, CommonUtils.getStringById(R.string.app_name), "", googleProductId, packageName, transNo, bState.status)
                        }
                    }
                }
            }
        }
    }

    private fun initObservers() {
        //拉取充值列表返回
        walletViewModel.allGoodsLiveData.observe(this) { result ->
            dismissLoading()
            if (result.data != null) {
                goodsList = ArrayList(result.data!!)
                if(CollectionUtils.isNotEmpty(goodsList)) {
                    val googleProductIdList = arrayListOf<String>()
                    for(classifyNavBean in goodsList) {
                        // Every server package contributes its Google product id, in list order,
                        // before the list is handed to billingClientLifecycle.
                        googleProductIdList.add(classifyNavBean.thirdPartyCommodityNo)
                    }
                    // Whichever of the goods list or the product details arrives second makes
                    // refreshGoods fill the grid, because the join needs both.
                    billingClientLifecycle.savePurchasedOneTimeProductIds(googleProductIdList)
                    //再一次刷新界面
                    refreshGoods()
                }
            } else if (result.error != null) {
                ToastUtils.showShort(result.error!!.message)
            }
        }

        // Registered after the observer above, so the first goods result cannot be missed.
        showDialog()
        walletViewModel.requestAllGoods()

        // Its click does nothing; it is attached to the plain text parts so that they render grey
        // without an underline.
        val greySpan = object : ClickableSpan() {
            override fun onClick(widget: View) {}
            override fun updateDrawState(ds: TextPaint) {
                ds.color = resources.getColor(R.color.cr_999999)
                ds.isUnderlineText = false
            }
        }

        val contactUsSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
               // The "contact us" part opens the feedback screen.
               FeedbackActivity.start(this@WalletTopUpActivity)
            }
            override fun updateDrawState(ds: TextPaint) {
                ds.color = resources.getColor(R.color.cr_5F88E9)
                ds.isUnderlineText = false
            }
        }

        val serviceSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Opens the web page titled with the terms-of-service string.
                WebViewActivity.start(this@WalletTopUpActivity, 2, CommonUtils.getStringById(R.string.book_personal_settings_service))
            }
            override fun updateDrawState(ds: TextPaint) {
                ds.color = resources.getColor(R.color.cr_5F88E9)
                ds.isUnderlineText = false
            }
        }

        val policySpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Opens the web page titled with the privacy-policy string.
                WebViewActivity.start(this@WalletTopUpActivity, 1, StringUtils.getString(R.string.book_personal_settings_prilicy_policy))
            }
            override fun updateDrawState(ds: TextPaint) {
                ds.color = resources.getColor(R.color.cr_5F88E9)
                ds.isUnderlineText = false
            }
        }
        // A transparent highlight keeps a tapped span from flashing a coloured background.
        binding.tvNotes.highlightColor = ContextCompat.getColor(this, R.color.transparent)
        // The segments are, in order: notes text, contact us, connector, service terms, "and",
        // privacy policy, and a final period; only the three blue segments react to taps.
        SpanUtils.with(binding.tvNotes)
            .append(StringUtils.getString(R.string.book_recharge_notes))
            .setForegroundColor(ContextCompat.getColor(this, R.color.cr_999999))
            .setClickSpan(greySpan)
            .append(CommonUtils.getStringById(R.string.book_recharge_notes_contact_us))
            .setForegroundColor(ContextCompat.getColor(this, R.color.cr_5F88E9))
            .setClickSpan(contactUsSpan)
            .append(CommonUtils.getStringById(R.string.book_recharge_notes_4))
            .setForegroundColor(ContextCompat.getColor(this, R.color.cr_999999))
            .append(CommonUtils.getStringById(R.string.book_personal_settings_service))
            .setForegroundColor(ContextCompat.getColor(this, R.color.cr_5F88E9))
            .setClickSpan(serviceSpan)
            .append(CommonUtils.getStringById(R.string.book_recharge_notes_and))
            .setForegroundColor(ContextCompat.getColor(this, R.color.cr_999999))
            .setClickSpan(greySpan)
            .append(CommonUtils.getStringById(R.string.book_personal_settings_prilicy_policy))
            .setForegroundColor(ContextCompat.getColor(this, R.color.cr_5F88E9))
            .setClickSpan(policySpan)
            .append(".")
            .setForegroundColor(ContextCompat.getColor(this, R.color.cr_999999))
            .setClickSpan(greySpan)
            .create()

        //充值结果返回
        walletViewModel.rechargeResultLiveData.observe(this) { result ->
            dismissLoading()
            if (result.error != null) {
                ToastUtils.showShort(result.error!!.message)
            } else {
                // The result starts as "fail" and changes only for payment status 30 ("succeed")
                // or 10 ("dealing").
                val bean = Submit604EventBean()
                bean.result = "fail"
                result.data?.also { data ->
                    if (data.paymentStatus == 30) {
                        //标记该笔订单已经成功
                        UserPrefs2.markShown(data.transNo)

                        bean.result = "succeed"
                        // Without paying set, a status-30 result only marks the order, logs
                        // AppsFlyer and clears the record, with no 604 report or success dialog.
                        if(paying) {
                            reportRecharge(bean)
                            //发送充值成功消息
                            UserPrefs2.setHasRecharged(true)
                            App.getInstance().rechargeMessageViewModel.notifyRechargeSuccess()
                        }

                        transNo?.let {
                            // The purchase is logged with the current transNo and the selected
                            // amount, e.g. 4.99.
                            AppsFlyerUtils.logPurchase(it, amount, "IAP")
                        }
                        //清除待补单记录
                        DebugLog.logErrorDefaultTag("billing: recharge success, 清除记录")
                        UserPrefs2.removeRechargeRecord(googleProductId)
                    } else if (data.paymentStatus == 10) {
                        bean.result = "dealing"
                        if(paying) {
                            reportRecharge(bean)
                            val dialog = RechargeSuccessTipDialog()
                            // Status 10 shows the "dealing" tip, not a success; the cached record
                            // is kept, so a later code-50 state can replay it.
                            dialog.setTipText(getString(R.string.book_recharge_dealing))
                            dialog.show(supportFragmentManager, "recharge_dealing_tip")
                        }
                    } else {
                        ToastUtils.showShort(R.string.book_recharge_fail_tip)
                        // Any other status becomes the report's reason and is reported whatever
                        // the value of paying.
                        bean.reason = data.paymentStatus.toString()
                        reportRecharge(bean)
                    }
                } ?: run {
                    // A result with neither data nor error is reported as a failure with no
                    // reason.
                    ToastUtils.showShort(R.string.book_recharge_fail_tip)
                    reportRecharge(bean)
                }
            }
        }

        //预下单返回后发起支付
        walletViewModel.preOrderLiveData.observe(this) { result ->
            dismissLoading()
            if (result.error != null) {
                ToastUtils.showShort(result.error!!.message)
            } else if(result.data != null){
                // Billing is launched only when the server returned an order number and the grid
                // still has items.
                if (!CommonUtils.isNullOrEmpty(result.data!!.transNo)) {
                    if(binding.walletTopupList.bindingAdapter.itemCount > 0
                        && selectedIndex < binding.walletTopupList.bindingAdapter.itemCount) {
                        // Stored before launching so that the billing results handled in
                        // initBilling can attach this order to the purchase.
                        transNo = result.data!!.transNo
                        // The package bought is the one selected when the response arrives, read
                        // from the grid's models at selectedIndex.
                        val bean = binding.walletTopupList.bindingAdapter.models?.get(selectedIndex) as GoodsBean
                        launchBillingFlow(bean.gpProductDetail, transNo ?: "")
                        UserPrefs2.savePreRechargeRecord(bean.thirdPartyCommodityNo, transNo)
                    }
                }
            }
        }

        walletViewModel.payCanceledLiveData.observe(this) { result ->
            result.data?.let {
                // The star tip flag is true only when animatedPopUpLogo equals 2.
                UserPrefs2.setShouldShowStarTip(it.animatedPopUpLogo == 2)
            }
        }
    }

    override fun createPresenter(): BookWalletTopUpContract.Presenter {
        return WalletTopUpPresenter()
    }

    override fun getLayoutView(): View {
        // Inflating here, before initView runs, makes binding available to all later setup.
        binding = ActivityWalletTopupBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        super.initView()

        // The spacer is sized to the status bar so the toolbar sits below it.
        binding.spaceStatusBarHolder.layoutParams.height = ImmersionBar.getStatusBarHeight(this)
        findViewById<TextView>(R.id.toolbar_title)!!.text = CommonUtils.getStringById(R.string.recharge_top_up)

        findViewById<View>(R.id.toolbar_back)!!.setOnClickListener {
            finish()
        }

        setUpAdapter()

        // Shows 0.00 until bindGoodsInfo writes the selected package's amount.
        binding.btnSubmit.text = CommonUtils.getFormattedString(R.string.recharge_pay_us, "0.00")
        binding.btnSubmit.setLimitClickListener {
            if(selectedIndex > -1) {
                if(binding.walletTopupList.bindingAdapter.itemCount > 0) {
                    showDialog()
                    // Sends the selected package's server commodityNo along with the book, source
                    // and chapter, and 1 as the final argument.
                    walletViewModel.requestPreOrder2(bookNo, from, chapterNo, binding.walletTopupList.bindingAdapter.getModel<GoodsBean>(selectedIndex).commodityNo, 1)
                }
            }
        }

        // Missing extras leave bookNo and chapterNo null, from at 0 and point at 0; extras present
        // without "from" give it 2.
        intent.extras?.let {
            bookNo = it.getString("bookNo")
            chapterNo = it.getString("chapterNo")
            from = it.getInt("from", 2)
            point = it.getInt("point", 0)
        }
        coinsViewModel =
            ViewModelProvider.AndroidViewModelFactory(App.getInstance()).create(
                CoinsViewModel::class.java
            )
        App.getInstance().rechargeMessageViewModel.rechargeSuccessLiveData.observe(this) {
            DebugLog.logErrorDefaultTag("recharge: 收到充值成功消息")
            val dialog = RechargeSuccessTipDialog()
            dialog.setTipText(getString(R.string.book_recharge_success_tip))
            dialog.show(supportFragmentManager, "recharge_success_tip")
        }

        // initBilling must run first. initObservers' goods observer calls billingClientLifecycle,
        // which is lateinit and only assigned there.
        initBilling()
        initObservers()
    }

    override fun finishRefresh(walletTopUpBeans: List<GoodsBean>) {
        // Presenter results replace the grid models directly, without the product-detail join or
        // the selection reset done in refreshGoods.
        binding.walletTopupList.bindingAdapter.models = walletTopUpBeans
    }

    companion object Launcher {
        @JvmStatic
        fun start(context: Context) {
            // The plain entry uses empty book and chapter ids, source 2 and 0 points.
            startWithParams(context, "", "", 2, 0)
        }

        @JvmStatic
        fun startWithParams(context: Context, bookNo: String, chapterNo: String, from: Int, point: Int) {
            val intent = Intent(context, WalletTopUpActivity::class.java)

            // These keys must match the ones read in initView.
            val bundle = Bundle()
            bundle.putString("bookNo", bookNo)
            bundle.putString("chapterNo", chapterNo)
            bundle.putInt("from", from)
            bundle.putInt("point", point)

            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the presenter list is requested again each time the screen
        // returns; its result lands in finishRefresh.
        presenter!!.getWalletTopUpList()
    }

    override fun showError() {
    }

    override fun complete() {
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setUpAdapter() {
        // Two packages per row.
        val manager = GridLayoutManager(this, 2)
        binding.walletTopupList.layoutManager = manager

        binding.walletTopupList.setup {
            addType<GoodsBean>(R.layout.item_recharge)
            onBind {
                val model: GoodsBean = getModel<GoodsBean>()
                // The hot badge shows for isRecommended == 2, the same value refreshGoods uses to
                // choose the default selection.
                findView<ImageView>(R.id.wallet_topup_hot).visibility = if(model.isRecommended == 2) View.VISIBLE else View.GONE
                findView<TextView>(R.id.tv_coins).text = model.bookCoins.toString()
                findView<TextView>(R.id.tv_bonus).let {
                    // INVISIBLE rather than GONE keeps each cell's layout height the same when
                    // there is no bonus.
                    it.visibility = if(model.getFreeCoins() == 0L) View.INVISIBLE else View.VISIBLE
                    it.text = model.showFreeCoins
                }
                findView<TextView>(R.id.tv_rate).let {
                    it.visibility = if(model.freeCoinsRate == 0) View.INVISIBLE else View.VISIBLE
                    it.text = CommonUtils.getFormattedString(R.string.common_rate_with_content, model.freeCoinsRate.toString())
                }
                findView<TextView>(R.id.tv_money).text = model.getShowAmount()
                val re = findView<RelativeLayout>(R.id.re)
                val cover = findView<View>(R.id.view_cover)
                // The highlight comes from selectedIndex alone, so the whole list must be redrawn
                // when the selection moves.
                if (modelPosition == selectedIndex) {
                    cover.visibility = View.VISIBLE
                    re.isSelected = true
                } else {
                    cover.visibility = View.GONE
                    re.isSelected = false
                }
            }
            onClick(R.id.item_view) {
                val model = getModel<GoodsBean>()
                selectedIndex = modelPosition
                bindGoodsInfo(model)
                // Redrawing every item removes the highlight from the previous selection.
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Copies the chosen package into the fields that the pre-order, billing replay and reports
     * read later, and updates the total and the button; e.g. amount 4.99 shows the button
     * formatted with "4.99".
     */
    private fun bindGoodsInfo(model: GoodsBean) {
        binding.tvTotalCoins.text = model.totalCoins.toString()
        binding.btnSubmit.text = CommonUtils.getFormattedString(R.string.recharge_pay_us, model.amount.toString())

        amount = model.amount
        productPrice = model.gpProductDetail.oneTimePurchaseOfferDetails?.formattedPrice
        googleProductId = model.thirdPartyCommodityNo
        productId = model.commodityNo
    }

    /**
     * Joins goods and product details by product id, keeping the server order. Example: goods [A,
     * B, C] with details only for A and C gives [A, C]. The first recommended package is selected,
     * or else index 0. An empty join still clears the grid and leaves the selection and pay fields
     * unchanged.
     */
    private fun refreshGoods() {
        val list = ArrayList<GoodsBean>()
        if (CollectionUtils.isNotEmpty(goodsList) && CollectionUtils.isNotEmpty(productDetailsList)) {
            for (classifyNavBean in goodsList) {
                for (productDetails in productDetailsList) {
                    if (TextUtils.equals(
                            classifyNavBean.thirdPartyCommodityNo,
                            productDetails.productId
                        )
                    ) {
                        classifyNavBean.gpProductDetail = productDetails
                        list.add(classifyNavBean)
                    }
                }
            }
        }
        if (CollectionUtils.isNotEmpty(list)) {
            selectedIndex = 0
            for ((i, classifyNavBean) in list.withIndex()) {
                if (classifyNavBean.isRecommended == 2) {
                    selectedIndex = i
                    break
                }
            }
            // selectedIndex refers to the joined list, not to goodsList, so it matches the grid
            // positions.
            val model = list[selectedIndex]
            bindGoodsInfo(model)
        }
        binding.walletTopupList.bindingAdapter.models = list
    }
}
