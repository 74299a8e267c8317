/*
 * Keeps the user's library list and related data in step with the server. A load first shows the
 * locally stored list, but only once a server fetch has ever succeeded, while the server list is
 * fetched, saved locally and shown. serverListLoaded stops the slower local read from replacing
 * the server list. Deletes resubmit themselves on failure using retryCount. refreshCollBooks
 * re-reads the local list with edit marks cleared, and loadBookRecord stores reading records from
 * the server.
 */
package app.book;

import repository.BookRepository;
import app.book.repository.BookApiClient;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.soltavan.rosymance.R;
import com.soltavan.rosymance.model.bean.BookModel;
import com.soltavan.rosymance.model.bean.BookRecordModel;
import com.soltavan.rosymance.model.remote.ApiResponse;
import com.soltavan.rosymance.presenter.contract.BookLibraryContract;
import com.soltavan.rosymance.ui.base.BasePresenterImpl;
import com.soltavan.rosymance.utils.DebugLogger;
import com.soltavan.rosymance.utils.DebugLog;
import com.soltavan.rosymance.utils.RxUtils;
import com.soltavan.rosymance.widget.page.ReaderPreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BookLibraryPresenter extends BasePresenterImpl<BookLibraryContract.View>
        implements BookLibraryContract.Presenter {

    /**
     * Reset when a delete succeeds or finally fails, so the limit of three resubmissions covers
     * each delete.
     */
    private int retryCount = 0; //Delete count

    /**
     * Cleared at the start of each load and set when the server list reaches the view;
     * showBookList checks it.
     */
    private boolean serverListLoaded;

    @Override
    public void loadBookLibraryList() {
        serverListLoaded = false;
        // The preference is set only in cacheBookList, so the local store is read only after at
        // least one earlier server fetch succeeded.
        if(ReaderPreferenceUtils.isHasSuccessObtainedLibrary()){
            addDisposable(BookRepository.getInstance().getCollBooks().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(collBooks -> showBookList(collBooks)
                            , throwable -> logLoadError(throwable)));
        }
        // The server request runs whether or not the cache was read. The cache is not shown once
        // the server list has arrived.
        addDisposable(BookApiClient.getInstance().getBookLibraryList()
                .doOnSuccess(baseResponse -> cacheBookList(baseResponse))
                .doOnError(throwable -> this.onBookListError(throwable))
                .compose(RxUtils::applyIoToMainSchedulers)
                .subscribe(baseResponse -> onBookListLoaded(baseResponse), throwable -> onBookListFailed(throwable)));
    }

    @Override
    public void deleteBookFromLibrary(List<String> bookIds) {
        // A failure starts a fresh request through retryDelete, and the failed one still reaches
        // onDeleteError. The error tip is held back while a resubmission is pending.
        addDisposable(BookApiClient.getInstance().removeBookFromLibrary(bookIds)
                .doOnSuccess(baseResponse -> logDeleteSuccess(baseResponse))
                .doOnError(throwable -> this.retryDelete(bookIds, throwable))
                .compose(RxUtils::applyIoToMainSchedulers)
                .subscribe(baseResponse -> { retryCount = 0; ignoreDeleteResult(baseResponse); }, throwable -> onDeleteError(throwable)));
    }

    /**
     * Re-reads the stored library on an IO thread and shows it with every book's edit mark
     * cleared.
     */
    @Override
    public void refreshCollBooks() {
        addDisposable(BookRepository.getInstance().getCollBooks().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(collBooks -> onLibraryRefreshed(collBooks)
                        , throwable -> logLibraryError(throwable)));
    }

    /**
     * Fetches reading records, stores them in the repository, and completes the view on success or
     * failure alike.
     */
    @Override
    public void loadBookRecord() {
        addDisposable(BookApiClient.getInstance().getReadRecord()
                .doOnSuccess(baseResponse -> logRecordSuccess(baseResponse))
                .doOnError(throwable -> logRecordError(throwable))
                .compose(RxUtils::applyIoToMainSchedulers)
                .subscribe(baseResponse -> onBookRecordLoaded(baseResponse), throwable -> onRecordError(throwable)));
    }

    /**
     * Only logs; onBookListFailed shows the tip on the main thread.
     */
    private void onBookListError(Throwable throwable) throws Exception {
        DebugLog.logInfo("java_bing", "loadBookLibraryList doOnError.");
    }

    /**
     * Setting the flag here makes showBookList skip a local result that arrives after the server
     * list.
     */
    private void onBookListLoaded(ApiResponse response) throws Exception {
        serverListLoaded = true;
        if (view != null) {
            view.finishRefresh((List<BookModel>) response.data);
        }
    }

    private void onBookListFailed(Throwable throwable) throws Exception {
        DebugLogger.logError(throwable);
        if (view != null) {
            view.showErrorTip(StringUtils.getString(R.string.network_exception_again));
        }
    }

    /**
     * The records are saved before the view is completed.
     */
    private void onBookRecordLoaded(ApiResponse base) throws Exception {
        BookRepository.getInstance().saveReadRecords((List<BookRecordModel>) base.getData());
        if (view != null) {
            view.complete();
        }
    }

    private void onRecordError(Throwable throwable) throws Exception {
        DebugLogger.logError(throwable);
        if (view != null) {
            view.complete();
        }
    }

    private static void logRecordSuccess(ApiResponse baseResponse) throws Exception {
        DebugLog.logInfoWithTag("java_bing", "getReadRecord doOnSuccess");
    }

    private static void logRecordError(Throwable throwable) throws Exception {
        DebugLog.logInfo("java_bing", "getReadRecord doOnError.");
    }

    /**
     * Clears each book's edit mark so the refreshed list shows nothing selected; a null or empty
     * list is passed to the view unchanged.
     */
    private void onLibraryRefreshed(List<BookModel> booksList) throws Exception {
        if(CollectionUtils.isNotEmpty(booksList)){
            for (BookModel entity : booksList) {
                entity.setEditChecked(false);
            }
        }
        if (view != null)
            view.finishRefresh(booksList);
    }

    private static void logLibraryError(Throwable throwable) throws Exception {
        DebugLog.logErrorDefaultTag("Error: " + throwable.getMessage());
    }

    private static void logDeleteSuccess(ApiResponse baseResponse) throws Exception {
        DebugLog.logInfoWithTag("java_bing", "deleteBookFromLibrary doOnSuccess.");
    }

    /**
     * retryCount is compared before it is incremented. Trace: failures with counts 0, 1 and 2 each
     * resubmit and leave the count at 1, 2 and 3. The fourth failure finds 3, does not resubmit,
     * and leaves 4, so one delete makes at most four requests.
     */
    private void retryDelete(List<String> bookIds, Throwable throwable) throws Exception {
        DebugLog.logInfo("java_bing", "deleteBookFromLibrary doOnError.");
        if (retryCount++ < 3) {
            deleteBookFromLibrary(bookIds);
        }
    }

    private static void ignoreDeleteResult(ApiResponse baseResponse) throws Exception {
    }

    /**
     * Returns quietly while the count is 3 or less, meaning a resubmission was started. Only after
     * retryDelete has raised it to 4 is the tip shown and the count reset for the next delete.
     */
    private void onDeleteError(Throwable throwable) throws Exception {
        DebugLogger.logError(throwable);
        if (retryCount <= 3) {
            return;
        }
        retryCount = 0;
        if (view != null) {
            view.showErrorTip(throwable.toString());
            view.complete();
        }
    }

    /**
     * A null or empty local list is not shown, and neither is any local list that arrives after
     * the server list.
     */
    private void showBookList(List<BookModel> collBooks) throws Exception {
        if (!serverListLoaded && collBooks != null && collBooks.size() > 0) {
            if (view != null)
                view.finishRefresh(collBooks);
        }
    }

    private static void logLoadError(Throwable throwable) throws Exception {
        DebugLog.logErrorDefaultTag("Error: " + throwable.getMessage());
    }

    /**
     * Runs as a success hook before the scheduler change, so the list is saved and the preference
     * set before onBookListLoaded shows it.
     */
    private static void cacheBookList(ApiResponse response) throws Exception {
        // Mark the library once we successfully obtain it
        ReaderPreferenceUtils.setHasSuccessObtainedLibrary(true);

        List<BookModel> list = (List<BookModel>) response.getData();
        BookRepository.getInstance().saveCollBooks(list);
    }
}
