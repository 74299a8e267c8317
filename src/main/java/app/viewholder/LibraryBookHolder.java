/*
 * Binds one book on the library shelf: cover, title, reading progress, and update and recommend
 * tags. In edit mode, user-added books show a checkbox whose toggles flip the model's checked flag
 * and post a LibraryEvent on RxBus. Otherwise the cover and name open the reader after an
 * IO-thread check of whether the repository holds the book. The model's edit flags decide which
 * listeners a bind installs.
 */
package app.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.soltavan.rosymance.R;
import com.soltavan.rosymance.RxBus;
import com.soltavan.rosymance.model.bean.BookModel;
import com.soltavan.rosymance.ui.activity.ReadActivity;
import com.soltavan.rosymance.utils.CommonUtils;

import event.LibraryEvent;

import holder.ViewHolderBase;

import image.AvatarOptions;

import repository.BookRepository;

public class LibraryBookHolder extends ViewHolderBase<BookModel> {

    private ImageView cover;
    private TextView name;

    private CheckBox checkBox;

    private TextView updateTag;

    private TextView recommendTag;

    private TextView readRate;

    public LibraryBookHolder() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_book_library;
    }

    @Override
    public void initView() {
        cover = (ImageView) findView(R.id.coll_book_iv_cover);
        name = (TextView) findView(R.id.coll_book_tv_name);
        checkBox = (CheckBox) findView(R.id.coll_book_cb_selected);
        updateTag = (TextView) findView(R.id.coll_book_update);
        recommendTag = (TextView) findView(R.id.coll_book_recommend);
        readRate = (TextView) findView(R.id.coll_book_schedule);
    }

    @Override
    public void onBind(BookModel book, int position) {
        Glide.with(getContext())
                .load(book.getCoverImageUrl())
                .placeholder(R.color.common_gray)
                .error(R.color.common_gray)
                .centerCrop()
                .transition(AvatarOptions.create())
                .into(cover);

        name.setText(CommonUtils.nullToEmpty(book.getTitle()));
        // 阅读进度
        String readRateStr = book.getReadRateStr();
        // The progress view is hidden when the string is null or empty.
        if (!TextUtils.isEmpty(readRateStr)) {
            readRate.setVisibility(View.VISIBLE);
            readRate.setText(readRateStr);
        } else {
            readRate.setVisibility(View.GONE);
        }

        // The checked state is set even when the box is hidden, so it is already right when edit
        // mode shows it.
        checkBox.setChecked(book.getEditChecked());
        // Only user-added books can be selected in edit mode. Other books keep the open-book
        // listeners, which openBook blocks while getEditVisible() is true.
        if (book.getEditVisible() && book.isUserAddedBook()) {
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setOnClickListener(v->onCheckToggle(book, v));
            // Cover taps go through the checkbox, so both paths run onCheckToggle once.
            cover.setOnClickListener(p->onCheckboxTriggerClick(p));
        } else {
            checkBox.setVisibility(View.GONE);
            cover.setOnClickListener(v -> onCoverClick(book, v));
            name.setOnClickListener(v -> onNameClick(book, v));
        }

        updateTag.setVisibility(book.isUpdated() ? View.VISIBLE : View.GONE);
        recommendTag.setVisibility(book.isRecommend() ? View.VISIBLE : View.GONE);
    }

    private void onCheckboxTriggerClick(View v) {
        // Fires the checkbox's own click listener. onCheckToggle then sets the box from the model,
        // overriding the toggle that performClick makes.
        checkBox.performClick();
        return;
    }

    private void onCheckToggle(BookModel book, View v) {
        // The model holds the state, and the box is set from it so the two match.
        book.setEditChecked(!book.getEditChecked());
        checkBox.setChecked(book.getEditChecked());

        // Example: tapping an unchecked book sets the flag to true and posts LibraryEvent(3, book,
        // true) with key 1.
        LibraryEvent event = new LibraryEvent(3, book, book.getEditChecked());
        RxBus.getInstance().post(1, event);
    }

    private void onNameClick(BookModel book, View v) {
        openBook(book);
    }

    private void onCoverClick(BookModel book, View v) {
        openBook(book);
    }

    private void openBook(BookModel book) {
        // In edit mode, cover or name listeners left from a normal bind must not open the reader.
        if (book.getEditVisible()) {
            return;
        }

        // With a context that is not an Activity, nothing opens.
        if (getContext() instanceof Activity){
            Activity activity=(Activity)getContext();

            // doInBackground() checks the repository for the book. onSuccess() opens the reader
            // with that result.
            ThreadUtils.executeByIo(new Utils.Task<Boolean>(null) {
                @Override
                public Boolean doInBackground() throws Throwable {
                    return BookRepository.getInstance().hasBook(book.getBookNo());
                }

                @Override
                public void onSuccess(Boolean result) {
                    super.onSuccess(result);
                    // The BookModel is passed directly, with "1" as the last argument.
                    ReadActivity.start(LibraryBookHolder.this.getContext(), book, result, "1");
                }
            });
        }
    }
}
