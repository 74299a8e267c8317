/*
 * Fetches wallet, product, subscription and payment data through the BookApiClient singleton and
 * publishes each result into its own LiveData for the UI. Every request method follows one
 * pattern: it takes an RxJava source from the client, subscribes on the io scheduler, sends errors
 * to the matching LiveData from doOnError with postValue, and sets the success value on the main
 * thread in the subscriber. Some requests are guarded by a boolean flag. The flag is set before
 * the call and cleared in both doOnSuccess and doOnError, so a repeated call while one is pending
 * returns without doing anything. All subscriptions go into one CompositeDisposable that is
 * created on first use.
 */
package com.soltavan.rosymance.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.soltavan.rosymance.model.bean.DrawerExposureRecordCountVo
import com.soltavan.rosymance.model.bean.DrawerProducts
import com.soltavan.rosymance.model.bean.GoodsBean
import com.soltavan.rosymance.model.bean.PayCanceledCountVo
import com.soltavan.rosymance.model.bean.PreOrderBean
import com.soltavan.rosymance.model.bean.ReadTopupRetainBean
import com.soltavan.rosymance.model.bean.RechargeResultBean
import com.soltavan.rosymance.model.bean.SubsActiveDataBean
import com.soltavan.rosymance.model.bean.SubsAutoRenewalDataBean
import com.soltavan.rosymance.model.bean.SubsProductDataBean
import com.soltavan.rosymance.model.bean.SubsRecordBean
import com.soltavan.rosymance.model.bean.UnlockResBean
import com.soltavan.rosymance.model.bean.UserSubsInfoDataBean
import com.soltavan.rosymance.utils.CommonUtils
import com.soltavan.rosymance.utils.SingleLiveEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import report.EventReporter
import app.book.repository.BookApiClient
import viewstate.ViewState

class WalletViewModel : ViewModel() {

    /**
     * Null until the first request. Each method creates it on demand through the same
     * elvis-and-also expression and then adds its subscription, so later calls reuse the same
     * container.
     */
    private var disposables: CompositeDisposable? = null

    // Guards that keep a request from being sent again while it is still running
    private var allGoodsLoading = false
    private var recommendGoodsLoading = false
    private var preOrderLoading = false
    private var rechargeLoading = false
    private var unlockLoading = false
    private var subsActiveLoading = false
    private var autoRenewalLoading = false

    /**
     * Success and failure both arrive as a ViewState with false as the first argument. On success
     * it carries the response's data field, and on failure it carries the Throwable.
     */
    val allGoods = MutableLiveData<ViewState<List<GoodsBean>>>()
    val subsProduct = MutableLiveData<ViewState<SubsProductDataBean>>()
    val userSubsInfo = MutableLiveData<ViewState<UserSubsInfoDataBean>>()
    val subsActive = MutableLiveData<ViewState<SubsActiveDataBean>>()
    val autoRenewal = MutableLiveData<ViewState<SubsAutoRenewalDataBean>>()
    val subsRecords = MutableLiveData<ViewState<List<SubsRecordBean>>>()
    val payCanceled = SingleLiveEvent<ViewState<PayCanceledCountVo>>()
    /**
     * Private, so outside code reads it only through drawerExposureLiveData. Every other holder
     * here except retainGoods is public and can also be written from outside.
     */
    private val drawerExposure = MutableLiveData<ViewState<DrawerExposureRecordCountVo>>()
    val recommendGoods = SingleLiveEvent<ViewState<List<GoodsBean>>>()
    val drawerProducts = SingleLiveEvent<ViewState<DrawerProducts>>()
    val preOrder = SingleLiveEvent<ViewState<PreOrderBean>>()
    val rechargeResult = SingleLiveEvent<ViewState<RechargeResultBean>>()
    val unlockResult = MutableLiveData<ViewState<UnlockResBean>>()
    private val retainGoods =
        MutableLiveData<ViewState<ReadTopupRetainBean>>()

