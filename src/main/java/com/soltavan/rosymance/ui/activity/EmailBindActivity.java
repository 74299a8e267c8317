/*
 * Runs a screen for binding an email address: the typed address is validated, the network is
 * checked, then sendVerifyEmail is called on the API client. If the response code is 0, it opens
 * EmailBindDialog for that address. The submit button and RxBus status events both go through
 * validateAndBind. The button passes sendVerifyEmail true and a type-1 event passes false, so the
 * event-driven call never opens the dialog. A type-3 event closes the screen. The loading dialog
 * shown before the request is hidden by the success and error side-effect handlers.
 */
package com.soltavan.rosymance.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.soltavan.rosymance.R;
import com.soltavan.rosymance.RxBus;
import com.soltavan.rosymance.model.remote.ApiResponse;
import com.soltavan.rosymance.ui.base.BaseActivity;
import com.soltavan.rosymance.ui.dialog.EmailBindDialog;
import com.soltavan.rosymance.utils.AppUtils;
import com.soltavan.rosymance.utils.CommonUtils;
import com.soltavan.rosymance.utils.DebugLog;
import com.soltavan.rosymance.utils.DebugLogger;
import com.soltavan.rosymance.utils.NetworkUtils;
import com.soltavan.rosymance.utils.RxUtils;
import com.soltavan.rosymance.utils.ToastUtils2;

import app.book.repository.BookApiClient;
import app.ui.binding.ActivityEmailBindBinding;
import io.reactivex.android.schedulers.AndroidSchedulers;
import event.StatusEvent;

public class EmailBindActivity extends BaseActivity {

    private ActivityEmailBindBinding binding;

    public static void start(Context context){
        context.startActivity(new Intent(context,EmailBindActivity.class));
    }

