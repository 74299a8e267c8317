/*
 * ListView adapter for a book's chapters that remembers one selected row and treats it specially
 * when drawing; each row's holder is a ChapterHolder given this adapter.
 */
package com.soltavan.rosymance.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import app.viewholder.ChapterHolder;

import com.soltavan.rosymance.model.read.BookChapter;
import com.soltavan.rosymance.ui.base.adapter.IViewHolder;

public class ChapterListAdapter extends listview.BaseListViewAdapter<BookChapter> {
    /**
     * -1 means no chapter is selected.
     */
    private int selectedPosition = -1;

    @Override
    protected IViewHolder<BookChapter> onCreateHolder(int viewType) {
        return new ChapterHolder(this);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Redraws the whole list so both the old and the new selected rows update.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = super.getView(position, convertView, parent);

        ChapterHolder holder = (ChapterHolder) convertView.getTag();

        // Only the selected row gets onReset on its holder.
        if (position == selectedPosition) {
            holder.onReset();
        }

        return convertView;
    }

    /**
     * Returns the adapter's own items list, not a copy.
     */
    public List<BookChapter> getChapters() {
        return items;
    }

    public int getChapterSize() {
        return getCount();
    }
}
