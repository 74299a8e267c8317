/*
 * Binds rows from the shared items list, each through its own IViewHolder. onCreateViewHolder
 * wraps the holder and its view in a BaseViewHolder, and onBindViewHolder unwraps it to bind data
 * and set the tap handler. refreshItems replaces the whole list and redraws every row.
 */
package com.soltavan.rosymance.widget.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soltavan.rosymance.ui.base.BaseAdapter$OnItemClickListener;
import com.soltavan.rosymance.ui.base.adapter.IViewHolder;

import java.util.ArrayList;
import java.util.List;

import recycler.BaseViewHolder;

/**
 * RecyclerView adapter whose rows are IViewHolders made by createItemHolder. A row tap goes to
 * the holder's onClick, then onItemClick, then the listener.
 */
public abstract class WholeAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<T> items = new ArrayList<>();

    private BaseAdapter$OnItemClickListener onItemClickListener;

    protected abstract IViewHolder<T> createItemHolder(int viewType);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder makes its view first and initView runs after, on the same holder; the
        // BaseViewHolder wrapper lets onBindViewHolder get this holder back.
        IViewHolder<T> holder = createItemHolder(viewType);
        View view = holder.createItemView(parent);
        holder.initView();
        return new BaseViewHolder<>(view, holder);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every ViewHolder this adapter sees came from onCreateViewHolder.
        IViewHolder<T> itemHolder = ((BaseViewHolder<T>) holder).holder;
        itemHolder.onBind(items.get(position), position);
        // The lambda captures position as bound, and each rebind replaces it with a new one.
        holder.itemView.setOnClickListener(v -> {
            itemHolder.onClick();
            onItemClick(v, position);
        });
    }

    /**
     * Subclasses may override to act on taps; with no listener set, the tap goes nowhere further.
     */
    protected void onItemClick(View view, int position) {
        if (onItemClickListener != null) {
            onItemClickListener.itemClick(view, position);
        }
    }

    public void setOnItemClickListener(BaseAdapter$OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<T> getItems() {
        // This is the adapter's own list, so callers who change it must notify the adapter
        // themselves.
        return items;
    }

    /**
     * A null list leaves the adapter empty; the entries are copied into items, and
     * notifyDataSetChanged rebinds every row.
     */
    public void refreshItems(List<T> list) {
        items.clear();
        if (list != null) items.addAll(list);
        notifyDataSetChanged();
    }
}