    /**
     * Each getter returns the same object typed as read-only LiveData, so observers cannot call
     * setValue or postValue through it.
     */
    val allGoodsLiveData: LiveData<ViewState<List<GoodsBean>>>
        get() = allGoods
    val subsProductLiveData: LiveData<ViewState<SubsProductDataBean>>
        get() = subsProduct
    val userSubsInfoLiveData: LiveData<ViewState<UserSubsInfoDataBean>>
        get() = userSubsInfo
    val subsActiveLiveData: LiveData<ViewState<SubsActiveDataBean>>
        get() = subsActive
    val autoRenewalLiveData: LiveData<ViewState<SubsAutoRenewalDataBean>>
        get() = autoRenewal
    val subsRecordsLiveData: LiveData<ViewState<List<SubsRecordBean>>>
        get() = subsRecords
    val payCanceledLiveData: LiveData<ViewState<PayCanceledCountVo>>
        get() = payCanceled
    val drawerExposureLiveData: LiveData<ViewState<DrawerExposureRecordCountVo>>
        get() = drawerExposure
    val recommendGoodsLiveData: LiveData<ViewState<List<GoodsBean>>>
        get() = recommendGoods
    val drawerProductsLiveData: LiveData<ViewState<DrawerProducts>>
        get() = drawerProducts
    val preOrderLiveData: LiveData<ViewState<PreOrderBean>>
        get() = preOrder
    val rechargeResultLiveData: LiveData<ViewState<RechargeResultBean>>
        get() = rechargeResult
    val unlockResultLiveData: LiveData<ViewState<UnlockResBean>>
        get() = unlockResult
    val retainGoodsLiveData: LiveData<ViewState<ReadTopupRetainBean>>
        get() = retainGoods

    /**
     * No guard here, so each call starts a new request, and every completion posts into
     * drawerProducts, including overlapping ones.
     */
    fun requestDrawerProducts() {
        BookApiClient.getInstance().drawerProducts
            .doOnSuccess { }
            .doOnError {
                // doOnError sits before observeOn, so it runs before the switch to the main
                // thread, and postValue is used for that reason. The subscriber's own error
                // callback is empty, so this is the only place a failure reaches the UI.
                drawerProducts.postValue(ViewState(false, it))
                it.printStackTrace()
            }.compose { it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }.subscribe(
                { drawerProducts.value = ViewState(false, data = it.data) },
                { }
            ).let {
                (disposables ?: CompositeDisposable().also { disposables = it }).add(it)
            }
    }

    /**
     * Guarded by allGoodsLoading: a second call while the first is pending returns immediately,
     * and the caller gets only the first request's result.
     */
    fun requestAllGoods() {
        if (allGoodsLoading) {
            return
        }
        allGoodsLoading = true
        BookApiClient.getInstance().allProducts
            .doOnSuccess {
                // Cleared here, before observeOn moves the success to the main thread. A call that
                // arrives between this line and the subscriber setting allGoods can already start
                // a new request.
                allGoodsLoading = false
            }
            .doOnError {
                allGoodsLoading = false
                allGoods.postValue(ViewState(false, it))
                it.printStackTrace()
            }
            .compose { it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }
            .subscribe(
                { allGoods.value = ViewState(false, data = it.data) },
                { }
            )
            .also {
                (disposables ?: CompositeDisposable().also { disposables = it }).add(it)
            }
    }

    /**
     * Unguarded: each call issues a fresh subscription-products request, and whichever completion
     * finishes last overwrites subsProduct.
     */
    fun requestSubsGoods2() {
        BookApiClient.getInstance().subsProducts
            .doOnSuccess { }
            .doOnError {
                subsProduct.postValue(ViewState(false, it))
                it.printStackTrace()
            }
            .compose { it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }
            .subscribe(
                { subsProduct.value = ViewState(false, data = it.data) },
                { }
            ).let {
                (disposables ?: CompositeDisposable().also { disposables = it }).add(it)
            }
    }

    /**
     * Same unguarded shape as requestSubsGoods2, publishing the user's subscription info into
     * userSubsInfo.
     */
    fun requestUserSubsInfo2() {
        BookApiClient.getInstance().userSubsInfo
            .doOnSuccess { }
            .doOnError {
                userSubsInfo.postValue(ViewState(false, it))
                it.printStackTrace()
            }
            .compose { it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }
            .subscribe(
                { userSubsInfo.value = ViewState(false, data = it.data) },
                { }
            ).let {
                (disposables ?: CompositeDisposable().also { disposables = it }).add(it)
            }
    }

