package com.soltavan.rosymance.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import app.book.repository.BookApiClient;
import app.ui.binding.EmailBindDialogBinding;
import com.blankj.utilcode.util.ToastUtils;
import com.soltavan.rosymance.R;
import com.soltavan.rosymance.RxBus;
import com.soltavan.rosymance.model.remote.ApiResponse;
import com.soltavan.rosymance.utils.DebugLog;
import com.soltavan.rosymance.utils.DebugLogger;
import com.soltavan.rosymance.utils.RxUtils;
import com.soltavan.rosymance.utils.ToastUtils2;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import event.StatusEvent;

/**
 * Binds the email given at construction, using the code the user types in.
 */
public class EmailBindDialog extends BaseDialogFragment {

    private EmailBindDialogBinding binding;
    private CompositeDisposable disposables;
    /**
     * Given at construction and kept in the arguments, so a dialog recreated with its screen still
     * has it. Stays empty with the no-argument constructor and no arguments.
     */
    private String email = "";


    private void onCancelClicked(View v) {
        dismiss();
    }

    private void onSubmitClicked(View v) {
        String code = binding.emailBindCodeInput.getText().toString();
        if (!TextUtils.isEmpty(code)) {
            bindEmail(email, code);
        } else {
            ToastUtils2.showToast(getString(R.string.personal_bind_email_enter_tip));
        }

    }

    /**
     * Only posts StatusEvent(1) on RxBus channel 1. Resending is left to whoever subscribes.
     */
    private static void onResendClicked(View v) {
        RxBus.getInstance().post(1, new StatusEvent(1));
    }


    @Override
    protected View createContentView() {
        binding = EmailBindDialogBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Attached with doOnSuccess ahead of the scheduler switch, so the loading dialog is hidden
     * whatever the response code.
     */
    private void onBindSuccess(ApiResponse response) throws Exception {
        DebugLog.logInfoWithTag("java_bing", "userBindEmail doOnSuccess.");

        dismissDelayed();
    }

    /**
     * Toasts the throwable's message. The same error then also reaches logBindError in subscribe.
     */
    private void onBindError(Throwable e) throws Exception {
        DebugLog.logInfo("java_bing", "userBindEmail doOnError.");
        dismissDelayed();

        ToastUtils.showShort(e.getMessage());
    }

    /**
     * Code 0 means bound: after the toast and dismiss, StatusEvent(3) carrying the email is posted on
     * channel 1. Any other code shows response.message inline.
     */
    private void handleBindResponse(String email, ApiResponse response) throws Exception {
        if (response.code == 0) {
            if (showMessage(true, getString(R.string.book_personal_email_bind))) {
                StatusEvent statusEvent = new StatusEvent(3);
                statusEvent.data = email;
                RxBus.getInstance().post(1, statusEvent);
            } else {
                showMessage(false, getString(R.string.personal_bind_email_code_match));
            }
        } else {
            showMessage(false, response.message);
        }

    }

    private static void logBindError(Throwable e) throws Exception {
        DebugLogger.logError(e);
    }

    private void setupListeners2() {
        binding.cancelButton.setOnClickListener(this::onCancelClicked);
        binding.confirmButton.setOnClickListener(this::onSubmitClicked);
        binding.emailBindCodeTipsResend.setOnClickListener(EmailBindDialog::onResendClicked);
    }

    /**
     * The subscription is stored so onDismiss can dispose a request still in flight. The container
     * is created once, on first use.
     */
    private void bindEmail(String email, String captcha) {
        showLoading();
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        Disposable disposable = BookApiClient.getInstance().userBindEmail(email, captcha)
                .doOnSuccess(response -> onBindSuccess(response))
                .doOnError(e -> onBindError(e))
                .compose(RxUtils::applyIoToMainSchedulers)
                .subscribe(rsp -> handleBindResponse(email, rsp), e -> logBindError(e));
        disposables.add(disposable);
    }

    public EmailBindDialog() {
    }

    public EmailBindDialog(String email) {
        this.email = email;
        Bundle args = new Bundle();
        args.putString("email", email);
        setArguments(args);
    }

    @Override
    protected void setupListeners() {
        if (getArguments() != null) {
            email = getArguments().getString("email", "");
        }
        setupListeners2();
    }

    @Override
    protected boolean isMatchParentWidth() {
        return true;
    }

    /**
     * Returns the success flag unchanged. On failure with an empty message, emailBindCodeTipsToast becomes
     * visible with its previous text.
     */
    public boolean showMessage(boolean success, String message) {
        if (success) {
            ToastUtils2.showToast(message);
            binding.emailBindCodeTipsToast.setVisibility(View.GONE);
            dismiss();
            return true;
        } else {
            binding.emailBindCodeTipsToast.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(message)) {
                binding.emailBindCodeTipsToast.setText(message);
            }
            return false;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // A disposed CompositeDisposable disposes anything added to it later, so a bind started
        // after this is cancelled at once.
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
