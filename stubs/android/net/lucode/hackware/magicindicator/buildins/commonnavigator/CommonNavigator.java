/* Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator, not served): lays out the
 * adapter's title views in a row (equal widths in adjust mode, else a scrolling row), draws the
 * adapter's indicator under them, and tells the titles and indicator of scrolls and selection. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private static final int MATCH = LayoutParams.MATCH_PARENT;
    private static final int WRAP = LayoutParams.WRAP_CONTENT;

    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private int mCurrentIndex;

    public CommonNavigator(Context context) {
        super(context);
    }

    public boolean isAdjustMode() {
        return mAdjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public CommonNavigatorAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        if (mTitleContainer != null) {
            init();
        }
    }

    private void init() {
        removeAllViews();
        FrameLayout content = new FrameLayout(getContext());
        if (mAdjustMode) {
            addView(content, MATCH, MATCH);
        } else {
            // Nothing here ever scrolls this row to keep the current title in view, unlike the
            // library's navigator, which scrolls it as the pager moves.
            HorizontalScrollView scroll = new HorizontalScrollView(getContext());
            scroll.setHorizontalScrollBarEnabled(false);
            scroll.setFillViewport(true);
            scroll.addView(content, new LayoutParams(WRAP, MATCH));
            addView(scroll, MATCH, MATCH);
        }
        mTitleContainer = new LinearLayout(getContext());
        mIndicator = mAdapter == null ? null : mAdapter.getIndicator(getContext());
        if (mIndicator instanceof View) {
            content.addView((View) mIndicator, MATCH, MATCH);
        }
        for (int i = 0, n = mAdapter == null ? 0 : mAdapter.getCount(); i < n; i++) {
            IPagerTitleView title = mAdapter.getTitleView(getContext(), i);
            if (title instanceof View) {
                mTitleContainer.addView((View) title, mAdjustMode
                        ? new LinearLayout.LayoutParams(0, MATCH, 1f) : new LinearLayout.LayoutParams(WRAP, MATCH));
            }
        }
        content.addView(mTitleContainer, mAdjustMode ? MATCH : WRAP, MATCH);
        onPageSelected(mCurrentIndex);
        settle();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mTitleContainer == null || mIndicator == null) {
            return;
        }
        List<PositionData> list = new ArrayList<>();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View v = mTitleContainer.getChildAt(i);
            PositionData d = new PositionData();
            // This stub records only each title's outer edges; the library also records the edges
            // of the title's content.
            d.mLeft = v.getLeft();
            d.mTop = v.getTop();
            d.mRight = v.getRight();
            d.mBottom = v.getBottom();
            list.add(d);
        }
        mIndicator.onPositionDataProvide(list);
        mIndicator.onPageScrolled(mCurrentIndex, 0f, 0);
    }

    private IPagerTitleView title(int index) {
        return index >= 0 && index < count() ? (IPagerTitleView) mTitleContainer.getChildAt(index) : null;
    }

    private int count() {
        return mTitleContainer == null ? 0 : mTitleContainer.getChildCount();
    }

    /** Pager at rest: the current title fully entered, the others fully left. */
    private void settle() {
        for (int i = 0; i < count(); i++) {
            if (i == mCurrentIndex) {
                title(i).onEnter(i, count(), 1f, true);
            } else {
                title(i).onLeave(i, count(), 1f, true);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        if (positionOffset == 0f) {
            settle();
        } else if (title(position) != null && title(position + 1) != null) {
            // Direction is always passed as left to right in this stub; the library works out from
            // the scroll which way the pager is moving.
            title(position).onLeave(position, count(), positionOffset, true);
            title(position + 1).onEnter(position + 1, count(), positionOffset, true);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentIndex = position;
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
        for (int i = 0; i < count(); i++) {
            if (i == position) {
                title(i).onSelected(i, count());
            } else {
                title(i).onDeselected(i, count());
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }
}
