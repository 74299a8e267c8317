/*
 * Each test writes chapter text where the loader reads it and builds a BookModel from BookChapter
 * entries. It then opens the book through open(), which creates a PageView, takes its PageLoader
 * and lays the view out at 320x480, with settle() pumping the main looper in between. The tests
 * read pages through getPageAt and move the loader with view turns or synthetic touch events.
 * linesPerPage recomputes the expected page capacity independently of the loader. Constant.rootDir
 * is shared static state that setUp sets before any loader is made.
 */
package com.soltavan.rosymance.widget.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.soltavan.rosymance.TestServer;
import com.soltavan.rosymance.model.bean.BookChapterPreviewBean;
import com.soltavan.rosymance.model.bean.BookModel;
import com.soltavan.rosymance.model.read.BookChapter;
import com.soltavan.rosymance.model.read.TxtPage;
import com.soltavan.rosymance.utils.CommonUtils;
import com.soltavan.rosymance.utils.Constant;
import com.soltavan.rosymance.utils.DimenUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * PageLoader's rules, through a laid-out PageView: page layout of a chapter for a font size,
 * turning across chapter boundaries, and a locked chapter shown as its preview only.
 */
@RunWith(RobolectricTestRunner.class)
public class PageLoaderTest {
    /**
     * Used both for the view's layout and for the budget in linesPerPage, so the expected line
     * counts follow these two values.
     */
    private static final int WIDTH = 320, HEIGHT = 480;
    private Context context;
    /**
     * Kept in a field so the tests can send turns and touches to the view after open() returns.
     */
    private PageView view;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Points the chapter-file root into Robolectric's app files directory before each test.
        Constant.rootDir = context.getFilesDir() + "/";
    }

    /**
     * The third argument is the lock status: tests pass 1 for an open chapter and 0 for the locked
     * one. The URL points at a local address with no server behind it.
     */
    private static BookChapter chapter(String bookNo, String chapterNo, int lockStatus) {
        return new BookChapter(chapterNo, bookNo, lockStatus, 1, "Title " + chapterNo, "http://127.0.0.1/none", "key", 0, null, 0);
    }

    /** Puts a chapter's decrypted text where the loader reads it (and the download marker next to it). */
    private static void cache(String bookNo, String chapterNo, List<String> lines) throws Exception {
        File dir = new File(Constant.rootDir + bookNo);
        dir.mkdirs();
        // The file name is the URL-encoded chapter number plus ".rm". The empty file of that name
        // is the download marker, and the text goes into the file whose name ReaderPreferenceUtils
        // derives by adding a suffix before the extension.
        String name = CommonUtils.urlEncode(chapterNo) + ".rm";
        new File(dir, name).createNewFile();
        try (FileWriter w = new FileWriter(new File(dir, ReaderPreferenceUtils.addSuffixBeforeExtension(name)))) {
            for (String line : lines) w.write(line + "\n");
        }
    }

    private static List<String> lines(String prefix, int count) {
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= count; i++) list.add(prefix + " " + i);
        return list;
    }

    private PageLoader open(BookModel book) {
        view = new PageView(context);
        PageLoader loader = view.getPageLoader(book);
        loader.setOnPageChangeListener(new Listener());
        // The content is prepared before the view has a size. Because the supplier is never true,
        // each settle here always waits the full 300 ms.
        loader.prepareContent();
        settle(() -> false, 300);
        view.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, WIDTH, HEIGHT);
        // The second wait lets page splitting that depends on the measured size run and post its
        // results.
        settle(() -> false, 300);
        return loader;
    }

    /** Runs background work and the main looper until done() or the time is up. */
    private static void settle(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early without failing the test.
                return;
            }
            // idle runs every task posted to the main looper so far; Robolectric's paused looper
            // holds posted callbacks until then.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The most body lines a page without title can hold: each line costs size + spacing. */
    private static int linesPerPage(int textSizeSp, int spacingSp) {
        // With 1 px per dp and per sp, budget = 480 − 56 − 12 = 412. With size = spacing = 16 the
        // condition is 412 − 32k > 0, which holds up to k = 12, so the loop stops at 13 and
        // returns 12.
        int budget = HEIGHT - 2 * DimenUtils.dpToPx(28) - DimenUtils.spToPx(12);
        int size = DimenUtils.spToPx(textSizeSp), spacing = DimenUtils.spToPx(spacingSp);
        int k = 1;
        while (budget - (k + 1) * size - (k - 1) * spacing > 0) k++;
        return k - 1;
    }

    @Test
    public void pageHoldsAsManyLinesAsTheFontSizeAllows() throws Exception {
        BookModel book = new BookModel();
        book.setBookNo("lay");
        List<BookChapter> chapters = new ArrayList<>();
        chapters.add(chapter("lay", "lay1", 1));
        book.setMChapters(chapters);
        cache("lay", "lay1", lines("Line", 200));
        // Set on the shared style manager before open(), so the first page split already uses
        // these sizes.
        store.PageStyleManager.getInstance().setTextSize(16);
        store.PageStyleManager.getInstance().setTextSpacing(16);

        PageLoader loader = open(book);
        assertEquals(PageLoader.STATUS_FINISH, loader.getStatus());
        // Page 1 is checked rather than page 0, because page 0 also carries the chapter title
        // lines that linesPerPage does not count.
        int small = loader.getPageAt(1).lines.size();
        assertEquals(linesPerPage(16, 16), small);
        // On page 0 the body begins right after the titleLines title entries.
        assertEquals("Line 1", loader.getPageAt(0).lines.get(loader.getPageAt(0).titleLines));

        // setTextSize takes pixels and re-splits the chapter before returning, which is why the
        // next line reads the new page without settling. The style manager then reports 24, the
        // size in sp.
        loader.setTextSize(DimenUtils.spToPx(24));
        assertEquals(linesPerPage(24, 16), loader.getPageAt(1).lines.size());
        assertTrue(loader.getPageAt(1).lines.size() < small);
        assertEquals(24, store.PageStyleManager.getInstance().getTextSize());
    }

    @Test
    public void turningCrossesChapterBoundariesBothWays() throws Exception {
        BookModel book = new BookModel();
        book.setBookNo("two");
        List<BookChapter> chapters = new ArrayList<>();
        chapters.add(chapter("two", "two1", 1));
        chapters.add(chapter("two", "two2", 1));
        book.setMChapters(chapters);
        cache("two", "two1", lines("First", 30));
        cache("two", "two2", lines("Second", 30));
        PageLoader loader = open(book);

        int lastPage = -1;
        // Turns forward until the chapter index changes, recording the page index before each
        // turn, so lastPage ends as chapter one's last page. Each 40 ms settle lets posted turn
        // work run.
        while (loader.getCurChapterIndex() == 0) {
            lastPage = loader.getCurPageIndex();
            assertTrue(view.autoNextPage());
            settle(() -> false, 40);
        }
        // A value above 0 proves the first chapter filled more than one page before the boundary
        // was crossed.
        assertTrue(lastPage > 0);
        assertEquals(1, loader.getCurChapterIndex());
        assertEquals(0, loader.getCurPageIndex());
        assertTrue(loader.getPageAt(0).lines.contains("Second 1"));

        // Turning back from the first page of chapter two must land on the last page of chapter
        // one, not on its first page.
        assertTrue(view.autoPrevPage());
        assertEquals(0, loader.getCurChapterIndex());
        assertEquals(lastPage, loader.getCurPageIndex());
    }

    @Test
    public void lockedChapterShowsItsPreviewAndNotTheCachedText() throws Exception {
        // The locked chapter's preview comes from the test server registered here.
        TestServer.register();
        BookModel book = new BookModel();
        String bookNo = "ff8080818902740d018905fd718a35a9";
        book.setBookNo(bookNo);
        List<BookChapter> chapters = new ArrayList<>();
        chapters.add(chapter(bookNo, bookNo + "c4", 0));
        book.setMChapters(chapters);
        // The full text is cached even though the chapter is locked, so the test can show the
        // loader did not display it.
        cache(bookNo, bookNo + "c4", lines("FULL CHAPTER TEXT", 5));

        PageLoader loader = open(book);
        // Waits up to five seconds for STATUS_FINISH, since the preview arrives asynchronously;
        // the loop stops as soon as the status is reached.
        settle(() -> loader.getStatus() == PageLoader.STATUS_FINISH, 5000);

        BookChapterPreviewBean preview = loader.getPreview(bookNo, bookNo + "c4");
        assertEquals(PageLoader.STATUS_FINISH, loader.getStatus());
        StringBuilder shown = new StringBuilder();
        // getPageAt gives null past the last page, which ends the loop.
        for (int i = 0; loader.getPageAt(i) != null; i++) {
            TxtPage page = loader.getPageAt(i);
            for (String line : page.lines) shown.append(line);
        }
        assertFalse(shown.toString().contains("FULL CHAPTER TEXT"));
        // Page lines are joined without separators and spaces are dropped on both sides, so the
        // first preview line matches even when it was broken across page lines.
        assertTrue(shown.toString().replace(" ", "").contains(preview.getChapterPreview().split("\n")[0].replace(" ", "")));
    }

    @Test
    public void tapsAndDragsTurnByZone() throws Exception {
        BookModel book = new BookModel();
        book.setBookNo("tap");
        List<BookChapter> chapters = new ArrayList<>();
        chapters.add(chapter("tap", "tap1", 1));
        book.setMChapters(chapters);
        cache("tap", "tap1", lines("Tap", 100));
        PageLoader loader = open(book);
        // A one-element array serves as a counter that the anonymous listener can change.
        int[] centre = {0};
        view.setTouchListener(new PageView.TouchListener() {
            @Override public boolean onTouch() { return true; }
            @Override public void center() { centre[0]++; }
            @Override public void prePage() {}
            @Override public void nextPage(boolean isAutoTurn) {}
            @Override public void cancel() {}
        });
        // Each of these taps sends down, move and up at the same point. Bottom right turns to page
        // 1, top left turns back to page 0, and the centre only calls center().
        touch(view, WIDTH - 10, HEIGHT - 10, WIDTH - 10, HEIGHT - 10);
        assertEquals(1, loader.getCurPageIndex());
        touch(view, 10, 10, 10, 10);
        assertEquals(0, loader.getCurPageIndex());
        touch(view, WIDTH / 2f, HEIGHT / 2f, WIDTH / 2f, HEIGHT / 2f);
        assertEquals(1, centre[0]);
        assertEquals(0, loader.getCurPageIndex());
        // a drag to the left turns forward; one that comes back past its start is taken back
        touch(view, 200, 200, 100, 200);
        assertEquals(1, loader.getCurPageIndex());
        // The drag goes left to 100 and then back to 250, past its start at 200. The page stays at
        // 1, the result of the previous drag.
        touch(view, 200, 200, 100, 200, 250, 200);
        assertEquals(1, loader.getCurPageIndex());
    }

    /**
     * The values are x,y pairs: the first pair is the down event, every later pair is a move, and
     * the last pair is reused for the up event. All events share one timestamp, so each gesture
     * has zero duration.
     */
    private static void touch(View view, float... xy) {
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 2; i < xy.length; i += 2) {
            view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
    }


    /** A page-change listener that ignores every call (the reader activity is not there). */
    static class Listener implements PageLoader.OnPageChangeListener {
        @Override public void onChapterChange(int pos) {}
        @Override public void onCategoryFinish(List<BookChapter> chapters) {}
        @Override public void onPageCountChange(int count) {}
        @Override public void onPageChange(int pos) {}
        @Override public void onChapterUnlock(int chapterIndex) {}
        @Override public void showUnlockTip(int chapterIndex) {}
        @Override public void onGetPreviewData(BookChapterPreviewBean data) {}
        @Override public void showRechargeDialogWhenChapterChange() {}
        /**
         * Returns 0 for every chapter; no extra page is requested.
         */
        @Override public int canAddEmptyPage() { return 0; }
    }
}
