/*
 * Prompt that shows a book name from the fragment arguments, with cancel and read buttons. Each
 * button logs an analytics event, notifies the inherited confirmListener and then closes. The read
 * button reports onConfirm(1, ""), and cancel reports onDismiss.
 */
package com.soltavan.rosymance.ui.dialog;

import android.os.BaseBundle;
import android.view.View;

import app.ui.binding.DialogDeepLinkBookTipBinding;
import com.soltavan.rosymance.utils.CommonUtils;
import com.soltavan.rosymance.utils.FirebaseAnalyticsUtils;

public class DeepLinkBookTipDialog extends BaseDialogFragment {

    private DialogDeepLinkBookTipBinding binding;

    @Override
    protected View createContentView() {
        binding = DialogDeepLinkBookTipBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void setupListeners() {
        // The bundle from getArguments() supplies "bookName". When the bundle is null, tvName keeps its
        // layout text.
        BaseBundle bu = getArguments();
        if (bu != null) {
            // A missing key gives "", and nullToEmpty covers a value stored as null.
            String bookName = bu.getString("bookName","");
            binding.tvName.setText(CommonUtils.nullToEmpty(bookName));
        }
        binding.btnCancel.setOnClickListener(this::onCancelClicked);
        binding.btnSure.setOnClickListener(this::onReadClicked);
        // Back presses and outside taps are blocked, so only the two buttons reach dismiss.
        setDismissible(false);
    }

    @Override
    protected boolean isCompactLayout() {
        return true;
    }

    private void onCancelClicked(View v) {
        // Logged before the listener runs, on every cancel click.
        FirebaseAnalyticsUtils.logEvent("schema_popup_cancel_click");
        if (confirmListener != null) {
            confirmListener.onDismiss();
        }
        dismiss();
    }

    private void onReadClicked(View v) {
        FirebaseAnalyticsUtils.logEvent("schema_popup_read_click");
        if (confirmListener != null) {
            // Reports type 1 with an empty object. Receivers decide what that means.
            confirmListener.onConfirm(1, "");
        }
        dismiss();
    }


}