    /**
     * Clears its guard through setLoadingSubsActive rather than writing the field, which has the
     * same effect. If outside code calls setLoadingSubsActive(true), every call here returns early
     * until the flag is set back to false.
     */
    fun requestSubsActive2() {
        if (subsActiveLoading) {
            return
        }
        subsActiveLoading = true
        BookApiClient.getInstance().requestSubsActive()
            .doOnSuccess {
                setLoadingSubsActive(false)
            }
            .doOnError {
                setLoadingSubsActive(false)
                subsActive.postValue(ViewState(false, it))
                it.printStackTrace()
            }
            .compose { it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }
            .subscribe(
                { subsActive.value = ViewState(false, data = it.data) },
                { }
            ).let {
                (disposables ?: CompositeDisposable().also { disposables = it }).add(it)
            }
    }

    /**
     * page and pageSize go to the client unchanged. There is no guard, so if page 1 and page 2 are
     * requested back to back, subsRecords ends up holding whichever response finishes last, not
     * necessarily page 2.
     */
    fun requestSubsRecord2(page: Int, pageSize: Int) {
        BookApiClient.getInstance().requestSubsRecord(page, pageSize)
            .doOnSuccess { }
            .doOnError {
                it.printStackTrace()
                // Unlike the other handlers, this one prints the stack trace before posting the
                // error. The order has no effect on what observers receive.
                subsRecords.postValue(ViewState(false, it))
            }
            .compose { it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }
            .subscribe(
                { subsRecords.value = ViewState(false, data = it.data) },
                { }
            ).let {
                (disposables ?: CompositeDisposable().also { disposables = it }).add(it)
            }
    }

    /**
     * Mirrors requestSubsActive2 using autoRenewalLoading and setLoadingAutoRenewal. It calls
     * requestSubsManage and publishes the result into autoRenewal.
     */
    fun requestAutoRenewal2() {
        if (autoRenewalLoading) {
            return
        }
        autoRenewalLoading = true
        BookApiClient.getInstance().requestSubsManage()
            .doOnSuccess {
                setLoadingAutoRenewal(false)
            }
            .doOnError {
                setLoadingAutoRenewal(false)
                autoRenewal.postValue(ViewState(false, it))
                it.printStackTrace()
            }
            .compose { it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }
            .subscribe(
                { autoRenewal.value = ViewState(false, data = it.data) },
                { }
            ).let {
                (disposables ?: CompositeDisposable().also { disposables = it }).add(it)
            }
    }

    /**
     * Guarded by recommendGoodsLoading, which is cleared on both success and failure as in
     * requestAllGoods, but the result goes to recommendGoods rather than allGoods.
     */
    fun requestRecommendGoods() {
        if (recommendGoodsLoading) {
            return
        }
        recommendGoodsLoading = true
        BookApiClient.getInstance().allRecommendProducts
            .doOnSuccess {
                recommendGoodsLoading = false
            }
            .doOnError {
                recommendGoodsLoading = false
                recommendGoods.postValue(ViewState(false, it))
                it.printStackTrace()
            }
            .compose { it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }
            .subscribe(
                { recommendGoods.value = ViewState(false, data = it.data) },
                { }
            ).let {
                (disposables ?: CompositeDisposable().also { disposables = it }).add(it)
            }
    }

    /**
     * chapterNo and recommendTip may be null and are passed through as given. There is no guard,
     * and results land in the private retainGoods, which is read through retainGoodsLiveData.
     */
    fun requestRetainGoods2(chapterNo: String?, recommendTip: String?) {
        BookApiClient.getInstance().getRetainProducts(chapterNo, recommendTip)
            .doOnSuccess { }
            .doOnError {
                retainGoods.postValue(ViewState(false, it))
                it.printStackTrace()
            }
            .compose { it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }
            .subscribe(
                { retainGoods.value = ViewState(false, data = it.data) },
                { }
            ).let {
                (disposables ?: CompositeDisposable().also { disposables = it }).add(it)
            }
    }

    /**
     * Arguments are forwarded to preGeneratedPayment in the same order. While preOrderLoading is
     * true, further calls are dropped: a second tap with different arguments, say quantity 2 after
     * quantity 1, sends nothing, and only the first order's result reaches preOrder.
     */
    fun requestPreOrder2(
        productId: String?, quantity: Int, useCouponsId: String?,
        orderSource: String?, useScoreMoney: Int
    ) {
        if (preOrderLoading) {
            return
        }
        preOrderLoading = true
        BookApiClient.getInstance().preGeneratedPayment(
            productId, quantity,
            useCouponsId, orderSource, useScoreMoney
        )
            .doOnSuccess {
                preOrderLoading = false
            }
            .doOnError {
                preOrderLoading = false
                preOrder.postValue(ViewState(false, it))
                it.printStackTrace()
            }.compose { it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }
            .subscribe(
                { preOrder.value = ViewState(false, data = it.data) },
                { }
            ).let {
                (disposables ?: CompositeDisposable().also { disposables = it }).add(it)
            }
    }

