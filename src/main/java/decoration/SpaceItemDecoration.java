/*
 * Adds a fixed pixel gap between RecyclerView items, before each item except the first.
 */
package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts a gap of the given pixels before every item but the first, along the list's orientation.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    /**
     * The no-argument form uses 20 pixels.
     */
    public SpaceItemDecoration() {
        this(20);
    }

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0, and views with no adapter position (-1), get no offset.
        if (parent.getChildAdapterPosition(view) <= 0) return;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Only a horizontal LinearLayoutManager puts the gap on the left; any other layout manager
        // gets it on top.
        if (lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL) {
            outRect.left = space;
        } else {
            outRect.top = space;
        }
    }
}
