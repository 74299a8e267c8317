/*
 * Wraps a Play Billing client in a lifecycle observer: onCreate builds the client and connects,
 * and a successful setup queries product details for the subscription and one-time id lists held
 * in the companion object. Product details return through onProductDetailsResponse and are split
 * by product type into two LiveData fields. Results of a billing flow arrive in
 * onPurchasesUpdated, which reports every callback, passes OK results to processPurchases and
 * publishes other results directly, with a status code, to the StateFlows and LiveData. Purchase
 * query results go through processSubscribedGoods. onCreate must run before any method that
 * touches billingClient, because it is assigned only there.
 */
package com.soltavan.rosymance.utils.billing.gpbl

import android.app.Activity
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.blankj.utilcode.util.CollectionUtils
import com.soltavan.rosymance.App
import com.soltavan.rosymance.model.bean.PaymentCallbackReportBean
import com.soltavan.rosymance.utils.CommonUtils
import com.soltavan.rosymance.utils.DebugLog
import com.soltavan.rosymance.utils.JsonUtils
import com.soltavan.rosymance.utils.SingleLiveEvent
import com.soltavan.rosymance.utils.SpHelper
import viewstate.ViewState
import viewstate.ViewStateWithCode
import kotlin.math.pow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * This is the entry point for using the [BillingClient] in the app. Once created, it can be added
 * as an observer on a [Lifecycle].
 *
 * The connection is opened in [onCreate] and closed in [onDestroy].
 */
