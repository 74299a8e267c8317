/*
 * Holds the current user profile for the UI and fetches it from the server in two ways: a plain
 * refresh and a registration call. Each request runs a success side step that persists the
 * returned profile and an error side step that only logs, placed ahead of the compose with
 * RxUtils.applyIoToMainSchedulers; the subscriber then publishes the data to the LiveData or logs
 * the error. A boolean flag per operation stops a second request of the same kind while one is in
 * flight, and is reset by either side step. Subscriptions are collected in a lazily created
 * CompositeDisposable that onCleared disposes.
 */
package com.soltavan.rosymance.ui.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.book.repository.BookApiClient;

import com.soltavan.rosymance.model.bean.UserInfoModel;
import com.soltavan.rosymance.model.remote.ApiResponse;
import com.soltavan.rosymance.utils.CommonUtils;
import com.soltavan.rosymance.utils.DebugLog;
import com.soltavan.rosymance.utils.DebugLogger;
import com.soltavan.rosymance.utils.FirebaseAnalyticsUtils;
import com.soltavan.rosymance.utils.RxUtils;
import com.soltavan.rosymance.utils.SpHelper;
import com.soltavan.rosymance.utils.UserPrefs;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import repository.BookRepository;

public class UserInfoViewModel extends ViewModel {

    /**
     * Created on the first request rather than in the constructor, so it stays null if no request
     * was ever made, which is why onCleared checks for null before disposing.
     */
    protected CompositeDisposable disposables;
    /**
     * Both refresh and register write the response's data object here, including null when the
     * response carries none.
     */
    private MutableLiveData<UserInfoModel> userInfo = new MutableLiveData<>();
    /**
     * Re-entry guards: each is set true when its request starts and set false only by the matching
     * doOnSuccess or doOnError step.
     */
    private boolean registering = false;
    private boolean refreshing = false;
    private boolean tokenRequested = false;
    
    /**
     * Exposes the mutable holder as read-only LiveData so observers can watch but not push values.
     */
    public LiveData<UserInfoModel> getUserInfo() {
        return userInfo;
    }
    
    /**
     * Refresh user information from API and save it locally
     */
    public void refreshUserInfo() {
        // A call while a refresh is in flight returns without subscribing again; the caller only
        // sees the eventual LiveData update from the first request.
        if (refreshing) {
            return;
        }
        refreshing = true;
        
        // Side steps sit before the compose; an exception thrown inside doOnSuccess is routed to
        // the subscriber's error handler instead of postRefreshedUser.
        Disposable disposable = BookApiClient.getInstance().getUserInfo()
                .doOnSuccess(this::onRefreshSuccess)
                .doOnError(this::onRefreshError)
                .compose(RxUtils::applyIoToMainSchedulers)
                .subscribe(
                        this::postRefreshedUser,
                        UserInfoViewModel::handleError
                );
        
        // The container must exist before add; after onCleared has disposed it,
        // CompositeDisposable disposes any newly added subscription straight away.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }
    
    /**
     * Handle successful refresh - save user info
     */
    private void onRefreshSuccess(ApiResponse apiResponse) throws Exception {
        // The guard is cleared first, so a later refresh can still start even if the saving below
        // throws.
        refreshing = false;
        DebugLog.logInfoWithTag("java_bing", "refreshUserInfo doOnSuccess.");
        // The cast assumes the response data is a UserInfoModel. Null data skips all persistence,
        // but postRefreshedUser still sets null on the LiveData.
        final UserInfoModel info = (UserInfoModel) apiResponse.getData();
        if (info != null) {
            // The user number is stored under "user_no" only when non-empty, so an empty value
            // from the server does not wipe one already saved; UserPrefs.getUserNo reads this same
            // key.
            if (!CommonUtils.isNullOrEmpty(info.getUserNo())) {
                SpHelper.getInstance().putString("user_no", info.getUserNo());
            }
            // Save user info
            BookRepository.getInstance().saveUserInfo(info);
        }
    }
    
    /**
     * Handle refresh error
     */
    private void onRefreshError(Throwable throwable) throws Exception {
        // Only clears the guard and logs; the throwable itself is logged again by handleError in
        // the subscriber.
        refreshing = false;
        DebugLog.logInfo("java_bing", "refreshUserInfo doOnError.");
    }
    
    /**
     * Post refreshed user to LiveData
     */
    private void postRefreshedUser(ApiResponse apiResponse) throws Exception {
        // setValue rather than postValue: this runs in the subscriber after the compose, and
        // LiveData.setValue must be called on the main thread.
        userInfo.setValue((UserInfoModel) apiResponse.getData());
    }

    public void register() {
        // Same single-flight rule as refresh, with its own flag, so a refresh and a registration
        // can run at the same time.
        if (registering) {
            return;
        }
        registering = true;
        // Same chain shape as refreshUserInfo; onRegisterSuccess additionally stores the token and
        // the rewards-tab flag before the profile is posted.
        Disposable disposable = BookApiClient.getInstance().userRegister()
                .doOnSuccess(this::onRegisterSuccess)
                .doOnError(this::onRegisterError)
                .compose(RxUtils::applyIoToMainSchedulers)
                .subscribe(
                        this::postRegisteredUser,
                        UserInfoViewModel::handleRegisterError
                );
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * Logs only; the refreshing flag has already been reset by onRefreshError upstream.
     */
    private static void handleError(Throwable ignored) throws Exception {
        DebugLogger.logError(ignored);
    }

    private void onRegisterSuccess(ApiResponse apiResponse) throws Exception {
        // Cleared before any persistence, for the same reason as in onRefreshSuccess.
        registering = false;
        DebugLog.logInfoWithTag("java_bing", "register doOnSuccess.");
        final UserInfoModel info = (UserInfoModel) apiResponse.getData();
        if (info != null) {
            // The token goes through UserPrefs.setToken, which updates both memory and
            // preferences, and the analytics event fires only when a non-empty token came back.
            if (!TextUtils.isEmpty(info.getToKen())) {
                UserPrefs.setToken(info.getToKen());
                FirebaseAnalyticsUtils.logEvent("register_suc");
            }
            if (!CommonUtils.isNullOrEmpty(info.getUserNo())) {
                SpHelper.getInstance().putString("user_no", info.getUserNo());
            }
            // Overwritten whenever data is present, so a false from the server hides a tab that
            // was shown before.
            UserPrefs.setShowRewardsTab(info.getShowRewardsTab());
            // Save user info
            BookRepository.getInstance().saveUserInfo(info);
        }
    }

    private void onRegisterError(Throwable throwable) throws Exception {
        registering = false;
        DebugLog.logInfo("java_bing", "register doOnError.");
    }

    private void postRegisteredUser(ApiResponse apiResponse) throws Exception {
        // Same main-thread setValue as postRefreshedUser; observers cannot tell a registration
        // result from a refresh result.
        userInfo.setValue((UserInfoModel) apiResponse.getData());
    }

    private static void handleRegisterError(Throwable ignored) throws Exception {
        DebugLogger.logError(ignored);
    }

    @Override
    protected void onCleared() {
        // Disposing cancels any request still in flight, so no side step or LiveData update runs
        // after the ViewModel is cleared.
        if (disposables != null) {
            disposables.dispose();
        }
        super.onCleared();
    }
}
