/*
 * Runs the subscription screen: it merges the server's subscription goods with Google Play product
 * details, shows them in two synced pagers and starts the purchase. Goods arrive through
 * walletViewModel.subsProductLiveData and details through
 * billingClientLifecycle.subscriptionProductDetailsLiveData, and both call showProducts, which
 * builds pages only when the two lists match by googleSubsNo. Subscribing first requests a
 * pre-order, and its transNo goes into launchBillingFlow. A purchase result sets a plan flag and
 * posts the app-wide recharge message; its observer waits, reloads subscription info and then
 * refetches goods or retries the info. selectedIndex, pendingIndex and index keep the chosen page
 * across reloads.
 */
package com.soltavan.rosymance.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.soltavan.rosymance.App
import com.soltavan.rosymance.R
import com.soltavan.rosymance.model.bean.GoodsBean
import com.soltavan.rosymance.model.bean.SubsProductBean
import com.soltavan.rosymance.presenter.contract.BookWalletTopUpContract
import com.soltavan.rosymance.ui.adapter.SubsContentListener
import com.soltavan.rosymance.ui.adapter.SubscribeContentAdapter
import com.soltavan.rosymance.ui.adapter.SubsSlideAdapter
import com.soltavan.rosymance.ui.base.BaseActivity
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
import com.soltavan.rosymance.utils.setGone
import com.soltavan.rosymance.utils.setLimitClickListener
import com.soltavan.rosymance.utils.setTextColorRes
import com.soltavan.rosymance.utils.setVisible
import app.ui.binding.ActivitySubscribeBinding
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 订阅中心
 */
class SubscribeActivity : BaseActivity(), BookWalletTopUpContract.View {

    /**
     * Page to return to after a reload, copied from selectedIndex in onPause and on recharge
     * success; showProducts uses it once and resets it to 0, and only when index is not positive.
     */
    private var pendingIndex: Int = 0
    /**
     * Banner page in use; onPageSelected sets it 200 ms after a change, and showProducts clamps it
     * to the new list size.
     */
    private var selectedIndex: Int = 0
    /**
     * Set after a recharge success so onResume reloads goods; only showProducts clears it, once
     * pages are built, so every resume until then repeats the request.
     */
    private var needRefresh: Boolean = false
    /**
     * Start page from the "index" extra; showProducts applies it once and then sets it to -1 so
     * later reloads fall back to pendingIndex.
     */
    private var index: Int = 0
    private var bookNo: String? = null
    private var chapterNo: String? = null
    /**
     * Stays 0 when no extras are passed, but becomes 2 when extras exist without a "from" key;
     * sent with the pre-order request.
     */
    private var from: Int = 0
    private var point: Int = 0
    /**
     * Set from the first product id of a purchase; nothing here resets these flags, so once set
     * they drive every later subscription-info result in this activity.
     */
    private var basicPlanPurchased: Boolean = false
    private var discountPlanPurchased: Boolean = false
    private var purchased: Boolean = false
    private lateinit var bannerAdapter: SubsSlideAdapter
    private lateinit var containerAdapter: SubscribeContentAdapter

    private val walletViewModel: WalletViewModel by viewModels()
    private lateinit var coinsViewModel: CoinsViewModel
    /**
     * Server goods list, replaced by each non-empty response.
     */
    private var subsProducts: ArrayList<SubsProductBean> = ArrayList()
    /**
     * These three are copied from the selected bean in selectGoods and read by the analytics
     * events.
     */
    private var googleSubsNo: String? = null
    private var productId: String? = null
    private var commodityAmount: Float = 0F
    /**
     * Pre-order number: passed to Google as the account id, marked shown on a purchase result and
     * sent to AppsFlyer on success.
     */
    private var transNo: String? = null
    /**
     * Raw "from_str" extra; getSubFrom maps it to the reported source.
     */
    private var source: String = ""
    private var type: String = ""
    private lateinit var billingClientLifecycle: BillingClientLifecycle
    /**
     * Latest Play product details; cleared on every emission, so it always mirrors the last list
     * received.
     */
    private val productDetailsList = ArrayList<ProductDetails>()
    /**
     * Latest non-empty subscription purchase list; an empty emission leaves it as it was.
     */
    private val purchaseList = ArrayList<Purchase>()

