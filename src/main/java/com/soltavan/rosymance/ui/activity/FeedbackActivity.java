/*
 * Runs a feedback form with three fields (email, subject and description), each checked when it
 * loses focus and checked again together on submit. Each check toggles that field's error label
 * and returns a boolean. Only when all checks pass does sendFeedback post the three values through
 * userFeedback, with a loading dialog that the side-effect handlers hide. A zero response code
 * shows a success toast and closes the screen.
 */
package com.soltavan.rosymance.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.soltavan.rosymance.R;
import com.soltavan.rosymance.model.remote.ApiResponse;
import com.soltavan.rosymance.ui.base.BaseActivity;
import com.soltavan.rosymance.utils.AppUtils;
import com.soltavan.rosymance.utils.DebugLog;
import com.soltavan.rosymance.utils.DebugLogger;
import com.soltavan.rosymance.utils.NetworkUtils;
import com.soltavan.rosymance.utils.RxUtils;
import com.soltavan.rosymance.utils.ToastUtils2;

import app.book.repository.BookApiClient;
import app.ui.binding.FeedbackBinding;

public class FeedbackActivity extends BaseActivity {

    private FeedbackBinding binding;

    public static void start(Context context){
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    @Override
    protected View getLayoutView() {
        binding = FeedbackBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        super.initView();
        // The spacer takes the status bar height so the toolbar is not drawn underneath it.
        binding.statusBarHolder.getLayoutParams().height = ImmersionBar.getStatusBarHeight(this);
        TextView tv_title  = findViewById(R.id.toolbar_title);
        findViewById(R.id.toolbar_back).setOnClickListener(this::finishActivity);
        tv_title.setText(getString(R.string.book_personal_feedback));
        // Tapping a field forces it focusable, including in touch mode, and then requests focus;
        // the subject and description fields get the same treatment.
        binding.feedbackEmailAddress.setOnClickListener(this::focusEmailField);
        binding.feedbackSubject.setOnClickListener(this::focusContactField);
        binding.feedbackDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the typed length against 300; for example, 42 characters gives
                // "42/300". The watcher only updates this label.
                String content = binding.feedbackDescription.getText().toString();
                binding.countText.setText(content.length() + "/300");
            }
        });
        binding.feedbackDescription.setOnClickListener(this::focusContentField);
        // Leaving a field validates it at once, so its error label appears or clears without
        // pressing submit.
        binding.feedbackEmailAddress.setOnFocusChangeListener(this::onEmailFocusChanged);
        binding.feedbackSubject.setOnFocusChangeListener(this::onContactFocusChanged);
        binding.feedbackDescription.setOnFocusChangeListener(this::onContentFocusChanged);
        binding.feedbackButton.setOnClickListener(this::submitFeedback);
    }

    private void finishActivity(View view){
        finish();
    }

    private void focusEmailField(View view){
        binding.feedbackEmailAddress.setFocusable(true);
        binding.feedbackEmailAddress.setFocusableInTouchMode(true);
        binding.feedbackEmailAddress.requestFocus();
    }

    private void focusContactField(View view){
        binding.feedbackSubject.setFocusable(true);
        binding.feedbackSubject.setFocusableInTouchMode(true);
        binding.feedbackSubject.requestFocus();
    }

    private void focusContentField(View view){
        binding.feedbackDescription.setFocusable(true);
        binding.feedbackDescription.setFocusableInTouchMode(true);
        binding.feedbackDescription.requestFocus();
    }

    private void onEmailFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            validateEmail(binding.feedbackEmailAddress.getText().toString());
        }
    }

    private void onContactFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            validateContact(binding.feedbackSubject.getText().toString());
        }
    }

    private void onContentFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            validateContent(binding.feedbackDescription.getText().toString());
        }
    }

    /**
     * Reads all three fields at tap time. A failed check only logs, because the visible feedback
     * comes from the error labels the checks set.
     */
    private void submitFeedback(View view) {
        String emailAddress = binding.feedbackEmailAddress.getText().toString();
        String contact = binding.feedbackSubject.getText().toString();
        String content = binding.feedbackDescription.getText().toString();
        if (validateForm(emailAddress, contact, content)) {
            sendFeedback( emailAddress, contact, content);
        } else {
            DebugLog.logInfoWithTag("java_log", "validate failure.");
        }
    }

    /**
     * Only emptiness is checked; any non-empty description passes.
     */
    private boolean validateContent(String content) {
        if (TextUtils.isEmpty(content)) {
            binding.feedbackDescErrorText.setVisibility(View.VISIBLE);
            return false;
        } else {
            binding.feedbackDescErrorText.setVisibility(View.GONE);
            return true;
        }
    }

    /**
     * Empty and malformed addresses share one label with different text: empty shows the address
     * prompt, and a value failing isValidEmail shows the feedback email error text. A passing
     * value hides the label.
     */
    private boolean validateEmail(String emailAddress) {
        if (TextUtils.isEmpty(emailAddress)) {
            binding.feedbackEmailErrorText.setVisibility(View.VISIBLE);
            binding.feedbackEmailErrorText.setText(R.string.book_personal_email_address);
            return false;
        }
        if (!AppUtils.isValidEmail(emailAddress)) {
            binding.feedbackEmailErrorText.setVisibility(View.VISIBLE);
            binding.feedbackEmailErrorText.setText(R.string.book_personal_feedback_email_error_txt);
            return false;
        }
        binding.feedbackEmailErrorText.setVisibility(View.GONE);
        return true;
    }

    /**
     * The subject passes on any non-empty text.
     */
    private boolean validateContact(String contact) {
        if (TextUtils.isEmpty(contact)) {
            binding.feedbackSubjectErrorText.setVisibility(View.VISIBLE);
            return false;
        } else {
            binding.feedbackSubjectErrorText.setVisibility(View.GONE);
            return true;
        }
    }

    /**
     * The && stops at the first failure. With a bad email, for example, the subject and
     * description are not checked and their labels keep whatever state focus changes left them in.
     */
    private boolean validateForm(String emailAddress, String contact, String content) {
        return validateEmail(emailAddress) && validateContact(contact) && validateContent(content);
    }

    /**
     * The network is checked before any dialog appears, so being offline only shows a toast. The
     * request subscription is registered through addDisposable.
     */
    private void sendFeedback(String emailAddress, String contact, String content) {
        if (NetworkUtils.isNetworkAvailable()) {
            showDialog();
            addDisposable(BookApiClient.getInstance().userFeedback(emailAddress, contact, content)
                    .doOnSuccess(this::onFeedbackSent)
                    .doOnError(this::onFeedbackError)
                    .compose(RxUtils::applyIoToMainSchedulers)
                    .subscribe(this::onFeedbackSuccess, error -> {
                        logFeedbackError(error);
                        ToastUtils2.showToast(getString(R.string.network_exception_again));
                    })
            );
        } else {
            ToastUtils2.showToast(getString(R.string.network_exception_again));
        }
    }

    /**
     * Only code 0 counts as success. Any other code leaves the form open with no message, the
     * loading dialog having already been hidden by onFeedbackSent.
     */
    private void onFeedbackSuccess(ApiResponse result) throws Exception {
        if (result.code == 0) {
            ToastUtils2.showToast(getString(R.string.read_feedback_submit_success));
            finish();
        }
    }

    private static void logFeedbackError(Throwable error) throws Exception {
        DebugLogger.logError(error);
    }

    /**
     * Runs for every successful response regardless of its code, so the dialog is hidden before
     * onFeedbackSuccess inspects the result.
     */
    private void onFeedbackSent(ApiResponse result) throws Exception {
        DebugLog.logInfoWithTag("java_log", "userFeedback doOnSuccess.");
        dismissLoading();
    }

    /**
     * Clears the loading dialog; the error consumer logs and shows a message.
     */
    private void onFeedbackError(Throwable error) throws Exception {
        DebugLog.logInfo("java_log", "userFeedback doOnError.");
        dismissLoading();
    }
}
