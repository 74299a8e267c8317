package com.soltavan.rosymance;

import app.book.repository.BookApiClient;

import com.soltavan.rosymance.model.bean.BookModel;
import com.soltavan.rosymance.model.read.BookChapter;
import com.soltavan.rosymance.model.read.TxtPage;
import com.soltavan.rosymance.ui.activity.ReadActivity;
import com.soltavan.rosymance.utils.UserPrefs;
import com.soltavan.rosymance.widget.page.PageLoader;
import com.soltavan.rosymance.widget.page.PageView;

import launcher.Phone;

/**
 * The way in for the tests: a returning user starts the app (which registers it); for the reader's
 * tests it then opens a book at a chapter the way the detail page's contents do (J9, J15 are their own
 * tests). Also what the reader shows and what the server holds for this user.
 */
public final class Reading {
    /** A phone-sized screen (Robolectric's default is smaller than any phone the reader's layouts are drawn for). */
    public static final String PHONE = "w390dp-h844dp-xxhdpi";

    /** A returning user starts the app; it registers itself. */
    public static Phone startApp() {
        Phone.server();
        UserPrefs.setFirstOpen(false);
        Phone phone = new Phone().startMain();
        for (int i = 0; i < 40 && UserPrefs.getToken().isEmpty(); i++) phone.pass(100);
        return phone.pass(500);
    }

    public static Phone openAt(String bookNo, int chapterIndex) {
        return openAt(startApp(), bookNo, chapterIndex);
    }

    public static Phone openAt(Phone phone, String bookNo, int chapterIndex) {
        BookModel book = BookApiClient.getInstance().getBookDetailBean(bookNo).blockingGet().getData();
        book.setTargetPosition(chapterIndex);
        ReadActivity.start(phone.top(), book, false, "0");
        return phone.pass(2500);
    }

    public static PageLoader loader(Phone phone) {
        return ((PageView) phone.find("read_pv_page")).getPageLoader(null);
    }

    /** The lines of every page of the chapter on screen. */
    public static String chapterText(Phone phone) {
        StringBuilder text = new StringBuilder();
        TxtPage page;
        for (int i = 0; (page = loader(phone).getPageAt(i)) != null; i++) text.append(String.join("", page.lines));
        return text.toString().replace(" ", "");
    }

    /** Taps the right edge of the page until the reader is on the last page of the chapter on screen. */
    public static void turnToChapterEnd(Phone phone) {
        PageLoader loader = loader(phone);
        for (int i = 0; i < 20 && loader.getPageAt(loader.getCurPageIndex() + 1) != null; i++) {
            phone.tapAt("read_pv_page", 0.95f, 0.1f).pass(400);
        }
    }

    public static long serverCoins() {
        return BookApiClient.getInstance().refreshCoin().blockingGet().getData().getFreeCoins();
    }

    public static boolean serverLocked(String bookNo, int chapterIndex) {
        BookChapter c = BookApiClient.getInstance().requestBkChapterListByPage(bookNo, 0, 300).blockingGet().getData().getRecord().get(chapterIndex);
        return c.isLocked();
    }
}
