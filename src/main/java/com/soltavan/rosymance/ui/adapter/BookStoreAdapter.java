/*
 * Each BookStoreModel item is rendered by a DiscoverGroupHolder, whatever the view type, with list
 * handling inherited from WholeAdapter.
 */
package com.soltavan.rosymance.ui.adapter;

import app.viewholder.DiscoverGroupHolder;

import com.soltavan.rosymance.model.bean.BookStoreModel;
import com.soltavan.rosymance.ui.base.adapter.IViewHolder;
import com.soltavan.rosymance.widget.adapter.WholeAdapter;

public class BookStoreAdapter extends WholeAdapter<BookStoreModel> {
    @Override
    protected IViewHolder<BookStoreModel> createItemHolder(int viewType) {
        return new DiscoverGroupHolder();
    }
}