class BillingClientLifecycle private constructor(
    private val applicationContext: Context,
    private val externalScope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Default)
) : DefaultLifecycleObserver,
    PurchasesUpdatedListener, BillingClientStateListener, ProductDetailsResponseListener,
    PurchasesResponseListener {

    /**
     * Assigned only in onCreate, so calling onDestroy, launchBillingFlow, acknowledgePurchase or
     * either query before onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var billingClient: BillingClient

    /**
     * Both backing flows start from a ViewStateWithCode built with its defaults, and a
     * MutableStateFlow drops an emission equal to its current value.
     */
    private val _oneTimeProductPurchases =
        MutableStateFlow(ViewStateWithCode<List<Purchase>>())

    private val _subscriptionPurchases =
        MutableStateFlow(ViewStateWithCode<List<Purchase>>())
    val oneTimePurchases: StateFlow<ViewStateWithCode<List<Purchase>>> =
        _oneTimeProductPurchases.asStateFlow()

    /**
     * Written with postValue from coroutines on externalScope, both in the non-OK branch of
     * onPurchasesUpdated and in processPurchases.
     */
    val oneTimePurchasesLiveData = SingleLiveEvent<ViewStateWithCode<List<Purchase>>>()
    /**
     * Fed only by processSubscribedGoods, so it carries purchase query results rather than billing
     * flow results.
     */
    val subscriptionPurchasesLiveData = SingleLiveEvent<ViewState<List<Purchase>>>()
    val subscriptionPurchasesState = _subscriptionPurchases.asStateFlow()


    /**
     * Written only in the non-OK branch of onPurchasesUpdated, synchronously on the callback's
     * thread and not inside a coroutine.
     */
    val purchasesUpdateLiveData = SingleLiveEvent<ViewStateWithCode<List<Purchase>>>()

    /**
     * The last purchases list handed to [processPurchases]; used to skip a list that has not changed.
     */
    private var lastPurchasesList: List<Purchase>? = null

    /**
     * Product details received from Google Play are published here.
     */
    private val singleProductDetailsLiveData = MutableLiveData<ProductDetails>()
    /**
     * Both are posted from dispatchProductDetails only when their split list is non-empty, so an
     * empty response keeps the earlier value.
     */
    val oneTimeProductDetailsLiveData = MutableLiveData<List<ProductDetails>>()
    val subscriptionProductDetailsLiveData = MutableLiveData<List<ProductDetails>>()

    /**
     * Instantiate a new BillingClient instance.
     */
    override fun onCreate(owner: LifecycleOwner) {
        DebugLog.logDebugChunked(TAG, "ON_CREATE")
        // This object is the purchases listener, so every billing flow result comes back to
        // onPurchasesUpdated.
        billingClient =
            BillingClient.newBuilder(applicationContext)
                .setListener(this)
                .enablePendingPurchases()
                .build()
        // startConnection answers through onBillingSetupFinished or onBillingServiceDisconnected,
        // which this class implements as the state listener.
        if (!billingClient.isReady) {
            DebugLog.logDebugChunked(TAG, "BillingClient: Start connection...")
            billingClient.startConnection(this)
        }

    }

    override fun onDestroy(owner: LifecycleOwner) {
        DebugLog.logDebugChunked(TAG, "ON_DESTROY")
        // The connection is ended only when the client reports ready.
        if (billingClient.isReady) {
            DebugLog.logDebugChunked(TAG, "BillingClient can only be used once -- closing connection")
            // BillingClient can only be used once.
            billingClient.endConnection()
        }
    }

    /**
     * ProductDetails for SKUs are obtained here
     */
    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetailsList: List<ProductDetails>
    ) {

        // Wraps the raw code so the branches below can use isOk and isRetryable.
        val responseCode = BillingCode(billingResult.responseCode)
        val debugMessage = billingResult.debugMessage
        // Only an OK result reaches processProductDetails; retryable and other codes are logged,
        // and nothing is posted.
        when {
            responseCode.isOk() -> {
                DebugLog.logInfo(TAG, "收到的初始化商品数据：${JsonUtils.toJson(productDetailsList)}")
                processProductDetails(productDetailsList)
            }

            responseCode.isRetryable() ->
                DebugLog.logWarn(TAG, "onProductDetailsResponse - Unexpected error: $responseCode $debugMessage")

            else -> {
                DebugLog.logInfo(TAG, "onProductDetailsResponse: $responseCode $debugMessage")
            }
        }
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        list: MutableList<Purchase>?
    ) {
        // Reporting comes before any branching, so every callback is reported, including
        // cancellations and errors.
        reportPaymentCallback(billingResult, list)
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        DebugLog.logInfo(TAG, "onPurchasesUpdated: $responseCode $debugMessage")
        // Default used by any non-OK code the when does not list; a DEVELOPER_ERROR result, for
        // example, is published with code 20.
        var statusCode = 20
        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // OK with a null list hands processPurchases an empty list with code 20, and
                // processPurchases publishes nothing for an empty list.
                if (list == null) {
                    DebugLog.logDebugChunked(TAG, "onPurchasesUpdated: null purchase list")
                    processPurchases(
                        ViewStateWithCode<List<Purchase>>(
                            isLoading = false,
                            error = null,
                            data = ArrayList(),
                            code = 20
                        ).apply {
                            status = responseCode
                        }
                    )
                } else {
                    // OK with a list passes code 30, which processPurchases copies into every
                    // state it emits.
                    processPurchases(
                        ViewStateWithCode<List<Purchase>>(
                            isLoading = false,
                            error = null,
                            data = list,
                            code = 30
                        ).apply {
                            status = responseCode
                        }
                    )
                }

            }

            // The non-OK codes map as follows: SERVICE_TIMEOUT to 10, USER_CANCELED to 40,
            // ITEM_ALREADY_OWNED to 50.
            BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> {
                statusCode = 10
            }

            BillingClient.BillingResponseCode.USER_CANCELED -> {
                statusCode = 40
            }

            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                statusCode = 50
            }

            else -> {}
        }
        // On any non-OK result the state carries statusCode as code and the raw response code as
        // status. Its data is the callback list, or an empty list when the list is null.
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            val data = ViewStateWithCode<List<Purchase>>(
                false, null, list ?: ArrayList(), statusCode
            ).apply {
                status = responseCode
            }
            // The same state object goes to both flows and oneTimePurchasesLiveData inside a
            // coroutine. purchasesUpdateLiveData is set synchronously before that coroutine runs,
            // so its observers can see the state first.
            externalScope.launch {
                DebugLog.logErrorDefaultTag("billing: _oneTimeProductPurchases 1:"+ JsonUtils.toJson(data))
                _subscriptionPurchases.emit(data)
                _oneTimeProductPurchases.emit(data)
                oneTimePurchasesLiveData.postValue(data)
            }
            purchasesUpdateLiveData.setValue(data)
        }

    }

    /**
     * Product queries start only after a successful setup. Nothing here retries a failed setup, so
     * the product LiveData stay unset after a failure.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        DebugLog.logDebugChunked(TAG, "onBillingSetupFinished: $responseCode $debugMessage")
        // Both queries use this object as their listener, so both results arrive in
        // onProductDetailsResponse in either order. dispatchProductDetails tells them apart by
        // productType.
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            querySubscriptionProductDetails()
            queryOneTimeProductDetails()
        }

    }

    /**
     * Only logs; no reconnect is started from this class, so isReady stays false for later calls.
     */
    override fun onBillingServiceDisconnected() {
        DebugLog.logDebugChunked(TAG, "onBillingServiceDisconnected")
    }

    /**
     * Publishes the subscription purchases among the queried purchases.
     */
    override fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        purchasesList: List<Purchase>
    ) {
        // The list is handed on as received, and processSubscribedGoods posts an empty state when
        // it is empty.
        processSubscribedGoods(purchasesList)
    }

    /**
     * This override and the three below only delegate to the default; all connection work is in
     * onCreate and onDestroy.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    /**
     * Launching the billing flow.
     *
     * @param activity an activity to use in this call
     * @param params an instance of [BillingFlowParams] to use in this call
     * @return the response code of the launch
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): Int {
        // A client that is not ready is only logged, and the call still goes ahead. Its response
        // code is returned to the caller, and the outcome of the flow arrives later in
        // onPurchasesUpdated.
        if (!billingClient.isReady) {
            DebugLog.logInfo(TAG, "launchBillingFlow: BillingClient is not ready")
        }
        val billingResult = billingClient.launchBillingFlow(activity, params)
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        DebugLog.logDebugChunked(TAG, "launchBillingFlow: BillingResponse $responseCode $debugMessage")
        return responseCode
    }

    /**
     * Get the lowest priced offer token
     *
     * An offer contains pricing phases. Pricing phases represent the cost structure for a period
     * of time. One pricing phase could represent the cost structure for a trial period of time, while
     * another phase could contain cost structure for the full purchase.
     */
    fun getLeastPricedOfferToken(
        offerDetails: List<ProductDetails.SubscriptionOfferDetails>
    ): String {
        // Returns an empty string for an empty list. Example: offers A with phases [0, 4990000]
        // and B with [2990000] give A's token, because 0 is below the start value and no later
        // phase is below 0.
        var offerToken = ""
        if (offerDetails.isEmpty()) {
            return offerToken
        }
        // The starting value guarantees that the first pricing phase seen replaces it.
        var offerPrice = Int.MAX_VALUE
        for (offerDetail in offerDetails) {
            for (price in offerDetail.pricingPhases.pricingPhaseList) {
                // The comparison is strictly less-than, so a tie keeps the earlier offer's token.
                if (price.priceAmountMicros < offerPrice) {
                    offerPrice = price.priceAmountMicros.toInt()
                    offerToken = offerDetail.offerToken
                }
            }
        }
        return offerToken
    }

    /**
     * Acknowledge a purchase, retrying with a growing delay while the result allows it.
     *
     * @param purchaseToken the token from a Purchase object
     * @return true once the purchase is acknowledged or already owned
     */
    suspend fun acknowledgePurchase(purchaseToken: String): Boolean {
        val params =
            AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build()

        var retryCount = 0
        val maxRetryCount = 3
        // Allows at most three attempts. The post-increment makes retryCount 1, 2 and 3 inside the
        // body, and leaving the loop by running out or by break ends in the exception below.
        while (retryCount++ < maxRetryCount) {
            var response = BillingCode(500)
            var bResult: BillingResult? = null

            billingClient.acknowledgePurchase(params) { billingResult ->
                response = BillingCode(billingResult.responseCode)
                bResult = billingResult
            }

            // OK and ITEM_ALREADY_OWNED both count as success and return true.
            if (response.isOk()) {
                DebugLog.logInfoWithTag(TAG, "Acknowledge success - token: $purchaseToken")
                return true
            } else {
                if (response.isItemAlreadyOwned()) {
                    DebugLog.logInfoWithTag(TAG, "Token $purchaseToken is already owned.")
                    return true
                } else if (response.isRetryable()) {
                    // retryCount is already incremented, so the waits are 500·2¹ = 1000 ms, then
                    // 2000 ms, then 4000 ms, and the third wait comes just before the loop ends.
                    val timeout =
                        500L * 2.0.pow(retryCount.toDouble()).toLong()
                    delay(timeout)
                    // No retry is logged after the last wait, since no attempt follows it.
                    if (retryCount < maxRetryCount) {
                        DebugLog.logWarn(
                            TAG, "Retrying($retryCount) to acknowledge for token $purchaseToken - code: ${bResult!!.responseCode}, message: ${bResult!!.debugMessage}"
                        )
                    }
                } else if (response.isNonRecoverableError() || response.isFatalError()) {
                    DebugLog.logInfo(
                        TAG, "Failed to acknowledge for token $purchaseToken - code: ${bResult!!.responseCode}, message: ${bResult!!.debugMessage}"
                    )
                    break
                }
            }
        }
        throw Exception("Failed to acknowledge the purchase!")
    }

    /**
     * Check if the [purchasesList] is equals to [lastPurchasesList]
     * If is not the same, update the [lastPurchasesList]
     */
    private fun updatePurchasesIfChanged(purchasesList: List<Purchase>): Boolean {
        // Compares element by element with List equality. If the lists are equal, it returns true
        // and stores nothing. If they differ, the new list replaces lastPurchasesList and it
        // returns false, so processPurchases stops only on true.
        val isSamePurchasesListAsLastPurchasesList = (purchasesList == lastPurchasesList)
        if (!isSamePurchasesListAsLastPurchasesList) {
            lastPurchasesList = purchasesList
        }
        return isSamePurchasesListAsLastPurchasesList
    }

    /**
     * Log the number of purchases that are acknowledged and not acknowledged.
     */
    private fun logAcknowledgementStatus(list: List<Purchase>) {
        // Counts in one pass; each purchase adds to exactly one of the two counters.
        var ack_yes = 0
        var ack_no = 0
        for (purchase in list) {
            if (purchase.isAcknowledged) {
                ack_yes++
            } else {
                ack_no++
            }
        }
        DebugLog.logDebugChunked(TAG, "logAcknowledgementStatus: acknowledged=$ack_yes unacknowledged=$ack_no")
    }

    /**
     * Builds a report for each purchases-updated callback. The purchases JSON is set only for a
     * non-empty list, and reportTime is epoch milliseconds from the system clock.
     */
    private fun reportPaymentCallback(billingResult: BillingResult, list: MutableList<Purchase>?){
        val paymentCallbackReportBean = PaymentCallbackReportBean().apply {
            this.billingResult = JsonUtils.toJson(billingResult)
            if (!list.isNullOrEmpty()) {
                this.purchases = JsonUtils.toJson(list)
            }
            this.eventType = 1
            this.reportTime = System.currentTimeMillis()
        }
        // The report is sent through the application's countViewModel, fetched from
        // App.getInstance() on each call.
        App.getInstance().countViewModel.reportPayment(paymentCallbackReportBean)
    }

    /**
     * Split the product details by product type and post them to the LiveData.
     */
    private fun dispatchProductDetails(productDetailsList: List<ProductDetails>) {

        // A product whose type matches neither branch is dropped.
        val oneTimeProductList = arrayListOf<ProductDetails>()
        val subscriptionList = arrayListOf<ProductDetails>()
        productDetailsList.forEach { item ->
            when (item.productType) {
                BillingClient.ProductType.SUBS -> {
                    subscriptionList.add(item)
                }

                BillingClient.ProductType.INAPP -> {
                    oneTimeProductList.add(item)
                }
            }
        }

        // An empty split posts nothing, so observers keep the previous list rather than receiving
        // an empty one.
        if (CollectionUtils.isNotEmpty(oneTimeProductList)) {
            oneTimeProductDetailsLiveData.postValue(oneTimeProductList)
        }

        if (CollectionUtils.isNotEmpty(subscriptionList)) {
            subscriptionProductDetailsLiveData.postValue(subscriptionList)
        }
    }

    private fun processProductDetails(productDetailsList: List<ProductDetails>) {
        // Used only in the log message below.
        val expectedProductDetailsCount = oneTimeProductIds.size

        // Both branches dispatch, and the empty one posts nothing because both splits come out
        // empty.
        if(productDetailsList.isEmpty()) {
            DebugLog.logInfo(
                TAG,
                "processProductDetails: " +
                        "Expected ${expectedProductDetailsCount}, " +
                        "Found null ProductDetails. " +
                        "Check to see if the products you requested are correctly published " +
                        "in the Google Play Console."
            )
            dispatchProductDetails(emptyList())
        } else {
            dispatchProductDetails(productDetailsList)
        }
    }

    /**
     * Always replaces the in-memory ids but persists only a non-empty list. After
     * savePurchasedOneTimeProductIds(emptyList()) the memory list is empty, so the next
     * processPurchases reloads whatever list was stored before.
     */
    fun savePurchasedOneTimeProductIds(oneTimeProductPurchaseList: List<String>) {
        purchasedOneTimeProductIds = oneTimeProductPurchaseList
        if (CollectionUtils.isNotEmpty(oneTimeProductPurchaseList)) {
            SpHelper.getInstance()
                .putString("one_time_purchase_list", JsonUtils.toJson(oneTimeProductPurchaseList))
        }
    }
    /**
     * Set by savePurchasedOneTimeProductIds or filled lazily from SpHelper inside
     * processPurchases.
     */
    var purchasedOneTimeProductIds = emptyList<String>()


    /**
     * Send purchases to the StateFlows and LiveData.
     */
    private fun processPurchases(viewState: ViewStateWithCode<List<Purchase>>) {
        val purchasesList = viewState.data
        DebugLog.logDebugChunked(TAG, "processPurchases: ${purchasesList?.size} purchase(s)")
        // Null or empty data ends here without emitting anything, including the OK-with-null-list
        // case from onPurchasesUpdated.
        if (CollectionUtils.isNotEmpty(purchasesList)) {
            purchasesList?.let {
                // 回调给UI展示
                val tempOneTimeGoodList = it.toList() // 创建不可变副本
                // An identical repeated list stops here, so nothing is emitted and the
                // acknowledgement log is skipped. The toList copy above keeps later changes to the
                // callback's mutable list out of the comparison and the filtering.
                if (updatePurchasesIfChanged(tempOneTimeGoodList)) {
                    DebugLog.logDebugChunked(TAG, "processPurchases: Purchase list has not changed")
                    return
                }
                // Filtering and emitting run in a coroutine on externalScope, after this method
                // returns or alongside the log at its end.
                externalScope.launch {
                    // A purchase matches when any of its product ids is in subscriptionProductIds;
                    // a purchase whose only product is "coins_200_es" does not match.
                    val subscribedGoodsList = tempOneTimeGoodList.filter { purchase ->
                        purchase.products.any { productId ->
                            subscriptionProductIds.contains(productId)
                        }
                    }
                    // Lazy restore of the saved one-time ids under the same key that
                    // savePurchasedOneTimeProductIds writes.
                    if (CollectionUtils.isEmpty(purchasedOneTimeProductIds)) {
                        val jsonStr = SpHelper.getInstance()
                            .getString("one_time_purchase_list", "")
                        // A missing or empty stored string leaves the ids empty, so the one-time
                        // filter below matches no purchase.
                        if (!CommonUtils.isNullOrEmpty(jsonStr)) {
                            purchasedOneTimeProductIds = JsonUtils.fromJsonToList(
                                jsonStr,
                                String::class.java
                            )
                            DebugLog.logErrorDefaultTag("读出本地记录的商品id列表：$jsonStr")
                        }
                    }
                    val oneTimeGoodList = tempOneTimeGoodList.filter { purchase ->
                        purchase.products.any { productId ->
                            purchasedOneTimeProductIds.contains(productId)
                        }
                    }
                    DebugLog.logErrorDefaultTag("billing: _oneTimeProductPurchases 2:"+viewState.code)
                    _subscriptionPurchases.emit(
                        ViewStateWithCode(
                            false,
                            null,
                            oneTimeGoodList.toList(),
                            code = viewState.code
                        )
                    )
                    _oneTimeProductPurchases.emit(
                        ViewStateWithCode(
                            false,
                            null,
                            subscribedGoodsList.toList(),
                            code = viewState.code
                        )
                    )

                    oneTimePurchasesLiveData.postValue(
                        ViewStateWithCode(
                            false,
                            null,
                            subscribedGoodsList.toList(),
                            code = viewState.code
                        )
                    )
                }
                // Counts are taken over the full copied list, not the filtered ones.
                logAcknowledgementStatus(tempOneTimeGoodList)
            }
        }
    }

    /**
     * Publish the subscription purchases among [purchasesList] to [subscriptionPurchasesLiveData].
     */
    private fun processSubscribedGoods(purchasesList: List<Purchase>) {
        // A non-empty list is filtered in a coroutine. An empty list is posted at once as the data
        // of a non-loading state.
        if (CollectionUtils.isNotEmpty(purchasesList)) {
            // 回调给UI展示
            val tempOneTimeGoodList = purchasesList.toList() // 创建不可变副本

            externalScope.launch {
                // Uses the same any-product-id match against subscriptionProductIds as
                // processPurchases.
                val subscribedGoodsList = tempOneTimeGoodList.filter { purchase ->
                    purchase.products.any { productId ->
                        subscriptionProductIds.contains(productId)
                    }
                }
                subscriptionPurchasesLiveData.postValue(
                    ViewState(
                        isLoading = false,
                        error = null,
                        data = subscribedGoodsList.toList()
                    )
                )
            }
            logAcknowledgementStatus(tempOneTimeGoodList)
        } else {
            subscriptionPurchasesLiveData.postValue(
                ViewState(
                    isLoading = false,
                    error = null,
                    data = purchasesList
                )
            )
        }
    }

    /**
     * Query Google Play Billing for the availability and pricing of one-time products.
     */
    private fun queryOneTimeProductDetails() {
        DebugLog.logDebugChunked(TAG, "queryOneTimeProductDetails")
        val params = QueryProductDetailsParams.newBuilder()

        // One INAPP product is built for each id, in the order of oneTimeProductIds.
        params.setProductList(
            oneTimeProductIds
                .map { product ->
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(product)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
                }
        )

        // The result comes back asynchronously to onProductDetailsResponse, because this object is
        // the listener.
        billingClient.queryProductDetailsAsync(params.build(), this)
    }

    /**
     * Query Google Play Billing for the availability and pricing of subscription.
     */
    private fun querySubscriptionProductDetails() {
        DebugLog.logDebugChunked(TAG, "querySubscriptionProductDetails")
        val subProductIdList = arrayListOf<QueryProductDetailsParams.Product>()
        // Builds one SUBS product for each subscription id and collects them for a single query,
        // whose result also goes to onProductDetailsResponse.
        subscriptionProductIds.forEach { productId ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(BillingClient.ProductType.SUBS)
                .build().also { productData ->
                    subProductIdList.add(productData)
                }
        }
        val params = QueryProductDetailsParams.newBuilder()

        params.setProductList(subProductIdList)

        billingClient.queryProductDetailsAsync(params.build(), this)
    }


    companion object {

        private const val TAG = "BillingLifecycle"

        /**
         * Requested by queryOneTimeProductDetails and counted in the log of processProductDetails.
         */
        private val oneTimeProductIds = listOf(
            // 谷歌订阅内购商品id
            "coins_200_es",
            "coins_500_es",
            "coins_1000_es",
            "coins_2000_es",
            "coins_3000_es",
            "coins_5000_es",
            "coins_10000_es"
        )

        /**
         * Public list used both for the subscription query and for filtering purchases in
         * processPurchases and processSubscribedGoods.
         */
        val subscriptionProductIds = listOf(
            // 谷歌订阅内购商品id
            "sub_9.9_es",
            "sub_19.99_es",
            "sub_week_9.99_es",
            "sub_week_19.99_es",
            "sub_week_4.99_es"
        )

        @Volatile
        private var instance: BillingClientLifecycle? = null

        // Creates a new instance on every call and remembers the latest one.
        fun getInstance(applicationContext: Context): BillingClientLifecycle =
            synchronized(this) {
                BillingClientLifecycle(applicationContext).also { instance = it }
            }
    }

}
