/*
 * Keeps a book's publish info for observers: requestPublishInfo2 fetches it through the API client
 * and writes the response's data into LiveData, and onCleared disposes every subscription
 * collected so far.
 */
package com.soltavan.rosymance.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.book.repository.BookApiClient
import com.soltavan.rosymance.model.bean.BookModel
import com.soltavan.rosymance.model.bean.PublishInfoBean
import com.soltavan.rosymance.utils.DebugLogger
import com.soltavan.rosymance.utils.RxUtils
import io.reactivex.disposables.CompositeDisposable

class EndPageBookViewModel : ViewModel() {

    private var disposables: CompositeDisposable? = null

    private val recommendBooks: MutableLiveData<List<BookModel>> = MutableLiveData()

    private val publishInfo: MutableLiveData<PublishInfoBean?> = MutableLiveData()

    /**
     * Exposes a read-only view so that only this class can write to publishInfo.
     */
    fun getPublishInfo(): LiveData<PublishInfoBean?> {
        return publishInfo
    }

    fun requestPublishInfo2(bookNo: String) {
        // Each call adds a new subscription without cancelling earlier ones, so the response that
        // finishes last sets the value.
        BookApiClient.getInstance().getPublishInfo(bookNo)
            .doOnSuccess { }
            .doOnError { it.printStackTrace() }
            .compose { RxUtils.applyIoToMainSchedulers(it) }
            .subscribe(
                { publishInfo.setValue(it.data) },
                { DebugLogger.logError(it) }
            )
            .let {
                // The disposable container is created lazily on the first request
                if (disposables == null) {
                    disposables = CompositeDisposable()
                }
                disposables!!.add(it)
            }
    }

    override fun onCleared() {
        // Safe-call because no container exists if no request was made.
        disposables?.dispose()
        super.onCleared()
    }

}
