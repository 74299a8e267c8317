/*
 * Fetches one page of a column's book list and hands it to the view, together with whether the
 * page was requested at a positive offset. A blank column id makes no request, and a request with
 * neither offset nor size given gets a default page of 15 from the start.
 */
package app.book;

import app.book.repository.BookApiClient;

import android.text.TextUtils;

import com.soltavan.rosymance.model.remote.ApiResponse;
import com.soltavan.rosymance.presenter.contract.BookGroupContract;
import com.soltavan.rosymance.ui.base.BasePresenterImpl;
import com.soltavan.rosymance.utils.DebugLogger;
import com.soltavan.rosymance.utils.DebugLog;
import com.soltavan.rosymance.utils.RxUtils;

import java.util.List;

public class BookGroupPresenter extends BasePresenterImpl<BookGroupContract.View>
        implements BookGroupContract.Presenter {

    @Override
    public void refreshBookGroupList(String columnId, int offset, int maxResult) {
        if (TextUtils.isEmpty(columnId)) return;
        // Defaults apply only when both values are non-positive: (0, 0) becomes (0, 15), while (0,
        // 10) keeps 10 and (5, 0) is sent unchanged.
        if (offset <= 0 && maxResult <= 0) {
            offset = 0;
            maxResult = 15;
        }
        // The lambda needs an effectively final copy because offset may have been reassigned
        // above.
        int finalOffset = offset;
        addDisposable(BookApiClient.getInstance().getColumnBookList(columnId, offset, maxResult)
                .doOnSuccess(baseResponse -> ignoreGroupResult(baseResponse))
                .compose(RxUtils::applyIoToMainSchedulers)
                .doOnError(throwable -> onGroupError(throwable))
                .subscribe(baseResponse -> onGroupLoaded(finalOffset > 0, baseResponse)
                        , throwable -> onGroupLoadFailed(throwable)));
    }

    private static void ignoreGroupResult(ApiResponse baseResponse) throws Exception {
    }

    private void onGroupError(Throwable throwable) throws Exception {
        DebugLog.logInfo("java_bing", "loadBookDiscoverList doOnError.");
        if (view != null) view.showError();
    }

    /**
     * isMore is true only for an offset above zero, so the first page, at offset 0, is reported as
     * not more.
     */
    private void onGroupLoaded(boolean isMore, ApiResponse baseResponse) throws Exception {
        view.finishRefresh((List) baseResponse.getData(), isMore);
        view.complete();
    }

    private void onGroupLoadFailed(Throwable throwable) throws Exception {
        DebugLogger.logError(throwable);
        view.complete();
    }
}