    @Override
    protected View getLayoutView() {
        binding = ActivityEmailBindBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        super.initView();
        // The spacer takes the status bar height so the toolbar is not drawn underneath it.
        binding.spaceStatusBarHolder.getLayoutParams().height = ImmersionBar.getStatusBarHeight(this);
        TextView tv_title  = findViewById(R.id.toolbar_title);
        findViewById(R.id.toolbar_back).setOnClickListener(this::finishActivity);
        tv_title.setText(CommonUtils.getStringById(R.string.book_personal_email));

        //点击后让输入框获焦
        binding.emailAddress.setOnClickListener(this::focusEmailInput);
        //输入绑定邮箱
        binding.emailAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String emailAddress = binding.emailAddress.getText().toString();
                // The clear icon is visible only while the field holds text and is hidden again
                // once the field is emptied.
                if (!CommonUtils.isNullOrEmpty(emailAddress)) {
                    binding.imgClear.setVisibility(View.VISIBLE);
                } else {
                    binding.imgClear.setVisibility(View.GONE);
                }
            }
        });
        //清除输入框
        binding.imgClear.setOnClickListener(this::clearEmailInput);

        //发送绑定邮箱
        binding.btnSubmit.setOnClickListener(this::sendVerifyEmail);

        //框架RxBus
        addDisposable(RxBus.getInstance().observe(1,StatusEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(this::handleBindEvent));

    }

    private void finishActivity(View view){
        finish();
    }

    private void focusEmailInput(View view){
        binding.emailAddress.setFocusable(true);
        binding.emailAddress.setFocusableInTouchMode(true);
        binding.emailAddress.requestFocus();
    }

    private void clearEmailInput(View view){
        binding.emailAddress.setText("");
    }

    private void sendVerifyEmail(View view){
        validateAndBind(binding.emailAddress.getText().toString(), true);
    }

    /**
     * Arrives through the RxBus subscription set up in initView, observed on the main thread so it
     * can touch views and call finish. It reads the field text as it is when the event arrives,
     * and ignores any type other than 1 and 3.
     */
    private void handleBindEvent(StatusEvent statusEvent) throws Exception {
        if (statusEvent.type==1) {
            validateAndBind(binding.emailAddress.getText().toString(), false);
        } else if (statusEvent.type==3) {
            finish();
        }
    }

    /**
     * Runs for every successful response whatever its code and only hides the loading dialog; the
     * code is inspected later in onBindEmailResponse.
     */
    private void onVerifyEmailSent(ApiResponse result) throws Exception {
        DebugLog.logInfoWithTag("java_log", "sendVerifyEmail doOnSuccess.");
        dismissLoading();
    }

    /**
     * On failure it hides the loading dialog and shows the network toast, after which the
     * subscriber's error consumer only logs.
     */
    private void onVerifyEmailError(Throwable error) throws Exception {
        DebugLog.logInfo("java_log", "sendVerifyEmail doOnError. " + error.getMessage());
        dismissLoading();
        ToastUtils.showShort(R.string.network_exception_again);
    }

    /**
     * For code 0 with sendVerifyEmail true, opens EmailBindDialog unless the activity is
     * destroyed; with false, shows nothing. Codes 1010 and 1013 show the already-bound message,
     * and every other code is silent.
     */
    private void onBindEmailResponse(boolean sendVerifyEmail, String emailAddress, ApiResponse result) throws Exception {
        int code = result.code;
        if (code == 0) {
            // Stops before touching the fragment manager once the activity has been destroyed.
            if (this.destroyed) return;
            if (sendVerifyEmail) {
                // Any exception thrown while showing the dialog is swallowed, so the screen stays
                // open.
                try {
                    new EmailBindDialog(emailAddress).show(getSupportFragmentManager(), "bind_email");
                } catch (Exception ignored) {}
            }
        } else if (code == 1010 || code == 1013) {
            ToastUtils2.showToast(CommonUtils.getStringById(R.string.personal_bind_email_exists));
        }
    }

    private static void logBindError(Throwable error) throws Exception {
        DebugLogger.logError(error);
    }

    /**
     * Failures are shown as an error on the field itself: empty text sets the address prompt, and
     * text rejected by isValidEmail sets the format message. A valid address with no network shows
     * a toast instead of a field error.
     */
    private void validateAndBind(String emailAddress, boolean sendVerifyEmail) {
        if (!TextUtils.isEmpty(emailAddress)) {
            if (AppUtils.isValidEmail(emailAddress)) {
                if (NetworkUtils.isNetworkAvailable()) {
                    bindEmail(emailAddress, sendVerifyEmail);
                } else {
                    ToastUtils2.showToast(CommonUtils.getStringById(R.string.network_exception_again));
                }
            } else {
                binding.emailAddress.setError(CommonUtils.getStringById(R.string.book_personal_email_format));
            }
        } else {
            binding.emailAddress.setError(CommonUtils.getStringById(R.string.book_personal_email_address));
        }
    }

    /**
     * Repeats the empty, format and network checks using toasts instead of field errors; when
     * called from validateAndBind they always pass. It then shows the loading dialog and registers
     * the request subscription through addDisposable.
     */
    private void bindEmail(String emailAddress, boolean sendVerifyEmail) {
        if (TextUtils.isEmpty(emailAddress)) {
            ToastUtils2.showToast(CommonUtils.getStringById(R.string.book_personal_email_address));
            return;
        }
        if (!AppUtils.isValidEmail(emailAddress)) {
            ToastUtils2.showToast(CommonUtils.getStringById(R.string.book_personal_email_format));
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils2.showToast(CommonUtils.getStringById(R.string.network_exception_again));
            return;
        }
        showDialog();
        addDisposable(BookApiClient.getInstance().sendVerifyEmail(emailAddress)
                .doOnSuccess(this::onVerifyEmailSent)
                .doOnError(this::onVerifyEmailError)
                .compose(RxUtils::applyIoToMainSchedulers)
                .subscribe(
                        result -> onBindEmailResponse(sendVerifyEmail, emailAddress, result),
                        EmailBindActivity::logBindError
                )
        );
    }
}