    override fun getLayoutView(): View {
        // binding must be set here because every later view access in this class reads it.
        binding = ActivitySubscribeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        super.initView()

        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .autoDarkModeEnable(true, 0.16f)
            .init()
        // The status bar is transparent, so this spacer pushes content below it by the bar's
        // height.
        binding.spaceStatusBarHolder.layoutParams.height = ImmersionBar.getStatusBarHeight(this)
        binding.toolbar.toolbarRoot.setBackgroundResource(R.color.transparent)
        binding.toolbar.toolbarTitle.text = getString(R.string.subscription)
        binding.toolbar.toolbarTitle.setTextColorRes(R.color.white)
        binding.toolbar.toolbarMore.setVisible()
        binding.toolbar.toolbarMore.setImageResource(R.drawable.ic_subscribe_setting)
        binding.toolbar.toolbarMore.setLimitClickListener {
            openSubscribeManagement()
            FirebaseAnalyticsUtils.logEventSafe("subscription_mgmt_icon_click")
        }
        binding.toolbar.toolbarLine.setGone()
        binding.toolbar.toolbarBack.setImageResource(R.drawable.ic_back_white)
        binding.toolbar.toolbarBack.setLimitClickListener { finish() }

        // Both pagers get adapters before the observers that fill them through showProducts are
        // registered.
        initBanner()
        initContainer()

        // Without extras every value keeps its field default; with extras, missing keys take the
        // defaults given here.
        val extras = intent.extras
        if (null != extras) {
            bookNo = extras.getString("bookNo")
            chapterNo = extras.getString("chapterNo")
            from = extras.getInt("from", 2)
            point = extras.getInt("point", 0)
            source = extras.getString("from_str", "")
            type = extras.getString("type", "")
            index = extras.getInt("index", 0)
        }
        val application = App.instance
        // Built straight from the factory, so this view model is not kept in the activity's
        // ViewModelStore.
        coinsViewModel = ViewModelProvider.AndroidViewModelFactory(application).create(CoinsViewModel::class.java)
        // App-wide success message, posted by the purchase-result observer below: it clears the
        // active date, shows a loading dialog and starts the delayed refresh.
        application.rechargeMessageViewModel.rechargeSuccessLiveData.observe(this) {
            DebugLog.logErrorDefaultTag("recharge: 收到充值成功消息")

            UserPrefs.setActiveDate("")
            showDialog()
            lifecycleScope.launch {
                delay(3000)
                // Saving the page and raising needRefresh lets the next goods reload come back to
                // the same plan.
                pendingIndex = selectedIndex
                needRefresh = true
                dismissLoading()
                // Its result reaches userSubsInfoLiveData, where the plan flags decide whether to
                // refetch goods or retry.
                walletViewModel.requestUserSubsInfo2()
                val dialog = RechargeSuccessTipDialog()
                dialog.setTipText(getString(R.string.subscribed_successfully))
                dialog.show(supportFragmentManager, "subscribe_success_tip")
            }
        }

        initBilling()
        initObservers()

        FirebaseAnalyticsUtils.logEventSafe(
            "subscription_page_expose"
        )
    }

    override fun initPresenter() {
        super.initPresenter()
        // Loading stays on until showProducts shows content or the empty view.
        binding.stateLayout.showLoading()
        walletViewModel.requestSubsGoods2()
    }

    override fun complete() {
    }

    override fun finishRefresh(walletTopUpBeans: List<GoodsBean>) {
    }

    override fun showError() {
    }

    override fun onPause() {
        super.onPause()
        // Keeps the selection so a reload after returning from billing or settings reopens it.
        pendingIndex = selectedIndex
    }

