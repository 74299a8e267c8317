/* Stand-in for BannerViewPager (com.github.zhpanvip:bannerviewpager, not served): a FrameLayout holding
 * a ViewPager2 that shows the pages of its BaseBannerAdapter, with page margin, revealed side
 * pages and side-page scaling. It does not loop, auto-play or draw indicator dots (the app turns
 * these off or makes them transparent): those setters are accepted and have no effect. */
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T> extends FrameLayout {
    private final ViewPager2 mViewPager;
    private BaseBannerAdapter<T> mBannerPagerAdapter;
    private OnPageClickListener mOnPageClickListener;
    private boolean mPageClickSmoothScroll;
    private int mPageMargin;
    private int mRevealLeft;
    private int mRevealRight;
    private int mPageStyle;
    private float mPageScale = 1f;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager2(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        mBannerPagerAdapter = adapter;
        return this;
    }

    public void create(List<T> data) {
        if (mBannerPagerAdapter == null) {
            throw new NullPointerException("You must set adapter for BannerViewPager");
        }
        applyPageStyle();
        mBannerPagerAdapter.setData(data, mOnPageClickListener == null ? null : this::onPageClick);
        if (mViewPager.getAdapter() != mBannerPagerAdapter) {
            mViewPager.setAdapter(mBannerPagerAdapter);
        }
    }

    private void onPageClick(View clickedView, int position) {
        if (mPageClickSmoothScroll && position != getCurrentItem()) {
            mViewPager.setCurrentItem(position, true);
        }
        mOnPageClickListener.onPageClick(clickedView, position);
    }

    private void applyPageStyle() {
        CompositePageTransformer transformer = new CompositePageTransformer();
        transformer.addTransformer(new MarginPageTransformer(mPageMargin));
        // Every nonzero style gets this vertical scaling, whereas the library picks a transformer
        // for each style. For example, a scale of 0.85 at position 0.5 gives 1 - 0.15 * 0.5 =
        // 0.925, and at position 1 or beyond it gives 0.85.
        if (mPageStyle != 0 && mPageScale < 1f) {
            transformer.addTransformer((page, position) ->
                    page.setScaleY(1f - (1f - mPageScale) * Math.min(1f, Math.abs(position))));
        }
        mViewPager.setPageTransformer(transformer);
        if (mRevealLeft > 0 || mRevealRight > 0) {
            RecyclerView recyclerView = (RecyclerView) mViewPager.getChildAt(0);
            recyclerView.setPadding(mRevealLeft + mPageMargin, 0, mRevealRight + mPageMargin, 0);
            recyclerView.setClipToPadding(false);
            mViewPager.setOffscreenPageLimit(1);
        }
    }

    public List<T> getData() {
        return mBannerPagerAdapter == null ? new ArrayList<>() : mBannerPagerAdapter.getData();
    }

    public int getCurrentItem() {
        return mViewPager.getCurrentItem();
    }

    public void setCurrentItem(int item) {
        mViewPager.setCurrentItem(item);
    }

    public BannerViewPager<T> registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        mViewPager.registerOnPageChangeCallback(callback);
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener, boolean smoothScroll) {
        mOnPageClickListener = listener;
        mPageClickSmoothScroll = smoothScroll;
        return this;
    }

    public BannerViewPager<T> setPageMargin(int pageMargin) {
        mPageMargin = pageMargin;
        return this;
    }

    public BannerViewPager<T> setRevealWidth(int leftRevealWidth, int rightRevealWidth) {
        mRevealLeft = leftRevealWidth;
        mRevealRight = rightRevealWidth;
        return this;
    }

    public BannerViewPager<T> setPageStyle(int pageStyle, float pageScale) {
        mPageStyle = pageStyle;
        mPageScale = pageScale;
        return this;
    }

    /**
     * The duration is dropped, so pages scroll at ViewPager2's own speed, whereas the library
     * applies it to page scrolls.
     */
    public BannerViewPager<T> setScrollDuration(int scrollDuration) {
        return this;
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        return this;
    }

    public BannerViewPager<T> setCanLoop(boolean canLoop) {
        return this;
    }

    /**
     * Nothing is observed here, whereas the library uses the lifecycle to pause and resume
     * auto-play.
     */
    public BannerViewPager<T> registerLifecycleObserver(Lifecycle lifecycle) {
        return this;
    }

    public BannerViewPager<T> setIndicatorSlideMode(int slideMode) {
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderRadius(int normalRadius, int checkedRadius) {
        return this;
    }

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }
}
