/*
 * Shows theme background drawables and marks one as checked; the mark follows the last tapped row
 * or the current PageStyle.
 */
package com.soltavan.rosymance.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import recycler.BaseViewHolder;
import app.viewholder.ThemeHolder;

import com.soltavan.rosymance.widget.adapter.WholeAdapter;
import com.soltavan.rosymance.ui.base.adapter.IViewHolder;
import com.soltavan.rosymance.widget.page.PageStyle;

public class ThemeAdapter extends WholeAdapter<Drawable> {
    /**
     * Starts at 0; positions line up with PageStyle ordinals, so the drawable list must follow the
     * enum's order.
     */
    private int selectedPosition;

    @Override
    protected IViewHolder<Drawable> createItemHolder(int viewType) {
        return new ThemeHolder();
    }

    @Override
    protected void onItemClick(View view, int position) {
        super.onItemClick(view, position);

        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setPageStyle(PageStyle pageStyle) {
        // Does not redraw; the new mark shows on the next bind.
        selectedPosition = pageStyle.ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // The ThemeHolder is reached through the BaseViewHolder wrapper.
        BaseViewHolder vh = (BaseViewHolder) holder;
        ThemeHolder themeHolder = (ThemeHolder) vh.holder;
        if (selectedPosition == position) themeHolder.showChecked();
    }
}
