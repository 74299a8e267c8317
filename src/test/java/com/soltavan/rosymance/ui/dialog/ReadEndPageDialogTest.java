package com.soltavan.rosymance.ui.dialog;

import static com.soltavan.rosymance.Reading.openAt;
import static com.soltavan.rosymance.Reading.turnToChapterEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.soltavan.rosymance.Reading;
import com.soltavan.rosymance.ui.activity.BookNewDetailActivity;
import com.soltavan.rosymance.R;
import com.soltavan.rosymance.ui.activity.ReadActivity;
import com.soltavan.rosymance.ui.activity.RecommendBooksActivity;

import launcher.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J23: turning on from the last page of the last chapter. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Reading.PHONE)
public class ReadEndPageDialogTest {

    @Test
    public void pastTheLastPageTheEndPageShowsTheNextUpdateAndRecommendations() {
        Phone phone = openAt("bk0002", 5); // the last chapter, 30 coins
        phone.tap("btn_submit").pass(1500);
        turnToChapterEnd(phone);

        phone.tapAt("read_pv_page", 0.95f, 0.1f).pass(1000);

        assertEquals("Next update: 2024-05-02 20:15:00", phone.text("tv_the_end")); // an ongoing book
        assertEquals("The Lighthouse Keeper's Daughter", phone.text("tv_book_name"));
        ReadActivity reader = (ReadActivity) phone.top();
        phone.tap("book_new_detail_start_read").pass(1000);
        assertTrue(reader.isFinishing());
        assertTrue(phone.top() instanceof BookNewDetailActivity);
    }

    private static Phone endPage() {
        Phone phone = openAt("bk0002", 5);
        phone.tap("btn_submit").pass(1500);
        turnToChapterEnd(phone);
        return phone.tapAt("read_pv_page", 0.95f, 0.1f).pass(1000);
    }

    /** A recommended book with no detail page opens in the reader, and this reader closes. */
    @Test
    public void bookWithoutDetailPageOpensInTheReader() {
        Phone phone = endPage();
        ReadActivity reader = (ReadActivity) phone.top();
        RecyclerView list = (RecyclerView) phone.find("rv");
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_cover).performClick();
        phone.pass(500);
        assertEquals("Moonlit Contract", phone.text("tv_book_name"));

        phone.tap("book_new_detail_start_read").pass(1500);
        assertTrue(reader.isFinishing());
        assertTrue(phone.top() instanceof ReadActivity);
        assertNotSame(reader, phone.top());
    }

    /** The end page shows the list the reader fetched ahead; its "more" link opens the whole list. */
    @Test
    public void moreLinkOpensTheRecommendedBooks() {
        Phone phone = endPage();
        ReadActivity reader = (ReadActivity) phone.top();
        phone.tap("re_more_recommend").pass(1000);
        assertTrue(reader.isFinishing());
        assertTrue(phone.top() instanceof RecommendBooksActivity);
    }
}
