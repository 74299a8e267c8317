/*
 * Supplies the reader screen with a book's chapter list and shelf actions. Chapters are read from
 * the local repository first; if none are stored or the read fails, they are requested from the
 * server in pages of 300 starting at offset 0. Each page is shown, its total is saved per book in
 * SharedPreferences, and it is handed to ChapterLoadTask, which stores it and asks for the next
 * page while pages come back full. The loading field keeps chapter requests from overlapping. The
 * presenter also adds a book to the shelf and reports update status.
 */
package app.book;

import repository.BookRepository;
import app.book.repository.BookApiClient;

import android.text.TextUtils;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.soltavan.rosymance.model.bean.BookModel;
import com.soltavan.rosymance.model.bean.BookPageChapters;
import com.soltavan.rosymance.model.remote.ApiResponse;
import com.soltavan.rosymance.presenter.contract.ReadContract;
import com.soltavan.rosymance.ui.base.BasePresenterImpl;
import com.soltavan.rosymance.utils.DebugLogger;
import com.soltavan.rosymance.utils.DebugLog;
import com.soltavan.rosymance.utils.RxUtils;
import com.soltavan.rosymance.utils.SpHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ReadPresenter extends BasePresenterImpl<ReadContract.View>
        implements ReadContract.Presenter {

    /**
     * Set by deleteAndRequestChapter and read when the deletion finishes, so overlapping calls
     * request from the most recent chapter number.
     */
    private int currentChapter = 0;

    @Override
    public void detachView() {
        super.detachView();
    }

    @Override
    public void pushReadRecord(String bookId) {
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
    }

    @Override
    public void addToBookLibrary(String bookId) {
        // Because doOnSubscribe sits above subscribeOn(mainThread), waitToBookShelf runs on the
        // main thread, while the request itself runs on the IO scheduler nearest the source. On
        // success the returned list is saved as the stored library.
        addDisposable(BookApiClient.getInstance().addBookToLibrary(bookId, 1)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onAddToShelfStart(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResponse -> onAddToShelfSuccess(baseResponse), throwable -> onAddToShelfError(throwable)));
    }

    /**
     * An empty stored list or a read error falls back to the server from offset 0.
     */
    @Override
    public void requestLocalData(String bookId, boolean isFirst) {
        addDisposable(BookRepository.getInstance().getBookChapters(bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(chapters -> onLocalChapters(bookId, chapters), throwable -> onLocalChaptersError(bookId, throwable)));
    }

    /**
     * chapterNum is the record offset, and the page size of 300 matches the full-page test in
     * ChapterLoadTask. A call made while another request is pending is dropped, not queued.
     */
    @Override
    public void requestChapter(String bookId, int chapterNum) {

        if (loading) {
            return;
        }
        loading = true;
        addDisposable(BookApiClient.getInstance().requestBkChapterListByPage(bookId, chapterNum, 300)
                .doOnSuccess(baseResponse -> onChaptersLoaded(baseResponse))
                .doOnError(throwable -> onChaptersError(throwable))
                .compose(RxUtils::applyIoToMainSchedulers)
                .subscribe(baseResponse -> onChapterPageLoaded(bookId, chapterNum, baseResponse), throwable -> logChapterError(throwable)));
    }

    /**
     * Cleared by the success and error hooks, which run before the result reaches
     * onChapterPageLoaded, so ChapterLoadTask can start the next page.
     */
    boolean loading = false;

    /**
     * Deletes the book's stored chapters using end on an IO thread, then requests from chapterNum
     * once the delete returns.
     */
    @Override
    public void deleteAndRequestChapter(String bookId, int end, int chapterNum) {
        DebugLog.logErrorDefaultTag("read: cache: " + bookId + ", " + end + ", " + chapterNum);
        currentChapter = chapterNum;
        ThreadUtils.executeByIo(new Utils.Task<Integer>(null) {
            @Override
            public void onFail(Throwable throwable) {
                super.onFail(throwable);
            }

            @Override
            public Integer doInBackground() throws Throwable {
                BookRepository.getInstance().deleteBookChapters(bookId, end);
                return 0;
            }

            @Override
            public void onSuccess(Integer s) {
                super.onSuccess(s);
                requestChapter(bookId, currentChapter);
            }
        });
    }

    @Override
    public void saveBookChapterNum(String bookId, int number) {
        // The key includes the book id, so each book keeps its own chapter total.
        SpHelper.getInstance().putInt("chapter_num_" + bookId, number);
    }

    @Override
    public void pushUpdateStatus(String bookId) {
        // Uses the same thread arrangement as addToBookLibrary; the result is ignored and only
        // errors are logged.
        addDisposable(BookApiClient.getInstance().pushUpdateStatus(bookId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> ignoreUpdateStart(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResponse -> ignoreUpdateResult(baseResponse), throwable -> logUpdateError(throwable)));
    }

    private void onLocalChapters(String bookId, List chapters) throws Exception {
        if (CollectionUtils.isEmpty(chapters)) {
            DebugLog.logErrorDefaultTag("chapters: 缓存为空 从网络获取章节目录");
            requestChapter(bookId, 0);
        } else {
            view.gotLocalChapter(chapters);
        }
    }

    private void onLocalChaptersError(String bookId, Throwable throwable) throws Exception {
        DebugLog.logErrorDefaultTag("chapters: Error: " + throwable.getMessage());
        requestChapter(bookId, 0);
    }

    private void onAddToShelfStart(Disposable disposable) throws Exception {
        view.waitToBookShelf();
    }

    private void onAddToShelfSuccess(ApiResponse baseResponse) throws Exception {
        List<BookModel> list = (List<BookModel>) baseResponse.getData();
        BookRepository.getInstance().saveCollBooks(list);
        view.succeedToBookShelf();
    }

    private void onAddToShelfError(Throwable throwable) throws Exception {
        view.errorToBookShelf();
        DebugLogger.logError(throwable);
    }

    private static void ignoreUpdateResult(ApiResponse baseResponse) throws Exception {
    }

    private static void logUpdateError(Throwable throwable) throws Exception {
        DebugLogger.logError(throwable);
    }

    private static void ignoreUpdateStart(Disposable disposable) throws Exception {
    }

    private void onChaptersLoaded(ApiResponse response) throws Exception {
        loading = false;
        DebugLog.logInfo("java_bing", "getBookChapterList doOnSuccess.");
    }

    private void onChaptersError(Throwable throwable) throws Exception {
        loading = false;
    }

    /**
     * The total is saved only when positive, so a response with total 0 keeps the earlier count.
     * The total is saved before the view check, but with no view the page is neither shown nor
     * stored, and no further page is requested.
     */
    private void onChapterPageLoaded(String bookId, int chapterNum, ApiResponse baseResponse) throws Exception {
        if (((BookPageChapters) baseResponse.getData()).getTotal() > 0) {
            saveBookChapterNum(bookId, ((BookPageChapters) baseResponse.getData()).getTotal());
        }
        if (view == null) return;

        // The second argument is true only for the page at offset 0.
        view.gotChapter(((BookPageChapters) baseResponse.getData()).getRecord(), chapterNum == 0);
        ThreadUtils.executeByIo(new ChapterLoadTask(this, null, baseResponse, chapterNum, bookId));
    }

    private static void logChapterError(Throwable throwable) throws Exception {
        DebugLogger.logError(throwable);
    }
}
