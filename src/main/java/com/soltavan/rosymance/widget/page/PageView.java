package com.soltavan.rosymance.widget.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.soltavan.rosymance.model.bean.BookModel;

/**
 * Shows the pages PageLoader draws. Two page bitmaps: nextBitmap is the page on screen when no
 * turn runs; a turn moves the shown page to curBitmap and PageLoader draws the new page into
 * nextBitmap. Horizontal modes draw header, footer and text into nextBitmap (getBgBitmap is the
 * same bitmap); SCROLL keeps header and footer in a separate full-size bgBitmap and the page
 * bitmaps hold only the text area between the top and bottom margins, moving vertically.
 * Taps: the centre fifth-by-third calls center(), the left half turns back, the right half forward.
 * SIMULATION is drawn as a cover turn with a shaded page edge.
 */
public class PageView extends View {
    private static final int NONE = 0, NEXT = 1, PREV = 2;
    private static final int DURATION = 300;

    private int viewWidth, viewHeight;
    private boolean isPrepare;
    private PageMode pageMode = PageMode.SIMULATION;
    private int bgColor;
    private PageLoader pageLoader;
    private TouchListener touchListener;

    private Bitmap curBitmap, nextBitmap, bgBitmap;
    private final Scroller scroller;
    private final GradientDrawable shadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
            new int[]{0x66000000, 0x00000000});

    private float startX, startY;
    // isRunning: a turn has started (drag or animation); isAnimating: the scroller is moving it.
    private boolean canTouch = true, isMove, isRunning, isAnimating, isCancel;
    private int direction = NONE;
    // How far the turn has gone, 0 .. page size.
    private int offset;

    public PageView(Context context) {
        this(context, null);
    }

    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    /**
     * Creates the loader for the book once.
     */
    public PageLoader getPageLoader(BookModel book) {
        if (pageLoader == null) {
            pageLoader = new LocalPageLoader(this, book);
            if (isPrepare) {
                pageLoader.onSizeChanged(viewWidth, viewHeight);
            }
        }
        return pageLoader;
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public void setBgColor(int color) {
        bgColor = color;
    }

    public boolean isPrepare() {
        return isPrepare;
    }

    public boolean isRunning() {
        return isRunning;
    }

    /**
     * Called by PageLoader on every size change too, so the bitmaps are made here.
     */
    public void setPageMode(PageMode pageMode) {
        this.pageMode = pageMode;
        if (!isPrepare || pageLoader == null) return;
        finishTurn();
        int pageHeight = pageMode == PageMode.SCROLL ? pageHeight() : viewHeight;
        curBitmap = Bitmap.createBitmap(viewWidth, pageHeight, Bitmap.Config.RGB_565);
        nextBitmap = Bitmap.createBitmap(viewWidth, pageHeight, Bitmap.Config.RGB_565);
        bgBitmap = pageMode == PageMode.SCROLL
                ? Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.RGB_565) : null;
    }

    public Bitmap getBgBitmap() {
        return bgBitmap != null ? bgBitmap : nextBitmap;
    }

    /**
     * Redraws the page on screen; with isUpdate only the battery and time corner.
     */
    public void drawCurPage(boolean isUpdate) {
        if (!isPrepare || nextBitmap == null) return;
        pageLoader.drawPageContent(nextBitmap, isUpdate);
    }

    /**
     * Keeps the page on screen as the page turned away from and draws the new one.
     */
    public void drawNextPage() {
        if (!isPrepare || nextBitmap == null) return;
        swapBitmaps();
        pageLoader.drawPageContent(nextBitmap, false);
    }

    public boolean autoNextPage() {
        return autoTurn(true);
    }

    public boolean autoPrevPage() {
        return autoTurn(false);
    }

    private boolean autoTurn(boolean next) {
        if (pageLoader == null) return false;
        finishTurn();
        if (!startTurn(next, true)) return false;
        animateTo(pageSize());
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) return;
        viewWidth = w;
        viewHeight = h;
        isPrepare = true;
        if (pageLoader != null) {
            pageLoader.onSizeChanged(w, h);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isPrepare || pageLoader == null) return true;
        float x = event.getX(), y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            finishTurn();
            startX = x;
            startY = y;
            isMove = false;
            canTouch = touchListener == null || touchListener.onTouch();
            return true;
        }
        if (!canTouch) return true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (!isMove && (Math.abs(x - startX) > slop || Math.abs(y - startY) > slop)) {
                    isMove = true;
                    boolean next = pageMode == PageMode.SCROLL ? y < startY : x < startX;
                    startTurn(next, false);
                }
                if (isMove && direction != NONE) {
                    offset = dragOffset(x, y);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!isMove) {
                    if (x > viewWidth / 5f && x < viewWidth * 4 / 5f && y > viewHeight / 3f && y < viewHeight * 2 / 3f) {
                        if (touchListener != null) touchListener.center();
                    } else if (startTurn(x >= viewWidth / 2f, false)) {
                        animateTo(pageSize());
                    }
                } else if (direction != NONE) {
                    // The finger must end on the side it moved to, or the turn is taken back.
                    float moved = pageMode == PageMode.SCROLL ? y - startY : x - startX;
                    isCancel = direction == NEXT ? moved >= 0 : moved <= 0;
                    if (isCancel) {
                        if (touchListener != null) touchListener.cancel();
                        pageLoader.adjustCurPageAfterChange();
                    }
                    animateTo(isCancel ? 0 : pageSize());
                }
                break;
        }
        return true;
    }

    /**
     * Asks the loader to turn; on success the turn is running with the new page in nextBitmap.
     */
    private boolean startTurn(boolean next, boolean isAutoTurn) {
        boolean turned;
        if (next) {
            if (touchListener != null) touchListener.nextPage(isAutoTurn);
            turned = pageLoader != null && pageLoader.turnToNextPage();
        } else {
            if (touchListener != null) touchListener.prePage();
            turned = pageLoader != null && pageLoader.turnToPrevPage();
        }
        direction = turned ? (next ? NEXT : PREV) : NONE;
        isRunning = turned;
        isCancel = false;
        offset = 0;
        return turned;
    }

    private int dragOffset(float x, float y) {
        float moved = pageMode == PageMode.SCROLL ? y - startY : x - startX;
        int value = (int) (direction == NEXT ? -moved : moved);
        return Math.max(0, Math.min(pageSize(), value));
    }

    private void animateTo(int target) {
        if (pageMode == PageMode.NONE) {
            finishTurn();
            return;
        }
        isAnimating = true;
        scroller.startScroll(offset, 0, target - offset, 0, DURATION);
        invalidate();
    }

    private void finishTurn() {
        if (!isRunning) return;
        scroller.forceFinished(true);
        isRunning = false;
        isAnimating = false;
        if (isCancel) {
            swapBitmaps();
            isCancel = false;
        }
        direction = NONE;
        invalidate();
    }

    private void swapBitmaps() {
        Bitmap bitmap = curBitmap;
        curBitmap = nextBitmap;
        nextBitmap = bitmap;
    }

    private int pageHeight() {
        return viewHeight - pageLoader.getMarginHeight() * 2;
    }

    private int pageSize() {
        return pageMode == PageMode.SCROLL ? pageHeight() : viewWidth;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (!isRunning) return;
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrX();
            postInvalidate();
        } else if (isAnimating) {
            finishTurn();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(bgColor);
        if (nextBitmap == null) return;
        if (pageMode == PageMode.SCROLL) {
            canvas.drawBitmap(bgBitmap, 0, 0, null);
            canvas.save();
            canvas.translate(0, pageLoader.getMarginHeight());
            canvas.clipRect(0, 0, viewWidth, pageHeight());
        }
        if (!isRunning || direction == NONE || pageMode == PageMode.NONE) {
            canvas.drawBitmap(nextBitmap, 0, 0, null);
        } else {
            drawTurn(canvas);
        }
        if (pageMode == PageMode.SCROLL) {
            canvas.restore();
        }
    }

    /**
     * NEXT: the old page (curBitmap) leaves, uncovering or pushing in the new one. PREV: the new
     * page (nextBitmap) comes back in over or beside the old one.
     */
    private void drawTurn(Canvas canvas) {
        int size = pageSize();
        boolean next = direction == NEXT;
        Bitmap moving = next ? curBitmap : nextBitmap;
        Bitmap still = next ? nextBitmap : curBitmap;
        // Position of the moving page: 0 is fully shown, -size fully gone.
        int pos = next ? -offset : offset - size;
        switch (pageMode) {
            case SLIDE:
            case SCROLL:
                boolean vertical = pageMode == PageMode.SCROLL;
                drawAt(canvas, moving, pos, vertical);
                drawAt(canvas, still, pos + size, vertical);
                break;
            default:
                canvas.drawBitmap(still, 0, 0, null);
                drawAt(canvas, moving, pos, false);
                shadow.setBounds(pos + size, 0, pos + size + 30, viewHeight);
                shadow.draw(canvas);
                break;
        }
    }

    private void drawAt(Canvas canvas, Bitmap bitmap, int pos, boolean vertical) {
        canvas.drawBitmap(bitmap, vertical ? 0 : pos, vertical ? pos : 0, null);
    }

    public interface TouchListener {
        /**
         * false drops the rest of this touch.
         */
        boolean onTouch();

        void center();

        void prePage();

        void nextPage(boolean isAutoTurn);

        void cancel();
    }
}
