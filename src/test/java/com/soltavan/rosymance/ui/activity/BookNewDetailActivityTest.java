package com.soltavan.rosymance.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.soltavan.rosymance.Reading;
import com.soltavan.rosymance.R;
import com.soltavan.rosymance.model.bean.BookModel;
import com.soltavan.rosymance.ui.adapter.ChapterListAdapter;
import com.soltavan.rosymance.utils.CacheFileUtils;
import com.soltavan.rosymance.utils.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.book.repository.BookApiClient;
import launcher.Phone;
import stubserver.BookServer;

/** A book's details from the Discover tab: contents, reading, the shelf, the report (J8-J11). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w390dp-h844dp")
public class BookNewDetailActivityTest {

    private static final String BOOK = "ff8080818902740d018905fd718a35a9"; // first on Discover, with a detail page

    private static Phone details() {
        Phone phone = Reading.startApp().tab(1).pass(1000);
        phone.tap("book_discover_item_cover").pass(1000);
        assertTrue(phone.top() instanceof BookNewDetailActivity);
        return phone;
    }

    /** The contents drawer's list (the phone draws no frames, so the drawer's slide is not on screen). */
    private static ListView contents(Phone phone) {
        phone.tap("showCategory");
        return phone.top().findViewById(R.id.lv_category);
    }

    /** The chapter the reader shows: the one marked in its own contents list. */
    private static int readerChapter(Phone phone) {
        assertTrue(phone.top() instanceof ReadActivity);
        ListView list = phone.top().findViewById(R.id.read_iv_category);
        return ((ChapterListAdapter) list.getAdapter()).getSelectedPosition();
    }

    private static void leaveReader(Phone phone) {
        phone.back();
        if (phone.findOrNull("btn_back") != null) phone.tap("btn_back"); // the exit tip, shown a few times a day
        assertTrue(phone.top() instanceof BookNewDetailActivity);
    }

    /** J8: the book, its contents with the paid chapters locked, and the first free chapter fetched ahead. */
    @Test
    public void showsBookAndContentsWithLockedChapters() {
        Phone phone = details();
        assertEquals("The Lighthouse Keeper's Daughter", phone.text("book_new_detail_tv_title"));
        assertEquals("Mara Ellison", phone.text("tv_author"));
        assertEquals("Contents (8 chapters)", phone.text("book_new_detail_chapter_title"));

        ListView list = contents(phone);
        assertEquals(8, list.getCount());
        for (int i = 0; i < 8; i++) {
            boolean lockShown = list.getChildAt(i).findViewById(R.id.category_status).getVisibility() == View.VISIBLE;
            assertEquals("chapter " + (i + 1), i >= 3, lockShown); // chapters 4-8 have a price
        }
        assertTrue(CacheFileUtils.cacheFileExists(BOOK, CommonUtils.urlEncode(BOOK + "c1")));
        assertFalse(CacheFileUtils.cacheFileExists(BOOK, CommonUtils.urlEncode(BOOK + "c4")));
    }

    /** J9: start reading from the first chapter, jump in from the contents, and continue there later. */
    @Test
    public void startsReadingThenContinuesFromLastReadChapter() {
        Phone phone = details();
        assertEquals("Start reading", phone.text("book_new_detail_start_read"));
        phone.tap("book_new_detail_start_read").pass(1000);
        assertEquals(0, readerChapter(phone));
        leaveReader(phone);

        ListView list = contents(phone);
        list.performItemClick(list.getChildAt(2), 2, 2);
        phone.pass(1000);
        assertEquals(2, readerChapter(phone));
        leaveReader(phone);

        phone.back().tap("book_discover_item_cover").pass(1000);
        assertEquals("Continue reading", phone.text("book_new_detail_start_read"));
        phone.tap("book_new_detail_start_read").pass(1000);
        assertEquals(2, readerChapter(phone));
    }

    /** J10: the book goes on the server's shelf and the Library tab shows it. */
    @Test
    public void addToLibraryPutsBookOnShelf() {
        Phone phone = details();
        phone.tap("btn_add_library").pass(1000);
        assertEquals("In library", phone.text("btn_add_library"));
        assertFalse(phone.find("btn_add_library").isEnabled());
        List<String> shelf = new ArrayList<>();
        for (BookModel b : BookApiClient.getInstance().getBookLibraryList().blockingGet().getData()) shelf.add(b.getBookNo());
        assertEquals(List.of(BOOK), shelf);

        phone.back().tab(0).pass(1000);
        assertTrue(phone.texts().contains("The Lighthouse Keeper's Daughter"));
    }

    /** J11: a report with a reason is thanked on the spot; nothing is sent anywhere. */
    @Test
    public void reportIsAnsweredLocally() {
        Phone phone = details();
        int feedback = BookServer.reports("/user/info/userFeedback").size();
        phone.tap("toolbar_more").tap("re_report").tap("radio_3").tap("submit_action");

        assertEquals("Thanks for your feedback", ShadowToast.getTextOfLatestToast());
        assertNull(phone.findOrNull("submit_action"));
        assertEquals(feedback, BookServer.reports("/user/info/userFeedback").size());
    }

    /** J11 rule: a report without a reason asks for one and stays open. */
    @Test
    public void reportWithoutReasonAsksForOne() {
        Phone phone = details();
        phone.tap("toolbar_more").tap("re_report").tap("submit_action");

        assertEquals("Please select a reason for the report", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.find("submit_action").isShown());
    }

    /** J12 rule: a tap on a book the page recommends is reported (event 702), and a book without a detail page opens in the reader. */
    @Test
    public void recommendedBookTapIsReportedAndOpensReader() {
        Phone phone = details();
        int events = BookServer.reports("/data/event/report").size();
        phone.tapText("Moonlit Contract").pass(1500);

        assertTrue(phone.top() instanceof ReadActivity);
        boolean clickReported = false;
        List<JsonObject> sent = BookServer.reports("/data/event/report");
        for (JsonObject r : sent.subList(events, sent.size())) {
            clickReported |= r.get("eventType").getAsString().equals("702") && r.get("reportJson").getAsString().contains("bk0002");
        }
        assertTrue(clickReported);
    }
}
