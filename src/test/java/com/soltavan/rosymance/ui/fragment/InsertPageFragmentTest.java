/*
 * Opens Moonlit Contract at chapter index 2, unlocks the next two paid chapters by hand, and then
 * checks the page shown at the following chapter end. The page shows a chapter name and a book
 * name, a shelf button that adds its book on the server, and a swipe hint that carries reading on.
 * The Reading helpers open the book and turn pages, and BookApiClient is queried directly to
 * confirm the shelf on the server.
 */
package com.soltavan.rosymance.ui.fragment;

import static com.soltavan.rosymance.Reading.loader;
import static com.soltavan.rosymance.Reading.openAt;
import static com.soltavan.rosymance.Reading.turnToChapterEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.book.repository.BookApiClient;

import com.soltavan.rosymance.Reading;
import com.soltavan.rosymance.model.bean.BookModel;
import launcher.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J23: the page laid over a chapter's end once the server's first unlock rule (2 chapters) is reached. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Reading.PHONE)
public class InsertPageFragmentTest {

    @Test
    public void afterTwoUnlocksAChapterEndShowsRecommendationsAndReadsOn() {
        Phone phone = openAt("bk0002", 2);
        phone.tap("lin_deal"); // no auto-unlock: chapters 3 and 4 by hand
        phone.tap("btn_submit").pass(1500);
        turnToChapterEnd(phone);
        // A tap near the right edge at the top of the page turns past the first chapter end to the
        // next paywall, so the second unlock below applies to the next chapter.
        phone.tapAt("read_pv_page", 0.95f, 0.1f).pass(1000);
        phone.tap("btn_submit").pass(1500);

        // This chapter end comes after the second unlock, so this is where the laid-over page is
        // expected.
        turnToChapterEnd(phone);

        assertEquals("A Wedding in June", phone.text("tv_chapter_name"));
        assertEquals("The Lighthouse Keeper's Daughter", phone.text("tv_book_name"));
        phone.tap("btn_add_library").pass(1000);
        assertEquals("In library", phone.text("btn_add_library"));
        // The |= accumulates over the whole shelf, so the order of the list does not matter. The
        // assert only needs the recommended book to be among the shelved books.
        boolean shelved = false;
        for (BookModel b : BookApiClient.getInstance().getBookLibraryList().blockingGet().getData()) {
            shelved |= b.getBookNo().equals("ff8080818902740d018905fd718a35a9");
        }
        assertTrue(shelved);

        phone.tapText("Swipe left to continue reading").pass(1000); // read on
        assertNull(phone.findOrNull("bottom_task"));
        // Chapter and page indexes start at 0, so 4 and 0 mean the first page of the fifth
        // chapter.
        assertEquals(4, loader(phone).getCurChapterIndex());
        assertEquals(0, loader(phone).getCurPageIndex());
    }
}
