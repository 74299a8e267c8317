/*
 * Confirmation dialog for removing a book. Cancel only closes. Confirm calls its own
 * OnConfirmListener with onConfirm(1, "") and then closes. This field is separate from the
 * inherited confirmListener, which still gets onDismiss when the dialog closes.
 */
package com.soltavan.rosymance.ui.dialog;

import android.view.View;

import java.util.Objects;

import app.ui.binding.DialogBookLibraryRemoveBinding;

public class DeleteBookLibraryDialog extends BaseDialogFragment {

    /**
     * Set only through setListener, and may stay null.
     */
    private OnConfirmListener listener;
    private DialogBookLibraryRemoveBinding binding;

    @Override
    protected View createContentView() {
        binding = DialogBookLibraryRemoveBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void setupListeners() {
        bindListeners();
    }

    private void bindListeners() {
        binding.cancelAction.setOnClickListener(this::onCancelClicked);
        binding.confirmAction.setOnClickListener(this::onConfirmClicked);
    }

    private void onCancelClicked(View v) {
        dismiss();
    }

    private void onConfirmClicked(View v) {
        if (Objects.nonNull(listener)) {
            listener.onConfirm(1, "");
        }
        dismiss();
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }
}
