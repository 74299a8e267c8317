/*
 * BookViewModel loads book data through BookApiClient Rx calls and one BookRepository LiveData
 * source, and publishes each result as a ViewState in a private MutableLiveData that callers read
 * through a matching getter. All Rx requests are added to one CompositeDisposable, created on
 * first use and disposed in onCleared. The detailLoading and columnLoading flags drop repeat calls
 * while a request of that kind is still pending. requestBookMorePublish keeps the book numbers
 * from its last first-page response between calls. A companion object holds one
 * BookMorePublishBean shared by all instances, read and written without an instance.
 */
package com.soltavan.rosymance.ui.viewmodel

import android.annotation.SuppressLint

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel


import app.book.repository.BookApiClient
import repository.BookRepository

import com.blankj.utilcode.util.CollectionUtils
import com.soltavan.rosymance.model.bean.BookModel
import com.soltavan.rosymance.model.bean.BookMorePublishBean
import com.soltavan.rosymance.model.bean.BookStoreItemModel
import com.soltavan.rosymance.model.bean.PointPreviewBean
import com.soltavan.rosymance.utils.DebugLogger
import com.soltavan.rosymance.utils.RxUtils

import viewstate.ViewState
import viewstate.ViewStateWithCode

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

@SuppressLint("StaticFieldLeak")
class BookViewModel: ViewModel() {

    private val bookDetailLiveData = MutableLiveData<ViewState<BookModel>>()

    private val libraryBooks = MutableLiveData<ViewState<List<BookModel>>>()

    private var columnBooks = MutableLiveData<ViewStateWithCode<List<BookStoreItemModel>>>()

    private val morePublishLiveData = MutableLiveData<ViewState<BookMorePublishBean>>()

    private val pointPreviews = MutableLiveData<ViewState<List<PointPreviewBean>>>()

    /**
     * Stays null until the first Rx request method runs, so onCleared uses a safe call and has
     * nothing to dispose when no request was made.
     */
    private var disposables: CompositeDisposable? = null

    /**
     * Set at the start of requestBookDetail2 and cleared in doOnSuccess or doOnError, so calls
     * made while a detail request is pending are dropped, even for another bookId.
     */
    private var detailLoading: Boolean = false
    /**
     * Book numbers sent with every requestBookMorePublish request. The list is rebuilt only from a
     * first-page response, so later pages send the numbers collected on page 0.
     */
    private val morePublishBookNos = ArrayList<String>()

    /**
     * Cleared only when the repository LiveData emits, so if it never emits, every later
     * loadColumnBooks call returns at once.
     */
    private var columnLoading: Boolean = false

    fun getBookDetail(): LiveData<ViewState<BookModel>> {
        return bookDetailLiveData
    }

    /**
     * Returns the list itself, not a copy, so changes made by the caller go into the next
     * requestBookMorePublish request.
     */
    fun getMorePublishBookNos(): ArrayList<String> {
        return morePublishBookNos
    }

    fun getColumnBooks(): LiveData<ViewStateWithCode<List<BookStoreItemModel>>> {
        return columnBooks
    }

    /**
     * @return 试读内容
     */
    fun getPointPreviews(): LiveData<ViewState<List<PointPreviewBean>>> {
        return pointPreviews
    }

    fun getLibraryBooks(): LiveData<ViewState<List<BookModel>>> {
        return libraryBooks
    }

    fun getMorePublishLiveData(): LiveData<ViewState<BookMorePublishBean>> {
        return morePublishLiveData
    }

