/*
 * Lets a RecyclerView row carry the IViewHolder that built its view, so an adapter can bind
 * through the public field.
 */
package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soltavan.rosymance.ui.base.adapter.IViewHolder;

/**
 * RecyclerView holder carrying the item's IViewHolder.
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public IViewHolder<T> holder;

    public BaseViewHolder(View itemView, IViewHolder<T> holder) {
        super(itemView);
        this.holder = holder;
    }
}