    override fun onResume() {
        super.onResume()
        // 如果需要刷新数据
        if (needRefresh) {
            binding.stateLayout.showLoading()
            walletViewModel.requestSubsGoods2()
        }
    }

    private fun initObservers() {
        binding.stateLayout.onEmpty {
            // Retry reruns initBilling, which registers the billing observers and lifecycle
            // observer again, together with a fresh goods request.
            this.findViewById<TextView>(R.id.btn)?.setLimitClickListener {
                binding.stateLayout.showLoading()
                // 重新初始化Billing
                initBilling()
                walletViewModel.requestSubsGoods2()
            }
        }


        walletViewModel.subsProductLiveData.observe(this) {
            // 商品列表返回
            val dataBean = it.data

            // A null body or empty list only toasts the error, if any, and leaves the pages and
            // state layout as they were.
            if (dataBean != null && CollectionUtils.isNotEmpty(dataBean.subsProducts)) {

                subsProducts = dataBean.subsProducts

                if (CollectionUtils.isNotEmpty(subsProducts)) {
                    val googleSubsNos = ArrayList<String?>()
                    subsProducts.forEach { item ->
                        googleSubsNos.add(item.googleSubsNo)
                    }
                    // Pages appear only if Play details have also arrived; otherwise the details
                    // observer calls showProducts later.
                    showProducts()
                }
            } else {
                it.error?.let { error ->
                    ToastUtils.showShort(error.message)
                }
            }
        }

        walletViewModel.preOrderLiveData.observe(this) {
            // Closes the dialog opened by submitSubscribe for both error and success results.
            dismissLoading()
            val error = it.error
            val data = it.data
            if (error != null) {
                ToastUtils.showShort(error.message)
            } else if (data != null) {
                if (!CommonUtils.isNullOrEmpty(data.transNo)) {
                    // 获取到充值订单号，进入google内购
                    transNo = data.transNo
                    val data1 = binding.bannerView.data
                    // Uses the bean at selectedIndex, so the plan bought is the last page that
                    // finished its 200 ms selection delay.
                    val bean: SubsProductBean = data1.get(selectedIndex) as SubsProductBean
                    launchBillingFlow(bean.gpProductDetail, transNo ?: "")
                    // Saved only after the billing flow is started, keyed by the Google product id
                    // and this transNo.
                    UserPrefs2.savePreRechargeRecord(
                        bean.googleSubsNo,
                        transNo,
                    )
                }
            }
        }
        walletViewModel.userSubsInfoLiveData.observe(this) {
            val data = it.data
            if (data != null) {
                // 存储订阅相关的信息
                UserPrefs.setUserSubsInfo(data)

                // The basic flag is checked first, so if both flags are set only hugeBonusStatus
                // is used.
                if (basicPlanPurchased) {
                    // 点击了基础版
                    // 判断hugeBonusStatus
                    DebugLog.logErrorDefaultTag("subs: 点击购买了基础版")
                    if (data.hugeBonusStatus == 1) {
                        // 服务器已经生成了google的数据
                        DebugLog.logErrorDefaultTag("subs: 服务器获取到了google数据，刷新商品列表")
                        walletViewModel.requestSubsGoods2()
                    } else {
                        DebugLog.logErrorDefaultTag("subs: 服务器未获取到google数据，5s后刷新订阅数据")
                        // 如果没有生成，延迟一段时间后刷新订阅信息
                        refreshSubsInfoDelay5000()
                    }
                } else if (discountPlanPurchased) {
                    // 点击购买了折扣版
                    DebugLog.logErrorDefaultTag("subs: 点击购买了折扣版")
                    // 判断premiumDiscountStatus
                    if (data.premiumDiscountStatus == 1) {
                        // 服务器已经生成了google的数据
                        DebugLog.logErrorDefaultTag("subs: 服务器获取到了google数据，刷新商品列表")
                        walletViewModel.requestSubsGoods2()
                    } else {
                        DebugLog.logErrorDefaultTag("subs: 服务器未获取到google数据，5s后刷新订阅数据")
                        // 如果没有生成，延迟一段时间后刷新订阅信息
                        refreshSubsInfoDelay5000()
                    }
                }
            }
            // Runs apart from the branches above, so an error retries after five seconds whatever
            // the flags are.
            if (it.error != null) {
                // 错误的情况下，延迟拉取数据
                // 延迟一段时间后刷新订阅信息
                refreshSubsInfoDelay5000()
            }
        }
    }

