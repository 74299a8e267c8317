/*
 * Sends reading, event and payment reports through fire-and-forget BookApiClient Rx chains, and
 * their responses change no local state. Reads reported while the user has no token are held in
 * the static pendingReads list, which every instance shares. flushPendingReads resends them once a
 * token and a network connection are present. A no-token read with event name 1 is also sent at
 * once as event 21 through the unregistered-event endpoint. Subscriptions go into a lazily created
 * CompositeDisposable.
 */
package com.soltavan.rosymance.ui.viewmodel;

import app.book.repository.BookApiClient;

import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.CollectionUtils;
import com.soltavan.rosymance.model.bean.CountEventRequestBean;
import com.soltavan.rosymance.model.bean.CountReadRequestBean;
import com.soltavan.rosymance.model.bean.PaymentCallbackReportBean;
import com.soltavan.rosymance.model.remote.ApiResponse;
import com.soltavan.rosymance.utils.UserPrefs;
import com.soltavan.rosymance.utils.DebugLogger;
import com.soltavan.rosymance.utils.NetworkUtils;
import com.soltavan.rosymance.utils.RxUtils;
import com.soltavan.rosymance.utils.CommonUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class ReadReportViewModel extends ViewModel {
    /**
     * Static, so queued reads outlive a single ViewModel, and every instance appends to and
     * flushes the same list.
     */
    public static ArrayList<CountReadRequestBean> pendingReads = new ArrayList<>();
    protected CompositeDisposable disposables;

    /**
     * Sends the payment report once, with no guard. Its success and error handlers all have empty
     * bodies, so nothing local changes either way.
     */
    public void reportPayment(PaymentCallbackReportBean reportBean) {
        Disposable disposable = BookApiClient.getInstance()
                .paymentCallbackReport(reportBean)
                .doOnSuccess(ReadReportViewModel::onPaymentReportSuccess)
                .doOnError(ReadReportViewModel::logPaymentReportError)
                .compose(RxUtils::applyIoToMainSchedulers)
                .subscribe(ReadReportViewModel::onPaymentReportResult, ReadReportViewModel::handlePaymentReportError);

        if (disposables == null)
            disposables = new CompositeDisposable();
        disposables.add(disposable);
    }

    private static void logReadEventError(Throwable t) throws Exception {
    }

    private static void logCountEventError(Throwable discard) throws Exception {

    }

    private static void logCountReadError(Throwable discard) throws Exception {

    }

    private static void logPaymentReportError(Throwable discard) throws Exception {

    }

    private static void onReadEventResult(ApiResponse<?> resp) throws Exception {
        int code = resp.code;
    }

    /**
     * Downstream error handler for the event-21 report; it logs the throwable after the empty
     * doOnError hook has run.
     */
    private static void handleReadEventError(Throwable t) throws Exception {
        DebugLogger.logError(t);
    }

    private static void onCountReadResult(ApiResponse<?> resp) throws Exception {
        int code = resp.code;
    }

    private static void handleCountReadError(Throwable t) throws Exception {
        DebugLogger.logError(t);
    }

    private static void onCountEventResult(ApiResponse<?> resp) throws Exception {
        int code = resp.code;
    }

    private static void handleCountEventError(Throwable t) throws Exception {
        DebugLogger.logError(t);
    }

    private static void onPaymentReportSuccess(ApiResponse<?> resp) throws Exception {
    }

    private static void onPaymentReportResult(ApiResponse<?> resp) throws Exception {
    }

    private static void onCountEventSuccess(ApiResponse<?> resp) throws Exception {
    }

    private static void onReadEventSuccess(ApiResponse<?> resp) throws Exception {
    }

    private static void onCountReadSuccess(ApiResponse<?> apiResponse) {
    }

    private static void handlePaymentReportError(Throwable throwable) throws Exception {
    }

    /**
     * Example: a bean with event name 1 and no token sends an event-21 report, is set back to 1
     * and is appended to pendingReads. The same bean with a token skips the event-21 branch and
     * goes straight to pointReport. Any other event name only goes through the token check below.
     */
    public void reportRead(CountReadRequestBean readRequestBean) {
        if (readRequestBean.getEventName() == 1) {
            // 没有token时改用事件21上报
            if (CommonUtils.isNullOrEmpty(UserPrefs.getToken())) {
                // Changes the caller's bean in place; the name is set back to 1 right after this
                // chain is built.
                readRequestBean.setEventName(21);
                Disposable disposable = BookApiClient.getInstance()
                        .unregisterEventReport(readRequestBean)
                        .doOnSuccess(ReadReportViewModel::onReadEventSuccess)
                        .doOnError(ReadReportViewModel::logReadEventError)
                        .compose(RxUtils::applyIoToMainSchedulers)
                        .subscribe(ReadReportViewModel::onReadEventResult, ReadReportViewModel::handleReadEventError);

                if (disposables == null)
                    disposables = new CompositeDisposable();
                disposables.add(disposable);
            }
            // Runs whether or not the event-21 branch was taken, so the bean always leaves this
            // block with event name 1.
            readRequestBean.setEventName(1);
        }

        // 阅读上报
        if (CommonUtils.isNullOrEmpty(UserPrefs.getToken())) {
            // Queued with event name 1 for flushPendingReads; no read request is made now.
            pendingReads.add(readRequestBean);
        }else{
            Disposable disposable = BookApiClient.getInstance()
                    .pointReport(readRequestBean)
                    .doOnSuccess(ReadReportViewModel::onCountReadSuccess)
                    .doOnError(ReadReportViewModel::logCountReadError)
                    .compose(RxUtils::applyIoToMainSchedulers)
                    .subscribe(ReadReportViewModel::onCountReadResult, ReadReportViewModel::handleCountReadError);

            if (disposables == null)
                disposables = new CompositeDisposable();
            disposables.add(disposable);
        }
    }

    /**
     * Does nothing unless a token exists and the network is available; in either failing case the
     * pending list is kept as it is.
     */
    public void flushPendingReads() {
        // No token
        if (CommonUtils.isNullOrEmpty(UserPrefs.getToken())) {
            return;
        }

        // No internet
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }

        // 上报 pendingReads
        if (CollectionUtils.isNotEmpty(pendingReads)) {
            for (CountReadRequestBean readRequestBean : pendingReads) {
                // The token was confirmed non-empty above, so each reportRead takes the
                // pointReport branch and never appends to the list being iterated.
                reportRead(readRequestBean);
            }

            // Cleared once every request has been started. A send that later fails is not queued
            // again, because its chain only logs the error.
            pendingReads.clear();
        }
    }

    /**
     * Sends one event report per call with no guard and no local state; errors reaching subscribe
     * are logged.
     */
    public void reportEvent(CountEventRequestBean countEventRequestBean) {
        Disposable disposable = BookApiClient.getInstance()
                .eventReport(countEventRequestBean)
                .doOnSuccess(ReadReportViewModel::onCountEventSuccess)
                .doOnError(ReadReportViewModel::logCountEventError)
                .compose(RxUtils::applyIoToMainSchedulers)
                .subscribe(ReadReportViewModel::onCountEventResult, ReadReportViewModel::handleCountEventError);

        if (disposables == null)
            disposables = new CompositeDisposable();
        disposables.add(disposable);
    }

}
