/*
 * Adapts a list of items to a ListView, building each row from an IViewHolder made by the subclass
 * and storing that holder as the row view's tag, so a recycled row is bound again without a new
 * holder.
 */
package listview;

import android.view.View;
import android.view.ViewGroup;

import com.soltavan.rosymance.ui.base.adapter.IViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter whose rows are IViewHolders; each row view carries its holder as its tag.
 */
public abstract class BaseListViewAdapter<T> extends android.widget.BaseAdapter {

    /**
     * Owned by the adapter: refreshItems and addItems copy the given elements in, so the caller's
     * list is never kept.
     */
    protected List<T> items = new ArrayList<>();

    protected abstract IViewHolder<T> onCreateHolder(int viewType);

    /**
     * Replaces all rows; a null list leaves the adapter empty.
     */
    public void refreshItems(List<T> list) {
        items.clear();
        if (list != null) items.addAll(list);
        notifyDataSetChanged();
    }

    public void addItems(List<T> list) {
        if (list != null) items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow position and do not stay with an item
        // after a refresh.
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IViewHolder<T> holder;
        if (convertView == null) {
            holder = onCreateHolder(getItemViewType(position));
            // The view must exist before setTag and initView, since the holder's findView searches
            // the inflated view.
            convertView = holder.createItemView(parent);
            convertView.setTag(holder);
            holder.initView();
        } else {
            // A recycled row always carries the holder set on it when it was built.
            holder = (IViewHolder<T>) convertView.getTag();
        }
        // Runs for new and recycled rows alike, so onBind must overwrite every field a previous
        // item set.
        holder.onBind(getItem(position), position);
        return convertView;
    }
}
