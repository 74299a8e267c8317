/*
 * Holder contract for list items: create the item view, set it up, bind data for a position and
 * handle clicks.
 */
package com.soltavan.rosymance.ui.base.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface IViewHolder<T> {
    void initView();

    View createItemView(ViewGroup parent);

    void onBind(T data, int position);

    void onClick();
}
