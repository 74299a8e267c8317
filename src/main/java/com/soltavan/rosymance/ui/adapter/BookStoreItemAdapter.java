/*
 * Each BookStoreItemModel is rendered by a BookDiscoverItemHolder, whatever the view type; list
 * storage and binding come from WholeAdapter.
 */
package com.soltavan.rosymance.ui.adapter;

import app.viewholder.BookDiscoverItemHolder;

import com.soltavan.rosymance.model.bean.BookStoreItemModel;
import com.soltavan.rosymance.ui.base.adapter.IViewHolder;
import com.soltavan.rosymance.widget.adapter.WholeAdapter;

public class BookStoreItemAdapter extends WholeAdapter<BookStoreItemModel> {
    @Override
    protected IViewHolder<BookStoreItemModel> createItemHolder(int viewType) {
        return new BookDiscoverItemHolder();
    }
}
