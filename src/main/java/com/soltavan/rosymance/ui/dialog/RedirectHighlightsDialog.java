/*
 * Confirmation dialog that shows a highlighted passage wrapped in ellipses. It reports which of
 * its two buttons was pressed through the inherited confirmListener, with code 101 or 102, and
 * dismisses itself after either press.
 */
package com.soltavan.rosymance.ui.dialog;

import android.view.View;

import com.soltavan.rosymance.utils.CommonUtils;

import app.ui.binding.DialogRedirectHighlightsBinding;

public class RedirectHighlightsDialog extends BaseDialogFragment {
    private DialogRedirectHighlightsBinding binding;

    private String highlightText;

    public void setHighlightText(String highlightText) {
        this.highlightText = highlightText;
    }

    /**
     * Wired to btnCancel, so the cancel button reports 101; the listener runs before the dialog
     * closes.
     */
    private void onPrimaryClicked(View view) {
        if (confirmListener != null) {
            confirmListener.onConfirm(101, "");
        }
        dismiss();
    }

    /**
     * Wired to btnSure, so the confirm button reports 102, again before dismiss.
     */
    private void onSecondaryClicked(View view) {
        if (confirmListener != null) {
            confirmListener.onConfirm(102, "");
        }
        dismiss();
    }

    @Override
    protected View createContentView() {
        binding = DialogRedirectHighlightsBinding.inflate(getLayoutInflater());


        return binding.getRoot();
    }

    @Override
    protected void setupListeners() {
        // The passage is framed by leading and trailing ellipses: for example, "word" is shown as
        // "...word...".
        binding.tvHigh.setText("..." + CommonUtils.nullStringToEmpty(highlightText) + "...");
        binding.btnCancel.setOnClickListener(this::onPrimaryClicked);
        binding.btnSure.setOnClickListener(this::onSecondaryClicked);
    }

    @Override
    protected boolean isCompactLayout() {
        return true;
    }
}
