/*
 * Fetches version-management info for a given client version and exposes the result to observers
 * as a view state. It also hands out an increasing page number through a separate live value. The
 * network subscription runs on the io scheduler, and results are delivered on the main thread.
 * Every subscription joins one composite, created lazily and disposed when the view model is
 * cleared, so a pending request stops reporting after that.
 */
package com.soltavan.rosymance.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.book.repository.BookApiClient
import com.soltavan.rosymance.model.bean.AppVersionManageVo
import com.soltavan.rosymance.utils.DebugLogger
import com.soltavan.rosymance.utils.SingleLiveEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import viewstate.ViewState

class AppViewModel : ViewModel() {

    private var disposables:CompositeDisposable? = null

    private val versionResult = MutableLiveData<ViewState<AppVersionManageVo>>()

    val versionResultData: LiveData<ViewState<AppVersionManageVo>>
    get() = versionResult

    private val pageNumberData = SingleLiveEvent<Int>()
    val pageNumberLiveData: LiveData<Int>
        get() = pageNumberData

    private var pageNumber = 1

    fun incrementPageNumber() {
        // The post-increment posts the old value: the first call posts 1, the second posts 2, and
        // so on. The counter lasts only as long as this view model.
        pageNumberData.postValue(pageNumber++)
    }

    fun appVersionManage(clientVersion: String) {

        val single = BookApiClient.getInstance().appManageVersion(clientVersion).subscribeOn(Schedulers.io())
            .doOnSubscribe { }.subscribeOn(
                AndroidSchedulers.mainThread()
            ).observeOn(
                AndroidSchedulers.mainThread()
            )

        var disposable = single.subscribe({bean ->
            /*
            * 停止loading状态
            * */
            versionResult.value = ViewState(false, null, bean.data)

        },{error ->
            versionResult.postValue(ViewState(false, error))
            DebugLogger.logError(error)
        })
        if(disposables == null)
            disposables = CompositeDisposable()
        disposables?.add(disposable)
    }

    override fun onCleared() {
        disposables?.dispose()
        super.onCleared()
    }
}
