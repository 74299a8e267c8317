/*
 * Runs two check-in requests, one that performs the check-in and one that loads check-in activity
 * data, and publishes each outcome as a view state on its own live value. Both follow the same
 * pattern: the network call is subscribed on the io scheduler and results arrive on the main
 * thread. On success the response's data is wrapped; on failure the error is wrapped and logged.
 * The activity-data request also records today's signed flag in a shared store before publishing.
 * All subscriptions collect in one composite, created on first use and disposed in onCleared.
 */
package com.soltavan.rosymance.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.book.repository.BookApiClient
import com.soltavan.rosymance.model.bean.CheckInDataBean
import com.soltavan.rosymance.model.bean.CheckInResult
import com.soltavan.rosymance.utils.DebugLogger
import store.CheckInStatusStore
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import viewstate.ViewState

class CheckInViewModel : ViewModel() {

    private var disposables:CompositeDisposable? = null

    val checkInDataResult = MutableLiveData<ViewState<CheckInDataBean>>()
    val requestCheckInDataResult: LiveData<ViewState<CheckInDataBean>>
    get() = checkInDataResult

    val checkInResultData = MutableLiveData<ViewState<CheckInResult>>()
    val requestCheckInResultData: LiveData<ViewState<CheckInResult>>
    get() = checkInResultData

    fun requestCheckIn2() {

        // The first subscribeOn, nearest the source, decides which thread the network call
        // subscribes on. The later main-thread subscribeOn only affects the empty doOnSubscribe.
        val single = BookApiClient.getInstance().checkIn().subscribeOn(Schedulers.io())
            .doOnSubscribe {}
            .subscribeOn(
                AndroidSchedulers.mainThread()
            ).observeOn(
                AndroidSchedulers.mainThread()
            )

        val disposable = single.subscribe({bean ->
            /*
            * 停止loading状态
            * */
            checkInResultData.value = ViewState(false, null, bean.data)
        },{error ->
            checkInResultData.postValue(ViewState(false, error))
            DebugLogger.logError(error)
        })
        if(disposables == null)
            disposables = CompositeDisposable()
        disposables?.add(disposable)
    }

    fun requestCheckInData2() {
        val single = BookApiClient.getInstance().checkInActivities().subscribeOn(Schedulers.io())
            .doOnSubscribe {}
            .subscribeOn(
                AndroidSchedulers.mainThread()
            ).observeOn(
                AndroidSchedulers.mainThread()
            )

        var disposable = single.subscribe({bean ->
            /*
            * 停止loading状态
            * */
            val data = bean.data
            // A null payload skips the store update but is still published below, so the stored
            // flag keeps whatever value it had before.
            if (data != null) {
                CheckInStatusStore.setTodaySigned(data.isTodaySigned)
            }
            checkInDataResult.value = ViewState(false, null, bean.data)
        },{error ->
            checkInDataResult.postValue(ViewState(false, error))
            DebugLogger.logError(error)
        })
        if(disposables == null)
            disposables = CompositeDisposable()
        disposables?.add(disposable)
    }

    override fun onCleared() {
        // Disposing cancels any request still in flight, so neither the success handler nor the
        // error handler writes to the live values after the view model is cleared.
        disposables?.dispose()
        super.onCleared()
    }

}