    private fun initBilling() {
        DebugLog.logInfo("billing", "初始")
        val application = App.instance
        // Shared client held by App, so its LiveData may already hold values from earlier screens.
        billingClientLifecycle = application.billingClientLifecycle

        // 观察在售订阅商品的详细数据
        billingClientLifecycle.subscriptionProductDetailsLiveData.observe(this) {
            productDetailsList.clear()
            // An empty emission clears the list but does not call showProducts, so pages already
            // shown stay.
            if (CollectionUtils.isNotEmpty(it)) {
                // 可订阅商品列表返回，需要转化List<ProductDetails>到List<SubsProductBean>
                productDetailsList.addAll(it)
                showProducts()
            } else {
                // 可订阅商品列表返回
                DebugLog.logInfo("billing", "获取在售订阅列表失败")
            }
        }

        // Registers the client for this activity's lifecycle events.
        lifecycle.addObserver(billingClientLifecycle)

        // 监听来自谷歌购买平台的反馈
        billingClientLifecycle.purchasesUpdateLiveData.observe(this) {
            // Negative codes and rapid repeats are ignored; among the rest only code 40 acts,
            // logging a failed result and the subscription_cancel event.
            if (it.code >= 0 && !ClickThrottle.isAltRapidTap()) {
                DebugLog.logErrorDefaultTag("billing: livedata viewState.code: ${it.code}")
                if (it.code == 40) {
                    trackSubscribeResult("fail", it.code.toString())
                    val bundle = Bundle().apply {
                        putString("sub_product_id", productId)
                        putString("sub_amount", commodityAmount.toString())
                        putString("sub_from", getSubFrom())
                        putString("type", type)
                    }
                    FirebaseAnalyticsUtils.logEventSafe(
                        "subscription_cancel", bundle
                    )
                }
            }
        }

        // 订阅的购买数据订阅
        billingClientLifecycle.subscriptionPurchasesLiveData.observe(this) {
            // An empty emission never wipes an existing non-empty list.
            if (CollectionUtils.isNotEmpty(purchaseList)
                && CollectionUtils.isEmpty(it.data)) {
                return@observe
            } else {
                if (CollectionUtils.isNotEmpty(it.data)) {
                    purchaseList.clear()
                    purchaseList.addAll(it.data!!)
                }
            }
        }

        // 订阅购买结果
        billingClientLifecycle.oneTimePurchasesLiveData.observe(this) {
            // Code 40 is left to the purchasesUpdate observer above; any other non-negative code
            // is a result handled here.
            if (it.code >= 0) {
                if (it.code != 40) {
                    UserPrefs2.markShown(transNo)

                    purchased = false
                    val data = it.data
                    if (CollectionUtils.isNotEmpty(data)) {
                        // Only the first purchase is read, and only its first product id picks the
                        // plan flag.
                        val purchase = data?.get(0)

                        if (purchase != null) {
                            purchased = true
                            // 订阅
                            DebugLog.logErrorDefaultTag("billing: token received")
                            DebugLog.logErrorDefaultTag("billing: purchaseState: ${purchase.purchaseState}")
                            // Four ids mark the basic plan and one marks the discount plan; any
                            // other id sets neither flag, so the later subscription info is stored
                            // without a refetch or retry.
                            if (TextUtils.equals("sub_9.9_es", purchase.products[0]) || TextUtils.equals(
                                    "sub_week_9.99_es",
                                    purchase.products[0]
                                )
                                || TextUtils.equals("sub_week_19.99_es", purchase.products[0]) || TextUtils.equals(
                                    "sub_week_4.99_es",
                                    purchase.products[0]
                                )
                            ) {
                                // 购买了基础版
                                basicPlanPurchased = true
                            } else if (TextUtils.equals("sub_19.99_es", purchase.products[0])) {
                                // 购买了折扣版
                                discountPlanPurchased = true
                            }
                            // This starts the delayed refresh set up in initView.
                            App.instance.rechargeMessageViewModel.notifyRechargeSuccess()
                            // The purchase is sent to AppsFlyer only when a pre-order number
                            // exists.
                            transNo?.let { it1 ->
                                AppsFlyerUtils.logPurchase(
                                    it1,
                                    commodityAmount,
                                    "Sub"
                                )
                            }
                            trackSubscribeResult("succeed", "")
                        }
                    } else {
                        // A result with no purchases is reported as a failure, carrying the code
                        // as the reason.
                        trackSubscribeResult("fail", it.code.toString())
                    }
                }
            }

        }
    }