    /**
     * 加入书架 rx
     */
    @SuppressLint("CheckResult")
    fun addToLibrary2(bookId: String, libraryType: Int) {
        // The subscribeOn nearest the source sets the request thread to io, while the later
        // subscribeOn(mainThread) makes the empty doOnSubscribe run on the main thread; results
        // arrive on the main thread, so setValue is allowed in onSuccess.
        val disposable = BookApiClient.getInstance().addBookToLibrary(bookId, libraryType)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {  }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The returned books are saved to the repository before observers see them, so the
                // stored list is already current when the new state is delivered.
                BookRepository.getInstance().saveCollBooks(it.data)
                libraryBooks.setValue(ViewState(false, null, it.data))
            }, { throwable ->
                libraryBooks.postValue(ViewState(false, throwable))
                DebugLogger.logError(throwable)
            })

        if (disposables == null) {
            disposables = CompositeDisposable()
        }
        disposables!!.add(disposable)
    }

    @SuppressLint("CheckResult")
    fun requestBookMorePublish(cursor: Int, pageSize: Int) {
        // Sends the list as held at call time: the first page of a new load sends the numbers from
        // the previous first page, or an empty list on the very first call.
        val disposable = BookApiClient.getInstance().bookMorePublish(cursor, pageSize, morePublishBookNos)
            .doOnSuccess { bookMorePublishBeanApiResponse ->
                if (cursor == 0) {
                    bookMorePublishBeanApiResponse.data?.let { bookMorePublishBean ->
                        if (CollectionUtils.isNotEmpty(bookMorePublishBean.bookMorePublishes)) {
                            // Cleared only when the first-page list passes CollectionUtils.isNotEmpty, so a
                            // first page without books keeps the numbers from the previous load.
                            morePublishBookNos.clear()
                            for (bookModel in bookMorePublishBeanApiResponse.data?.bookMorePublishes!!) {
                                morePublishBookNos.add(bookModel.bookNo)
                            }
                        }
                    }
                }
            }
            .doOnError {
                it.printStackTrace()
                // The error state is posted here, and the subscribe error callback only logs, so
                // observers get one error state for each failure.
                morePublishLiveData.postValue(ViewState(false, it))
            }.compose { application ->
                RxUtils.applyIoToMainSchedulers(application)
            }
            .subscribe({ bookMorePublishBeanApiResponse ->
                morePublishLiveData.setValue(ViewState(false, null, bookMorePublishBeanApiResponse.data))
            }, { throwable ->
                DebugLogger.logError(throwable)
            })
        if (disposables == null) {
            disposables = CompositeDisposable()
        }
        disposables!!.add(disposable)
    }

    fun loadColumnBooks(lifecycleOwner: LifecycleOwner, columnId: String, page: Int, pageSize: Int) {
        if (columnLoading) return
        columnLoading = true
        // fetchColumnBooks returns LiveData, and every value it emits is forwarded unchanged to
        // columnBooks.
        val data = BookRepository.getInstance().fetchColumnBooks(columnId, page, pageSize)
        // Each call adds a new observer, and observers from earlier calls stay registered for the
        // owner's lifetime, so any later value they receive also reaches columnBooks.
        data.observe(lifecycleOwner) {
            columnBooks.setValue(it)
            columnLoading = false
        }
    }

    @SuppressLint("CheckResult")
    fun getPointPreview(bookNo: String, point: String?) {
        // point may be null and is passed through as is.
        val disposable = BookApiClient.getInstance().pointPreview(bookNo, point)
            .doOnSuccess {
            }
            .doOnError {
                it.printStackTrace()
                pointPreviews.postValue(ViewState(false, it))
            }.compose { application ->
                RxUtils.applyIoToMainSchedulers(application)
            }
            .subscribe({ pointPreviewBeanApiResponse ->
                pointPreviews.setValue(ViewState(false, null, pointPreviewBeanApiResponse.data))
            }, { throwable ->
                DebugLogger.logError(throwable)
            })
        if (disposables == null) {
            disposables = CompositeDisposable()
        }
        disposables!!.add(disposable)
    }

    @SuppressLint("CheckResult")
    fun requestBookDetail2(bookId: String) {
        if (detailLoading) return
        detailLoading = true
        val disposable = BookApiClient.getInstance().getBookDetailBean(bookId)
            .doOnSuccess {
                // Cleared before the result is published, so a caller reacting to the new state
                // can start another request.
                detailLoading = false
            }
            .doOnError {
                detailLoading = false
                bookDetailLiveData.postValue(ViewState(false, it))
                it.printStackTrace()
            }.compose { application ->
                RxUtils.applyIoToMainSchedulers(application)
            }
            .subscribe({ bookDetailApiResponse ->
                bookDetailLiveData.setValue(ViewState(false, null, bookDetailApiResponse.data))
            }, { throwable ->
                DebugLogger.logError(throwable)
            })

        if (disposables == null) {
            disposables = CompositeDisposable()
        }
        disposables!!.add(disposable)
    }

    override fun onCleared() {
        // Cancels every pending Rx request; the LiveData observers added by loadColumnBooks are
        // not in this container and end with their lifecycle owner.
        disposables?.dispose()
        super.onCleared()
    }

    companion object {

        /**
         * Shared by all BookViewModel instances; no instance method writes it, only
         * setMorePublish.
         */
        private var cachedMorePublish: BookMorePublishBean? = null

        fun getMorePublish(): BookMorePublishBean? = cachedMorePublish

        fun hasMorePublishBooks(): Boolean {
            // True only when a bean is cached and its bookMorePublishes list passes
            // CollectionUtils.isNotEmpty; a null or empty list gives false.
            return getMorePublish() != null && CollectionUtils.isNotEmpty(getMorePublish()!!.bookMorePublishes)
        }

        fun setMorePublish(cachedMorePublish: BookMorePublishBean?) {
            BookViewModel.cachedMorePublish = cachedMorePublish
        }
    }
}
