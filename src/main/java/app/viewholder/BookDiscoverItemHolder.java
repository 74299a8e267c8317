/*
 * Binds one book in a discover row: it loads the cover with Glide, shows the title and read count,
 * and makes all three views open the book. Opening needs the network, and without it a toast is
 * shown. Books of type 3 whose detail status is 1 go to the detail screen. Other books are copied
 * into a BookModel, and the reader starts once an IO-thread lookup reports whether the repository
 * already holds the book.
 */
package app.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.soltavan.rosymance.R;
import com.soltavan.rosymance.model.bean.BookModel;
import com.soltavan.rosymance.model.bean.BookStoreItemModel;
import com.soltavan.rosymance.ui.activity.BookNewDetailActivity;
import com.soltavan.rosymance.ui.activity.ReadActivity;
import com.soltavan.rosymance.utils.ToastUtils2;
import com.soltavan.rosymance.utils.NetworkUtils;

import holder.ViewHolderBase;

import image.AvatarOptions;

import repository.BookRepository;

public class BookDiscoverItemHolder extends ViewHolderBase<BookStoreItemModel> {

    private ImageView cover;

    private TextView title;

    private TextView readCount;

    public BookDiscoverItemHolder() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_book_discover_in;
    }

    @Override
    public void initView() {
        cover = (ImageView) findView(R.id.book_discover_item_cover);
        title = (TextView) findView(R.id.book_discover_item_name);
        readCount = (TextView) findView(R.id.book_discover_item_read_count);
    }

    @Override
    public void onBind(BookStoreItemModel book, int pos) {
        // The grey color shows while the cover loads and stays if loading fails.
        Glide.with(getContext())
                .load(book.coverImageUrl)
                .placeholder(R.color.common_gray)
                .error(R.color.common_gray)
                .centerCrop()
                .transition(AvatarOptions.create())
                .into(cover);
        // Listeners are replaced on every bind, so a recycled holder opens the book it currently
        // shows.
        cover.setOnClickListener(v -> onCoverClick(book, v));

        title.setText(book.title);
        title.setOnClickListener(v -> onTitleClick(book, v));

        readCount.setText(book.getReadCount());
        readCount.setOnClickListener(v -> onReadCountClick(book, v));
    }

    private void openBook(BookStoreItemModel book) {
        // Taps while offline only show the network toast.
        if (NetworkUtils.isNetworkAvailable()) {
            // A book with an empty or null bookNo is ignored without any message.
            if (!TextUtils.isEmpty(book.bookNo)) {
                // Example: bookType 3 with detail status 1 opens BookNewDetailActivity with "1",
                // but bookType 3 with any other status takes the reader path.
                if (book.bookType == 3 && book.getBookDetailStatus() == 1) {
                    BookNewDetailActivity.start(getContext(), book.bookNo, "1");
                } else {
                    // The reader takes a BookModel, so the store item's fields are copied across
                    // before the lookup.
                    BookModel bookModel = new BookModel();
                    bookModel.setBookNo(book.getBookNo());
                    bookModel.setAuthorName(book.authorName);
                    bookModel.setBookType(book.bookType);
                    bookModel.setCoverImageUrl(book.getCoverImageUrl());
                    bookModel.setLanguage(book.getLanguage());
                    bookModel.setPublishStatus(book.getPublishStatus());
                    bookModel.setReaders(book.getReads());
                    bookModel.setTitle(book.getTitle());
                    bookModel.setTags(book.tags);

                    // doInBackground() returns whether the repository already holds the book.
                    // onSuccess() receives that result and passes it to ReadActivity.start.
                    ThreadUtils.executeByIo(new Utils.Task<Boolean>(null) {
                        @Override
                        public Boolean doInBackground() throws Throwable {
                            return BookRepository.getInstance().hasBook(book.bookNo);
                        }

                        @Override
                        public void onSuccess(Boolean result) {
                            super.onSuccess(result);
                            // The context comes from the holder through its outer this. "0" is the
                            // last argument here, where LibraryBookHolder passes "1".
                            ReadActivity.start(BookDiscoverItemHolder.this.getContext(), bookModel, result, "0");
                        }
                    });
                }
            }
        } else {
            ToastUtils2.showToast(getContext().getString(R.string.network_exception_again));
        }
    }

    /**
     * Cover, title and read count all call openBook, so the three taps behave the same.
     */
    private void onCoverClick(BookStoreItemModel book, View v) {
        openBook(book);
    }

    private void onTitleClick(BookStoreItemModel book, View v) {
        openBook(book);
    }

    private void onReadCountClick(BookStoreItemModel book, View v) {
        openBook(book);
    }
}