    /**
     * Sends event 1103 as JSON and mirrors the same fields to Firebase as strings; a null
     * productId becomes the text "null" through toString.
     */
    private fun trackSubscribeResult(result: String, failed_reason: String) {
        val data = HashMap<String, Any?>()
        data["sub_amount"] = commodityAmount
        data["sub_product_id"] = productId
        data["sub_result"] = result
        data["reason"] = failed_reason
        data["sub_from"] = getSubFrom()
        data["type"] = type
        App.instance.reportEvent(
            1103,
            "",
            JsonUtils.toJson(data)
        )

        // The try keeps a failing analytics call from breaking the purchase path.
        try {
            val bundle = Bundle()
            data.forEach { (key, value) -> bundle.putString(key, value.toString()) }
            FirebaseAnalyticsUtils.logEventSafe(
                "subscription", bundle
            )
        } catch (_: Exception) {
        }
    }

    /**
     * Example: an empty source gives "subscription_page", "reader_page_no_jump" gives
     * "reader_page_unlock_task", and any unlisted non-empty source gives
     * "reader_topup_drawer_increase_per_more".
     */
    private fun getSubFrom(): String {
        if (CommonUtils.isNullOrEmpty(source)) {
            return "subscription_page"
        } else {
            if (TextUtils.equals(source, "reader_topup_drawer")) {
                return "reader_top_up_more"
            } else if (TextUtils.equals(source, "reader_topup_drawer_sec_price")) {
                return "reader_topup_drawer_sec_price_more"
            } else if (TextUtils.equals(source, "reader_page_no_jump")) {
                return "reader_page_unlock_task"
            } else {
                return "reader_topup_drawer_increase_per_more"
            }
        }
    }

