/*
 * Library book list adapter whose rows are LibraryBookHolder views and which can switch every book
 * in and out of edit mode.
 */
package com.soltavan.rosymance.ui.adapter;

import app.viewholder.LibraryBookHolder;

import com.soltavan.rosymance.model.bean.BookModel;
import com.soltavan.rosymance.ui.base.adapter.IViewHolder;
import com.soltavan.rosymance.widget.adapter.WholeAdapter;

public class BookEditAdapter extends WholeAdapter<BookModel> {
    @Override
    protected IViewHolder<BookModel> createItemHolder(int viewType) {
        return new LibraryBookHolder();
    }

    /**
     * Sets the flag on every item, then redraws all rows.
     */
    public void setEditMode(boolean isEdit) {
        for (BookModel bookModel : items) {
            bookModel.setEditVisible(isEdit);
        }

        notifyDataSetChanged();
    }
}
