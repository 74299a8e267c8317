/*
 * Loads the book-store discovery list from two sources at once: an IO task reads a JSON cache
 * file, and a network request fetches the list from the server. A non-empty cached list is shown
 * only if the server list has not already reached the view. The server list is filtered to
 * sections that contain books, shown, and written back to the same file by StoreCacheTask. The two
 * boolean fields are shared between these callbacks. loading drops repeat calls while the request
 * is pending, and serverListShown keeps a late file read from replacing server data.
 */
package app.book;

import app.book.repository.BookApiClient;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.soltavan.rosymance.model.bean.BookStoreModel;
import com.soltavan.rosymance.model.remote.ApiResponse;
import com.soltavan.rosymance.presenter.contract.BookDiscoverContract;
import com.soltavan.rosymance.ui.base.BasePresenterImpl;
import com.soltavan.rosymance.utils.Constant;
import com.soltavan.rosymance.utils.FileUtils2;
import com.soltavan.rosymance.utils.JsonUtils;
import com.soltavan.rosymance.utils.DebugLogger;
import com.soltavan.rosymance.utils.DebugLog;
import com.soltavan.rosymance.utils.RxUtils;
import com.soltavan.rosymance.utils.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BookDiscoverPresenter extends BasePresenterImpl<BookDiscoverContract.View>
        implements BookDiscoverContract.Presenter {

    /**
     * Set at the start of a load and cleared by clearLoadingFlag on success or onDiscoverError on
     * failure, so a second call during the request returns at once.
     */
    private boolean loading = false;

    /**
     * Set in onDiscoverLoaded and checked by the cache task's onSuccess, so a file read that
     * finishes after the server response is not shown.
     */
    private boolean serverListShown = false;

    @Override
    public void loadBookDiscoverList() {
        if (loading) {
            return;
        }
        loading = true;
        // Reset each load so the cache can be shown again until this load's server response
        // arrives.
        serverListShown = false;
        // The same path is handed to StoreCacheTask, so the file read here is the one the previous
        // successful load wrote.
        String cachePath = Constant.rootDir + "cache_store" + File.separator + "store.rm";
        ThreadUtils.executeByIo(new Utils.Task<ArrayList<BookStoreModel>>(null) {
            @Override
            public void onFail(Throwable throwable) {
                super.onFail(throwable);
            }

            @Override
            public ArrayList<BookStoreModel> doInBackground() throws Throwable {
                try {
                    // The file is created if absent; an empty file, a parse failure or any other
                    // exception yields an empty list, which onSuccess ignores.
                    File file1 = FileUtils2.createFile(cachePath);
                    if (!file1.exists()) {
                        file1.createNewFile();
                    }
                    String dbValue = FileIOUtils.readFile2String(file1);
                    if (CommonUtils.isNullOrEmpty(dbValue)) {
                        return new ArrayList<>();
                    }
                    ArrayList<BookStoreModel> list = JsonUtils.fromJsonToList(dbValue, BookStoreModel.class);
                    return list;
                } catch (Exception e) {
                    return new ArrayList<>();
                }
            }

            @Override
            public void onSuccess(ArrayList<BookStoreModel> s) {
                super.onSuccess(s);
                // The file list is skipped once the server list has been shown.
                if (CollectionUtils.isNotEmpty(s) && !serverListShown) {
                    DebugLog.logErrorDefaultTag("bookStore：读取文件里的缓存成功");
                    if (view != null) {
                        view.finishRefresh(s);
                        view.complete();
                    }
                }
            }
        });
        // The success hook sits before the scheduler change and the error hook after it; both
        // clear loading, so the flag is reset whichever way the request ends.
        addDisposable(BookApiClient.getInstance().getBookDiscoverList()
                .doOnSuccess(baseResponse -> clearLoadingFlag(baseResponse))
                .compose(RxUtils::applyIoToMainSchedulers)
                .doOnError(throwable -> onDiscoverError(throwable))
                .subscribe(baseResponse -> onDiscoverLoaded(cachePath, baseResponse), throwable -> onDiscoverFailed(throwable)));
    }

    private void clearLoadingFlag(ApiResponse baseResponse) throws Exception {
        loading = false;
    }

    private void onDiscoverError(Throwable throwable) throws Exception {
        loading = false;
        DebugLog.logInfo("java_bing", "loadBookDiscoverList doOnError.");
        if (view != null) {
            view.showError();
        }
    }

    /**
     * Keeps only sections whose book list is non-empty; for example, three sections with one of
     * them empty yield two. The view receives the filtered list even when it is empty, but the
     * cache is rewritten only for a non-empty list, so an empty response leaves the previous file
     * in place.
     */
    private void onDiscoverLoaded(String cachePath, ApiResponse baseResponse) throws Exception {
        serverListShown = true;
        ArrayList<BookStoreModel> tmp = new ArrayList<>();
        if (CollectionUtils.isNotEmpty((Collection<?>) baseResponse.getData())) {
            for (BookStoreModel entity : ((List<BookStoreModel>) baseResponse.getData())) {
                if (CollectionUtils.isNotEmpty(entity.getBooks())) {
                    tmp.add(entity);
                }
            }
        }
        if (view != null) {
            view.finishRefresh(tmp);
            view.complete();
        }
        if (CollectionUtils.isNotEmpty(tmp)) {
            ThreadUtils.executeByIo(new StoreCacheTask(this, null, cachePath, tmp));
        }
    }

    /**
     * Terminal error handler; onDiscoverError has already cleared loading and shown the error
     * view, so this only logs and ends the refresh.
     */
    private void onDiscoverFailed(Throwable throwable) throws Exception {
        DebugLogger.logError(throwable);
        if (view != null) {
            view.complete();
        }
    }
}
