/*
 * Bottom-sheet menu with a single report entry that notifies an optional BookDetailMenuListener
 * and then closes. The Bottom_Dialog theme, compact width and bottom alignment together make it
 * span the full width at the bottom of the screen.
 */
package com.soltavan.rosymance.ui.dialog;

import android.view.View;

import com.soltavan.rosymance.R;

import app.ui.binding.BookNewDetailPopupBinding;

public class BookDetailMenuDialog extends BaseDialogFragment {

    private BookNewDetailPopupBinding binding;
    private BookDetailMenuListener listener;

    @Override
    protected View createContentView() {
        binding = BookNewDetailPopupBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected int getThemeResId() {
        // BaseDialogFragment.onCreateDialog reads this when it constructs the Dialog.
        return R.style.Bottom_Dialog;
    }

    @Override
    protected void setupListeners() {
        binding.reportLayout.setOnClickListener(this::onReportClicked);
    }

    /**
     * The listener is optional. dismiss runs after the callback either way.
     */
    private void onReportClicked(View v) {
        if (listener != null) {
            listener.onReport();
        }

        dismiss();
    }

    public void setListener(BookDetailMenuListener listener) {
        this.listener = listener;
    }

    @Override
    protected boolean isCompactLayout() {
        return true;
    }

    @Override
    protected boolean isBottomAligned() {
        return true;
    }

    public interface BookDetailMenuListener {
        void onReport();
    }
}
