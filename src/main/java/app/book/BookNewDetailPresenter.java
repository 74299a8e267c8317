/*
 * Loads a book's detail, its chapter list and its shelf state through RxJava streams whose
 * disposables go to addDisposable, and result callbacks check that the view is still set before
 * using it. Chapters come from the local repository when it holds any, otherwise from the server
 * page by page. Server pages are written to the repository, and the reported chapter total is
 * written to SpHelper, where getBookChapterNum reads it back. Downloading and decrypting a chapter
 * file run through a listener and report nothing to the view.
 */
package app.book;

import repository.BookRepository;
import app.book.repository.BookApiClient;

import com.blankj.utilcode.util.CollectionUtils;
import com.soltavan.rosymance.model.bean.BookModel;
import com.soltavan.rosymance.model.bean.BookPageChapters;
import com.soltavan.rosymance.model.read.BookChapter;
import com.soltavan.rosymance.model.remote.ApiResponse;
import com.soltavan.rosymance.presenter.contract.BookNewDetailContract;
import com.soltavan.rosymance.ui.base.BasePresenterImpl;
import com.soltavan.rosymance.utils.AppUtils;
import com.soltavan.rosymance.utils.CacheFileUtils;
import com.soltavan.rosymance.utils.CipherUtils;
import com.soltavan.rosymance.utils.CommonUtils;
import com.soltavan.rosymance.utils.DebugLogger;
import com.soltavan.rosymance.utils.DownloadUtil;
import com.soltavan.rosymance.utils.RxUtils;
import com.soltavan.rosymance.utils.SpHelper;
import com.soltavan.rosymance.widget.page.ReaderPreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

/**
 * Presenter for the book detail page: the book, its table of contents in pages of 300 (the local
 * store first), the first free chapter's file, and adding the book to the shelf.
 */
public class BookNewDetailPresenter extends BasePresenterImpl<BookNewDetailContract.View>
        implements BookNewDetailContract.Presenter {

    @Override
    public void refreshBookDetail(String bookId) {
        addDisposable(BookApiClient.getInstance().getBookDetailBean(bookId)
                .compose(RxUtils::applyIoToMainSchedulers)
                .subscribe(response -> {
                    // Returning here also skips complete(). With a view present, complete() runs
                    // whether or not any data came back.
                    if (view == null) return;
                    if (response.getData() != null) {
                        view.finishRefresh(response.getData());
                    }
                    view.complete();
                }, throwable -> {
                    // On failure complete() is not called; the view only gets showError().
                    DebugLogger.logError(throwable);
                    if (view != null) view.showError();
                }));
    }

    /** A page is stored before the view gets it; the first page replaces the stored chapters. */
    @Override
    public void requestChapter(String bookId, int chapterNum) {
        // chapterNum is sent as the page offset and 300 as the page size. The offset 0 marks the
        // first page, both for storing and for the view.
        addDisposable(BookApiClient.getInstance().requestBkChapterListByPage(bookId, chapterNum, 300)
                .doOnSuccess(response -> {
                    BookPageChapters page = response.getData();
                    // A null page or an empty record list is not stored, so an empty reply never
                    // clears the saved chapters, not even for the first page.
                    if (page != null && CollectionUtils.isNotEmpty(page.getRecord())) {
                        BookRepository.getInstance().saveBookChapters(page.getRecord(), chapterNum == 0);
                    }
                })
                .compose(RxUtils::applyIoToMainSchedulers)
                .subscribe(response -> onChapterPage(bookId, chapterNum, response), throwable -> {
                    DebugLogger.logError(throwable);
                    // -1 tells the view that no total is known. onChapterPage sends the same value
                    // when the total is missing or zero.
                    if (view != null) view.gotChapter(null, -1, chapterNum == 0);
                }));
    }

    private void onChapterPage(String bookId, int chapterNum, ApiResponse<BookPageChapters> response) {
        BookPageChapters page = response.getData();
        // Example: a reply with total 1250 stores 1250 under chapter_num_ plus the book id and
        // hands 1250 to the view. A null page or a total of 0 stores nothing and hands -1, so a
        // known count is never overwritten by 0.
        int total = page == null ? 0 : page.getTotal();
        if (total > 0) {
            saveBookChapterNum(bookId, total);
        }
        if (view != null) {
            view.gotChapter(page == null ? null : page.getRecord(), total > 0 ? total : -1, chapterNum == 0);
        }
    }

    /** An empty local list is fetched from the server from offset 0. */
    @Override
    public void requestLocalChapters(String bookId) {
        addDisposable(BookRepository.getInstance().getBookChapters(bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(chapters -> {
                    // An empty list and a failed read both fall back to the server's first page,
                    // which also refills the store.
                    if (CollectionUtils.isEmpty(chapters)) {
                        requestChapter(bookId, 0);
                    } else if (view != null) {
                        view.gotLocalChapter(chapters);
                    }
                }, throwable -> requestChapter(bookId, 0)));
    }

    /**
     * Downloads the chapter file into the reader's cache and decrypts it beside it, as the reader
     * does, so the reader opens it without a download.
     */
    @Override
    public void downloadChapter(BookChapter bookChapter, int size) {
        // The cache file is keyed by the book number and the URL-encoded chapter number.
        File file = CacheFileUtils.getCacheFile(bookChapter.getBookNo(), CommonUtils.urlEncode(bookChapter.getChapterNo()));
        DownloadUtil.getInstance().download(bookChapter.getContentUrl(), file, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File downloaded) {
                // The decrypted copy goes into the same folder under the downloaded name with a
                // suffix added before its extension. The downloaded file stays in place, and the
                // key is the chapter's secret key passed through signWithToken.
                File decoded = new File(downloaded.getParent(), ReaderPreferenceUtils.addSuffixBeforeExtension(downloaded.getName()));
                CipherUtils.decryptFile(downloaded.getAbsolutePath(), decoded.getAbsolutePath(), AppUtils.signWithToken(bookChapter.getSecretKey()));
            }

            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadFailed(Exception e) {
                // Failures are only logged; the view is not told.
                DebugLogger.logError(e);
            }
        });
    }

    @Override
    public void addToBookLibrary(String bookId) {
        // The second subscribeOn decides where doOnSubscribe runs, so waitToBookShelf is called on
        // the main thread. The request itself subscribes on the io scheduler given first.
        addDisposable(BookApiClient.getInstance().addBookToLibrary(bookId, 1)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> view.waitToBookShelf())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    List<BookModel> books = response.getData();
                    // The returned books are saved on the main thread, because observeOn comes
                    // before subscribe. They are saved before the view hears of success.
                    BookRepository.getInstance().saveCollBooks(books);
                    if (view != null) view.succeedToBookShelf();
                }, throwable -> {
                    DebugLogger.logError(throwable);
                    if (view != null) view.errorToBookShelf();
                }));
    }

    @Override
    public int getBookChapterNum(String bookId) {
        // Returns 0 until onChapterPage has stored a positive total for this id; for id 42 the key
        // is chapter_num_42.
        return SpHelper.getInstance().getInt("chapter_num_" + bookId, 0);
    }

    @Override
    public void saveBookChapterNum(String bookId, int bookChapter) {
        // Stores any value as given, but within this class only positive totals reach it.
        SpHelper.getInstance().putInt("chapter_num_" + bookId, bookChapter);
    }
}
