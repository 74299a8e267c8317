/*
 * Loads the user's coin balance and a subscription-with-coin offer from BookApiClient, and reports
 * a jump-and-unlock status. Each request is one Rx chain. Its doOnSuccess hook writes local prefs,
 * its doOnError hook builds an error ViewState, the scheduler transform is applied, and the
 * subscribe consumer builds the data ViewState that observers receive. The two loads are guarded
 * by loading flags that the hooks release, so a call made while the same load is in flight is
 * dropped. Every subscription goes into one lazily created CompositeDisposable, which onCleared
 * clears.
 */
package com.soltavan.rosymance.ui.viewmodel;

import app.book.repository.BookApiClient;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.soltavan.rosymance.model.bean.SubsWithCoinInfoBean;
import com.soltavan.rosymance.model.bean.UserCoinsBean;
import com.soltavan.rosymance.model.remote.ApiResponse;
import com.soltavan.rosymance.utils.UserPrefs;
import com.soltavan.rosymance.utils.SingleLiveEvent;
import com.soltavan.rosymance.utils.DebugLogger;
import com.soltavan.rosymance.utils.DebugLog;
import com.soltavan.rosymance.utils.UserPrefs2;
import com.soltavan.rosymance.utils.RxUtils;
import viewstate.ViewState;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class CoinsViewModel extends ViewModel {
    /**
     * Coin balance state: only postUserCoins and the error hook write it, and getUserCoinsLiveData
     * exposes it read-only.
     */
    private MutableLiveData<ViewState<UserCoinsBean>> userCoinsLiveData = new MutableLiveData<>();
    private SingleLiveEvent<ViewState<SubsWithCoinInfoBean>> subsWithCoinLiveData = new SingleLiveEvent<>();

    /**
     * True from the start of a load until its doOnSuccess or doOnError hook runs; while it is
     * true, the matching load method returns without sending anything.
     */
    private boolean loadingUserCoins = false;
    private boolean loadingSubsWithCoin = false;
    /**
     * Null until the first request method runs and creates it, which is why onCleared checks it.
     */
    protected CompositeDisposable disposables;

    private static void handleCoinsLoadError(Throwable t) throws Exception {
        DebugLogger.logError(t);
    }

    /**
     * Only type 1 writes local state, setting the jump count to 1 and the jump-and-unlock flag to
     * true; any other type only logs.
     */
    private static void onJumpUnlockSuccess(int type, ApiResponse<?> resp) throws Exception {
        DebugLog.logInfoWithTag("java_bing", "submitJumpAndUnlockStatus doOnSuccess.");
        if (type == 1) {
            UserPrefs2.setJumpNum(1);
            UserPrefs2.setJumpAndUnlock(true);
        }
    }

    private static void logJumpUnlockError(Throwable t) throws Exception {
        DebugLog.logInfo("java_bing", "submitJumpAndUnlockStatus doOnError.");
    }

    private static void onJumpUnlockResult(ApiResponse<?> resp) throws Exception {
    }

    private static void handleJumpUnlockError(Throwable t) throws Exception {
        DebugLogger.logError(t);
    }

    /**
     * Runs after the scheduler transform, so it calls setValue directly. The loading flag was
     * already cleared in onSubsWithCoinSuccess and is cleared again here.
     */
    private void postSubsWithCoinResult(ApiResponse<SubsWithCoinInfoBean> resp) throws Exception {
        ViewState<SubsWithCoinInfoBean> viewState = new ViewState<>();
        viewState.setLoading(false);  // 请求成功，设置加载状态为false
        viewState.setData(resp.getData());  // 设置数据
        subsWithCoinLiveData.setValue(viewState);  // 发送数据给观察者
        loadingSubsWithCoin = false;
    }

    private static void handleSubsWithCoinError(Throwable t) throws Exception {
        DebugLogger.logError(t);
    }

    /**
     * Runs before the scheduler transform: it releases the guard and caches the refreshed coins in
     * UserPrefs before observers get the data ViewState.
     */
    private void onSubsWithCoinSuccess(ApiResponse<SubsWithCoinInfoBean> resp) throws Exception {
        loadingSubsWithCoin = false;
        DebugLog.logInfoWithTag("java_bing", "loadUserCoins doOnSuccess.");

        SubsWithCoinInfoBean data = resp.getData();
        if (data != null) {
            // Both the data and its refreshed-coin field must be non-null; otherwise the cached
            // coins stay as they were.
            if (data.getRefreshCoins() != null) {
                // 这里先更新本地金币缓存
                UserPrefs.setUserCoins(data.getRefreshCoins());
            }
        }
    }

    /**
     * Runs before the scheduler transform, so it uses postValue, which LiveData accepts from any
     * thread. The error then continues to handleSubsWithCoinError, which logs it.
     */
    private void logSubsWithCoinError(Throwable t) throws Exception {
        DebugLog.logInfo("java_bing", "loadUserCoins doOnError.");
        loadingSubsWithCoin = false;

        // 发送错误状态
        ViewState<SubsWithCoinInfoBean> viewState = new ViewState<>();
        viewState.setLoading(false);
        viewState.setError(t);  // 设置错误信息
        subsWithCoinLiveData.postValue(viewState);
    }

    // ========== UserCoins 相关回调 ==========

    private void onUserCoinsSuccess(ApiResponse<UserCoinsBean> resp) throws Exception {
        // Releases the guard as soon as the response arrives; postUserCoinsResult clears it again
        // afterwards.
        loadingUserCoins = false;
        DebugLog.logInfoWithTag("java_bing", "loadUserCoins doOnSuccess.");

        UserCoinsBean data = resp.getData();
        // A null payload leaves the cached coins unchanged, but postUserCoinsResult still emits a
        // ViewState whose data is null.
        if (data != null) {
            // 这里先更新本地金币缓存
            UserPrefs.setUserCoins(data);
        }
    }

    /**
     * Follows the same pattern as logSubsWithCoinError: it releases the guard and posts an error
     * ViewState, then handleCoinsLoadError logs the throwable.
     */
    private void logUserCoinsError(Throwable t) throws Exception {
        DebugLog.logInfo("java_bing", "loadUserCoins doOnError.");
        loadingUserCoins = false;

        // 发送错误状态
        ViewState<UserCoinsBean> viewState = new ViewState<>();
        viewState.setLoading(false);
        viewState.setError(t);  // 设置错误信息
        userCoinsLiveData.postValue(viewState);
    }

    private void postUserCoinsResult(ApiResponse<UserCoinsBean> resp) throws Exception {
        ViewState<UserCoinsBean> viewState = new ViewState<>();
        viewState.setLoading(false);  // 请求成功，设置加载状态为false
        viewState.setData(resp.getData());  // 设置数据
        // Delivered through the public postUserCoins, the same path other code can use to push a
        // coin state.
        postUserCoins(viewState);  // 发送数据给观察者
        loadingUserCoins = false;
    }

    /**
     * A call made while an earlier one is pending returns at once, so its bonusKey and classId are
     * dropped, not queued.
     */
    public void loadSubsWithCoinInfo(String bonusKey, String classId) {
        // 防止重复请求
        if (loadingSubsWithCoin) {
            return;
        }
        loadingSubsWithCoin = true;
        Disposable disposable = BookApiClient
                .getInstance()
                .getSubsWithCoin(bonusKey, classId)
                .doOnSuccess(this::onSubsWithCoinSuccess)
                .doOnError(this::logSubsWithCoinError)
                .compose(RxUtils::applyIoToMainSchedulers)
                .subscribe(this::postSubsWithCoinResult, CoinsViewModel::handleSubsWithCoinError);
        if (disposables == null)
            disposables = new CompositeDisposable();
        disposables.add(disposable);
    }

    /**
     * 刷新金币
     */
    public void loadUserCoins() {
        // 防止重复请求
        if (loadingUserCoins) {
            return;
        }
        loadingUserCoins = true;

        Disposable disposable = BookApiClient
                .getInstance()
                .refreshCoin()
                .doOnSuccess(this::onUserCoinsSuccess)
                .doOnError(this::logUserCoinsError)
                .compose(RxUtils::applyIoToMainSchedulers)
                .subscribe(this::postUserCoinsResult, CoinsViewModel::handleCoinsLoadError);
        if (disposables == null)
            disposables = new CompositeDisposable();
        disposables.add(disposable);
    }

    /**
     * Uses setValue, which LiveData allows only on the main thread.
     */
    public void postUserCoins(ViewState<UserCoinsBean> viewState) {
        userCoinsLiveData.setValue(viewState);
    }

    /**
     * 提交触发接力跳转，完成解锁的状态上报
     *
     * @param type 解锁类型，为 1 时本地记录跳转解锁状态
     */
    public void submitJumpAndUnlock(int type) {
        // There is no loading guard, so every call sends its own report. The lambda captures type
        // so that the success hook can decide whether to store local state.
        Disposable disposable = BookApiClient
                .getInstance()
                .submitJumpAndUnlockStatus(type)
                .doOnSuccess(resp -> onJumpUnlockSuccess(type, resp))
                .doOnError(CoinsViewModel::logJumpUnlockError)
                .compose(RxUtils::applyIoToMainSchedulers)
                .subscribe(CoinsViewModel::onJumpUnlockResult, CoinsViewModel::handleJumpUnlockError);
        if (disposables == null) disposables = new CompositeDisposable();
        disposables.add(disposable);
    }

    // ========== LiveData 公共方法 ==========

    public SingleLiveEvent<ViewState<SubsWithCoinInfoBean>> getSubsWithCoinLiveData() {
        return subsWithCoinLiveData;
    }

    public LiveData<ViewState<UserCoinsBean>> getUserCoinsLiveData() {
        return userCoinsLiveData;
    }

    @Override
    protected void onCleared() {
        // clear disposes every pending request and drops its callbacks, but the container can
        // still accept later additions.
        if (disposables != null) {
            disposables.clear();
        }
        super.onCleared();
    }

}
