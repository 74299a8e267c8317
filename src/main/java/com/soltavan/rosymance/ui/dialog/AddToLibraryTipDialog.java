/*
 * Shows a compact two-button prompt. Each button forwards to an optional AddToLibraryListener and
 * then closes the dialog. BaseDialogFragment calls createContentView and then setupListeners while
 * it builds the dialog, so binding is set before any click handler is attached.
 */
package com.soltavan.rosymance.ui.dialog;

import android.view.View;

import java.util.Objects;

import app.ui.binding.DialogAddToLibraryBinding;

/**
 * 加入书架提示 弹框
 */
public class AddToLibraryTipDialog extends BaseDialogFragment {

    /**
     * Stays null until setListener is called. With no listener, clicks only dismiss.
     */
    private AddToLibraryListener listener;
    private DialogAddToLibraryBinding binding;

    @Override
    protected View createContentView() {
        // Assigned here because setupListeners reads binding right after this method returns.
        binding = DialogAddToLibraryBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void setupListeners() {
        binding.cancelButton.setOnClickListener(this::onCancelClicked);
        binding.sureButton.setOnClickListener(this::onSureClicked);
    }

    @Override
    protected boolean isCompactLayout() {
        // Returning true makes getWidthRatio give 1.0, so onResume sizes the window to the full
        // screen width.
        return true;
    }

    /**
     * The listener is optional. With none set, either button still reaches dismiss, and the callback
     * always runs before dismiss.
     */
    private void onCancelClicked(View v) {
        if (Objects.nonNull(listener)) {
            listener.onCancel();
        }
        dismiss();
    }

    private void onSureClicked(View v) {
        if (Objects.nonNull(listener)) {
            listener.onSure();
        }
        dismiss();
    }

    public void setListener(AddToLibraryListener listener) {
        this.listener = listener;
    }

    public interface AddToLibraryListener{

        void onCancel();

        void onSure();
    }
}
