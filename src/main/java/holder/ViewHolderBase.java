package holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soltavan.rosymance.ui.base.adapter.IViewHolder;

/**
 * Base of the item holders: inflates getLayoutId() into the parent and finds views in it.
 * Subclasses find their views in initView and fill them in onBind.
 */
public abstract class ViewHolderBase<T> implements IViewHolder<T> {

    private View itemView;

    private Context context;

    protected abstract int getLayoutId();

    @Override
    public View createItemView(ViewGroup parent) {
        context = parent.getContext();
        itemView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        return itemView;
    }

    @Override
    public void onClick() {
    }

    protected View findView(int id) {
        return itemView.findViewById(id);
    }

    protected Context getContext() {
        return context;
    }

    protected View getItemView() {
        return itemView;
    }
}
