/*
 * Bottom-sheet reader menu for the book set with setBook. It shows the cover, title and author,
 * and a switch that stores a per-book auto-unlock preference in UserPrefs. The feedback row calls
 * an optional listener and closes. setBook must be called before the dialog is created, because
 * setupListeners reads book once while onCreateDialog builds the window. With no book, the views
 * keep their layout defaults but the listeners are still attached.
 */
package com.soltavan.rosymance.ui.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import app.ui.binding.ReadBookMenuBinding;
import com.bumptech.glide.Glide;
import com.soltavan.rosymance.R;
import com.soltavan.rosymance.model.bean.BookModel;
import com.soltavan.rosymance.utils.CommonUtils;
import com.soltavan.rosymance.utils.UserPrefs;

public class ReadBookMenuDialog extends BaseDialogFragment {

    private ReadBookMenuBinding binding;
    /**
     * Read by setupListeners and by the switch handler. It may be null.
     */
    private BookModel book;
    private ReadBookMenuListener listener;

    @Override
    protected View createContentView() {
        binding = ReadBookMenuBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected int getThemeResId() {
        return R.style.Bottom_Dialog;
    }

    @Override
    protected void setupListeners() {
        if (book != null) {
            if (!TextUtils.isEmpty(book.getCoverImageUrl())) {
                    // Skipped for an empty URL. R.color.common_gray is both placeholder and error image.
                    Glide.with(this)
                    .load(book.getCoverImageUrl())
                    .placeholder(R.color.common_gray)
                    .error(R.color.common_gray)
                    .centerCrop()
                    .into(binding.imgCover);
            }
            binding.tvName.setText(CommonUtils.nullStringToEmpty(book.getTitle()));
            binding.tvAuthor.setText(CommonUtils.nullStringToEmpty(book.getAuthorName()));
            // Set without firing the change listener, which is attached afterwards, so showing the
            // stored state does not write it back.
            binding.switchBtn.setCheckedImmediatelyNoEvent(UserPrefs.isBookAutoUnlocked(book.getBookNo()));
        }
        binding.switchBtn.setOnCheckedChangeListener(this::onAutoBuyChanged);
        binding.reFeedback.setOnClickListener(this::onFeedbackClicked);
    }

    private void onAutoBuyChanged(CompoundButton view, boolean isChecked) {
        if (book != null) {
            // Keyed by book number, so each book keeps its own setting. With no book, toggling
            // stores nothing.
            UserPrefs.setBookAutoUnlock(book.getBookNo(), isChecked);
        }
    }

    private void onFeedbackClicked(View v) {
        if (listener != null) {
            listener.onFeedback();
        }
        // Runs after the listener, so the callback can act while the dialog is still showing.
        dismiss();
    }

    public void setListener(ReadBookMenuListener listener) {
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

    public void setBook(BookModel book) {
        this.book = book;
    }

    public interface ReadBookMenuListener {
        void onFeedback();
    }
}