    fun requestUnlockChapter(
        bookNo: String, channel: String, chapterNo: String?,
        payType: Int
    ) {
        // When CommonUtils.isNullOrEmpty(chapterNo) holds, the call returns before the guard is taken.
        // unlockLoading stays untouched and unlockResult receives no value.
        if (CommonUtils.isNullOrEmpty(chapterNo)) {
            return
        }
        if (unlockLoading) {
            return
        }
        unlockLoading = true
        // By this point chapterNo has passed the empty check, but it is still typed nullable and
        // is forwarded as is.
        BookApiClient.getInstance().unlockChapter(bookNo, channel, chapterNo, payType)
            .doOnSuccess {
                unlockLoading = false
                // Runs only on success and before the result is switched to the main thread, so
                // the event is reported before unlockResult is set.
                EventReporter.onChapterUnlockSuccess()
            }
            .doOnError {
                unlockLoading = false
                unlockResult.postValue(ViewState(false, it))
                it.printStackTrace()
            }.compose { it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }
            .subscribe(
                { unlockResult.value = ViewState(false, data = it.data) },
                { }
            ).let {
                (disposables ?: CompositeDisposable().also { disposables = it }).add(it)
            }
    }

    /**
     * Guarded by rechargeLoading. All seven arguments, including the pix and email fields, are
     * forwarded unchanged to recharge in this order, and a call made while one is pending sends
     * nothing.
     */
    fun requestRecharge2(
        payType: Int, productId: String?, orderNo: String?, pixCell: String?,
        pixId: String?, email: String?, useScoreMoney: Int
    ) {
        if (rechargeLoading) {
            return
        }
        rechargeLoading = true
        BookApiClient.getInstance().recharge(
            payType, productId, orderNo, pixCell,
            pixId, email, useScoreMoney
        )
            .doOnSuccess {
                rechargeLoading = false
            }
            .doOnError {
                rechargeLoading = false
                rechargeResult.postValue(ViewState(false, it))
                it.printStackTrace()
            }
            .compose { it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }
            .subscribe(
                { rechargeResult.value = ViewState(false, data = it.data) },
                { }
            ).let {
                (disposables ?: CompositeDisposable().also { disposables = it }).add(it)
            }
    }

    /**
     * No guard: each call submits one exposure record, and the outcome is visible only through
     * drawerExposureLiveData.
     */
    fun submitDrawerExposure() {
        BookApiClient.getInstance().submitRechargeDrawerExposure()
            .doOnSuccess { }
            .doOnError {
                drawerExposure.postValue(ViewState(false, it))
                it.printStackTrace()
            }
            .compose { it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }
            .subscribe(
                { drawerExposure.value = ViewState(false, data = it.data) },
                { }
            ).let {
                (disposables ?: CompositeDisposable().also { disposables = it }).add(it)
            }
    }

    /**
     * No guard: each call submits one cancel count, and the result, success or failure, goes to
     * payCanceled.
     */
    fun submitUserCancelPay2() {
        BookApiClient.getInstance().submitUserCancelPayCount()
            .doOnSuccess { }
            .doOnError {
                payCanceled.postValue(ViewState(false, it))
                it.printStackTrace()
            }.compose { it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }
            .subscribe(
                { payCanceled.value = ViewState(false, data = it.data) },
                { }
            ).let {
                (disposables ?: CompositeDisposable().also { disposables = it }).add(it)
            }
    }

    /**
     * This is public, so code outside the view model can clear or set the guard that
     * requestSubsActive2 checks. The doOn handlers call it with false to release the guard.
     */
    fun setLoadingSubsActive(x: Boolean) {
        subsActiveLoading = x
    }

    /**
     * This is public, so code outside the view model can clear or set the guard that
     * requestAutoRenewal2 checks.
     */
    fun setLoadingAutoRenewal(y: Boolean) {
        autoRenewalLoading = y
    }

}
