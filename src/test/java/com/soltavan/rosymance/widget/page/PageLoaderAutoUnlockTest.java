/*
 * Turns auto-unlock on for one book the test server holds and fetches its chapter list. It then
 * opens single-chapter loaders with two free-coin balances and checks two things: whether the
 * loader fetched a preview, and whether the chapter ended unlocked on the server. open() builds a
 * laid-out PageView around one chapter and pumps the main looper so the loader's background
 * loading and unlock requests can complete. locked() fetches the list again, so the lock state it
 * reports is the server's after the unlock rather than the state the test fetched at the start.
 */
package com.soltavan.rosymance.widget.page;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import app.book.repository.BookApiClient;

import com.soltavan.rosymance.TestServer;
import com.soltavan.rosymance.model.bean.BookModel;
import com.soltavan.rosymance.model.read.BookChapter;
import com.soltavan.rosymance.ui.viewmodel.CoinsViewModel;
import com.soltavan.rosymance.ui.viewmodel.ReadReportViewModel;
import com.soltavan.rosymance.utils.Constant;
import com.soltavan.rosymance.utils.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * PageLoader.handlePreview with auto-unlock on, for a locked chapter whose price is not known yet:
 * a balance of 100 unlocks it at once, a smaller one asks for the preview (and price) first.
 */
@RunWith(RobolectricTestRunner.class)
public class PageLoaderAutoUnlockTest {
    private static final String BOOK = "bk0002"; // chapters 3 and 4 cost 25

    @Test
    public void withoutAKnownPriceAHundredCoinsUnlockAtOnceAndLessAsksThePriceFirst() throws Exception {
        TestServer.register(); // 50 coins on the server
        UserPrefs.setBookAutoUnlock(BOOK, true);
        // Blocking fetch of up to 300 chapters from page 0; indexes 2 and 3 are the third and
        // fourth chapters, both priced 25.
        List<BookChapter> chapters = BookApiClient.getInstance().requestBkChapterListByPage(BOOK, 0, 300).blockingGet().getData().getRecord();

        UserPrefs.freeCoins = 99;
        PageLoader third = open(chapters.get(2));
        // A non-null preview means the loader asked for the preview, and with it the price, before
        // unlocking.
        assertNotNull(third.getPreview(BOOK, chapters.get(2).getChapterNo()));
        assertFalse(locked(2)); // 99 covers the 25 it asked for

        UserPrefs.freeCoins = 100;
        PageLoader fourth = open(chapters.get(3));
        // With 100 coins the preview stays null, so the chapter was unlocked without that request.
        assertNull(fourth.getPreview(BOOK, chapters.get(3).getChapterNo()));
        assertFalse(locked(3));
    }

    /**
     * Each call asks the server again, because the BookChapter objects held by the test were
     * fetched before any unlock.
     */
    private static boolean locked(int index) {
        return BookApiClient.getInstance().requestBkChapterListByPage(BOOK, 0, 300).blockingGet().getData().getRecord().get(index).isLocked();
    }

    private static PageLoader open(BookChapter chapter) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Set before the loader is created, so the loader's chapter files land in the test app's
        // files directory.
        Constant.rootDir = context.getFilesDir() + "/";
        BookModel book = new BookModel();
        book.setBookNo(BOOK);
        // Wrapped in an ArrayList because List.of gives an unmodifiable list.
        book.setMChapters(new ArrayList<>(List.of(chapter)));
        PageView view = new PageView(context);
        PageLoader loader = view.getPageLoader(book);
        // The listener ignores every callback, and the two view models fill the loader's menu and
        // read-report slots.
        loader.setOnPageChangeListener(new PageLoaderTest.Listener());
        loader.setReadMenuView(new CoinsViewModel());
        loader.setReadCounter(new ReadReportViewModel());
        loader.prepareContent();
        // Measuring at exactly 320x480 and laying out gives the page a size, so content can be
        // split into pages.
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 320, 480);
        // Sixty rounds of 50 ms sleep and then idle allow about three seconds for background work
        // to post its results and for those posts to run on the main looper.
        for (int i = 0; i < 60; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return loader;
    }
}
