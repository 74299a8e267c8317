/*
 * Binds one discover group: its column name as a header and its books in a horizontal nested list.
 * The nested list's layout manager and spacing are set once per holder, its adapter is created on
 * the first bind, and later binds only refresh the items. Tapping the header opens the group's
 * full screen when online and when the group has both a number and a name.
 */
package app.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltavan.rosymance.R;
import com.soltavan.rosymance.model.bean.BookStoreItemModel;
import com.soltavan.rosymance.model.bean.BookStoreModel;
import com.soltavan.rosymance.ui.activity.BookGroupActivity;
import com.soltavan.rosymance.ui.adapter.BookStoreItemAdapter;
import com.soltavan.rosymance.utils.ToastUtils2;
import com.soltavan.rosymance.utils.NetworkUtils;
import com.soltavan.rosymance.widget.adapter.WholeAdapter;

import decoration.SpaceItemDecoration;

import holder.ViewHolderBase;

public class DiscoverGroupHolder extends ViewHolderBase<BookStoreModel> {

    private TextView title;

    private RecyclerView bookList;

    private RelativeLayout topContainer;

    public DiscoverGroupHolder() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_book_discover_out;
    }

    @Override
    public void onBind(BookStoreModel bookStore, int position) {
        title.setText(bookStore.columnName);
        topContainer.setOnClickListener(v -> onTopClick(bookStore, v));

        // Later binds cast the existing adapter back, which relies on only BookStoreItemAdapter
        // being set on this list.
        if (bookList.getAdapter() == null) {
            WholeAdapter<BookStoreItemModel> adapter = new BookStoreItemAdapter();
            bookList.setAdapter(adapter);
            adapter.refreshItems(bookStore.books);
        } else {
            ((BookStoreItemAdapter) bookList.getAdapter())
                    .refreshItems(bookStore.books);
        }

    }

    @Override
    public void initView() {
        title = (TextView) findView(R.id.book_discover_group_title);
        bookList = (RecyclerView) findView(R.id.discover_in_rv);
        topContainer = (RelativeLayout) findView(R.id.book_discover_group_top);

        LinearLayoutManager layoutManager = new LinearLayoutManager(bookList.getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        // Added once here and not in onBind, since each call adds another decoration and would
        // widen the gaps on every rebind.
        bookList.addItemDecoration(new SpaceItemDecoration(
                20));
        layoutManager.setAutoMeasureEnabled(true);
        bookList.setLayoutManager(layoutManager);

        // The group row itself is disabled, and taps are handled by the header listener and the
        // inner items.
        getItemView().setEnabled(false);
    }

    private void onTopClick(BookStoreModel bookStore, View view) {
        if (NetworkUtils.isNetworkAvailable()) {
            // A header with an empty number or name does nothing.
            if (!TextUtils.isEmpty(bookStore.columnNo) && !TextUtils.isEmpty(bookStore.columnName)) {
                BookGroupActivity.start(getContext(), bookStore.columnNo, bookStore.columnName);
            }
        } else {
            ToastUtils2.showToast(getContext().getString(R.string.network_exception_again));
        }
    }
}