    private fun initBanner() {
        bannerAdapter = SubsSlideAdapter(
            resources.getDimension(R.dimen.dp_10).toInt()
        )
        binding.bannerView.setAdapter(bannerAdapter)
        binding.bannerView.registerOnPageChangeCallback(object :
            OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // Each selection starts its own coroutine, so fast swipes can run several; the
                // last to finish sets selectedIndex.
                lifecycleScope.launch {
                    // 解决水平View页面选中，viewpage2没有切换
                    if (binding.viewPager.currentItem != position) {
                        // Moving the content pager fires its callback, which skips the banner
                        // because it is already on this page, so the two never loop.
                        binding.viewPager.setCurrentItem(position)
                    }

                    delay(200)
                    bannerAdapter.setSelectedPosition(position)
                    selectedIndex = position
                    // Selecting a page also logs the 1101 exposure event through selectGoods.
                    selectGoods(binding.bannerView.data[position] as SubsProductBean)
                }
            }
        })
        with(binding.bannerView) {
            setAutoPlay(false)
            setCanLoop(false)
            setScrollDuration(200)
            registerLifecycleObserver(lifecycle)
            setIndicatorSlideMode(4)
            setIndicatorSliderColor(
                resources.getColor(R.color.transparent),
                resources.getColor(R.color.transparent)
            )
            setIndicatorSliderRadius(
                resources.getDimensionPixelOffset(R.dimen.dp_4),
                resources.getDimensionPixelOffset(R.dimen.dp_4)
            )
            // The empty click listener leaves banner taps with no action.
            setOnPageClickListener({ _, _ -> }, true)
        }
    }

    private fun initContainer() {
        containerAdapter = SubscribeContentAdapter(
            resources.getDimension(R.dimen.dp_10).toInt()
        )
        // The content pages call back through this listener for the subscribe and settings
        // buttons.
        containerAdapter.setActivity(this)
        containerAdapter.setListener(object : SubsContentListener {
            override fun onSubmitSubscribe() {
                submitSubscribe()
            }

            override fun onJumpToSetting() {
                openSubscribeManagement()
            }

        })
        binding.viewPager.setAdapter(containerAdapter)
        binding.viewPager.registerOnPageChangeCallback(object : OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // 同步banner的选中位置
                if (binding.bannerView.currentItem != position) {
                    binding.bannerView.setCurrentItem(position)
                }
            }
        })
        with(binding.viewPager) {
            setAutoPlay(false)
            setCanLoop(false)
            setScrollDuration(200)
            registerLifecycleObserver(lifecycle)
            setIndicatorSlideMode(4)
            setIndicatorSliderColor(
                resources.getColor(R.color.transparent),
                resources.getColor(R.color.transparent)
            )
            setIndicatorSliderRadius(
                resources.getDimensionPixelOffset(R.dimen.dp_4),
                resources.getDimensionPixelOffset(R.dimen.dp_4)
            )
        }
    }

    /**
     * 打开订阅管理页
     */
    private fun openSubscribeManagement() {
        val intent = Intent()
        intent.setClass(this, SubscribeManagementActivity::class.java)
        startActivity(intent)
    }

    /**
     * 延迟一段时间后刷新订阅信息
     */
    private fun refreshSubsInfoDelay5000() {
        // Runs in lifecycleScope, so it stops when the activity is destroyed; each failed check
        // schedules one more attempt.
        lifecycleScope.launch {
            delay(5000) // 延迟5秒
            walletViewModel.requestUserSubsInfo2()
        }
    }

    private fun launchBillingFlow(productDetails: ProductDetails, orderNo: String) {
        try {
            // Without subscription offers nothing is launched, and the pre-order dialog has
            // already been closed.
            if (CollectionUtils.isNotEmpty(productDetails.subscriptionOfferDetails)) {
                val builder = BillingFlowParams.newBuilder()
                builder.setProductDetailsParamsList(
                    listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetails)
                            .setOfferToken(billingClientLifecycle.getLeastPricedOfferToken(productDetails.subscriptionOfferDetails!!))
                            .build()
                    )
                ).setObfuscatedAccountId(orderNo).setObfuscatedProfileId(UserPrefs.userNo)
                val billingParams = builder.build()

                billingClientLifecycle.launchBillingFlow(this, billingParams)
            }
        } catch (e: Exception) {
            // Any failure is only logged, so no billing flow opens.
            DebugLog.logErrorDefaultTag("subscribe: 发起订阅异常：" + e.message)
        }
    }

    private fun showProducts() {
        val beans: ArrayList<SubsProductBean> = arrayListOf()

        // Does nothing until both lists are non-empty, so whichever of the two results arrives
        // second builds the pages.
        if (CollectionUtils.isNotEmpty(subsProducts) && CollectionUtils.isNotEmpty(productDetailsList)) {
            // 遍历，合并数据
            subsProducts.onEach { bean ->
                productDetailsList.onEach { details ->
                    if (TextUtils.equals(bean.googleSubsNo, details.productId)) {
                        // The matched details are written onto the server bean, which
                        // launchBillingFlow later reads. Example: goods A and B with details only
                        // for B give the single page B.
                        bean.gpProductDetail = details
                        beans.add(bean)
                    }
                }
            }

            if (CollectionUtils.isNotEmpty(beans)) {
                // Example: selectedIndex 3 with two matched beans becomes 1.
                if (selectedIndex >= beans.size) {
                    selectedIndex = beans.size - 1
                }
                // Both pagers are built from the same list, so a position means the same plan in
                // each.
                binding.bannerView
                    .setPageMargin(resources.getDimensionPixelOffset(R.dimen.dp_19))
                    .setScrollDuration(300)
                    .setRevealWidth(
                        resources.getDimensionPixelOffset(R.dimen.dp_28),
                        resources.getDimensionPixelOffset(R.dimen.dp_28)
                    )
                    .setPageStyle(8, 0.9F)
                    .create(beans)
                binding.viewPager
                    .setScrollDuration(300)
                    .create(beans)
                needRefresh = false
                DebugLog.logErrorDefaultTag("subs: index:" + index)
                // A positive start index wins over pendingIndex. Example: index 2 with three beans
                // opens page 2 after 50 ms; with two beans it is dropped as -1.
                if (index > 0) {
                    //判断大小
                    if (index > beans.size - 1) {
                        index = -1
                    } else {
                        binding.bannerView
                            .postDelayed({
                                binding.bannerView.setCurrentItem(index)
                                index = -1
                            }, 50)
                    }
                } else {
                    if (pendingIndex > 0) {
                        // Restores the page saved on pause or recharge, then clears it so it
                        // applies only once.
                        binding.bannerView.setCurrentItem(pendingIndex)
                        pendingIndex = 0
                    }
                }
                binding.stateLayout.showContent()
            } else {
                // The empty view's button (see initObservers) retries both billing and the goods
                // request.
                binding.stateLayout.showEmpty()
            }
        }
    }

    private fun submitSubscribe() {
        showDialog()
        val data1 = binding.bannerView.data
        // Reads the banner's current page directly, not selectedIndex.
        val bean: SubsProductBean = data1.get(binding.bannerView.currentItem) as SubsProductBean
        walletViewModel.requestPreOrder2(
            bookNo,
            from,
            chapterNo,
            bean.commodityNo,
            if (bean.type_pri == 1) {
                4
            } else if (bean.type_pri == 2) {
                6
            } else {
                12
            }
        )

        val data = HashMap<String, Any?>()
        // productId is whatever the last selectGoods stored, which can differ from the bean sent
        // in the pre-order if the 200 ms selection delay is still running.
        data["product_id"] = productId
        data["from"] = "subscription_page"
        App.instance.reportEvent(
            1102,
            "",
            JsonUtils.toJson(data)
        )
        try {
            val bundle = Bundle()
            data.forEach { (key, value) -> bundle.putString(key, value.toString()) }
            FirebaseAnalyticsUtils.logEventSafe(
                "subscription_click", bundle
            )
        } catch (_: Exception) {
        }
    }

    private fun selectGoods(item: SubsProductBean) {
        DebugLog.logErrorDefaultTag("subs: selectGoods")
        // Only stores the fields used by later analytics; nothing here changes the UI.
        commodityAmount = item.commodityAmount
        googleSubsNo = item.googleSubsNo
        productId = item.commodityNo

        val data = HashMap<String, Any?>()
        data["product_id"] = productId
        data["from"] = "subscription_page"
        App.instance.reportEvent(
            1101,
            "",
            JsonUtils.toJson(data)
        )

        try {
            val bundle = Bundle()
            data.forEach { (key, value) -> bundle.putString(key, value.toString()) }
            FirebaseAnalyticsUtils.logEventSafe(
                "subscription_expose", bundle
            )
        } catch (_: Exception) {
        }
    }

    companion object Launcher {
        @JvmStatic
        fun start(context: Context, extras: Bundle?) {
            val intent = Intent(context, SubscribeActivity::class.java)
            if (null != extras) {
                intent.putExtras(extras)
            }
            context.startActivity(intent)
        }
    }


    /**
     * Assigned in getLayoutView; using any view before that call throws because the property is
     * lateinit.
     */
    private lateinit var binding: ActivitySubscribeBinding
}
