package com.soltavan.rosymance.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.soltavan.rosymance.Reading;
import com.soltavan.rosymance.model.bean.BookModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.book.repository.BookApiClient;
import launcher.Phone;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w390dp-h844dp-xxhdpi")
public class AccumulateTaskActivityTest {

    private static final String BOOK = "ff8080818902740d018905fd718a35a9";

    /** J27: the reader's bubble opens the reading-task page, where the bonus of the first target is collected. */
    @Test
    public void bubbleOpensTaskPageAndBonusIsCollected() {
        Phone phone = Reading.startApp();
        // Setup on the server: 50 + 20 check-in coins unlock chapters 4 and 5 (30 each), the first target (2 chapters, 20 bonus).
        BookApiClient api = BookApiClient.getInstance();
        api.checkIn().blockingGet();
        api.unlockChapter(BOOK, "1", BOOK + "c4", 1).blockingGet();
        api.unlockChapter(BOOK, "1", BOOK + "c5", 1).blockingGet();
        assertEquals(10, api.taskAvailableCoins().blockingGet().getData().getUserAvailableCoins());

        BookModel book = api.getBookDetailBean(BOOK).blockingGet().getData();
        ReadActivity.start(phone.top(), book, false, "1");
        phone.pass(2000);
        assertEquals("Collect 20 bonus", phone.text("tv_task"));

        phone.tap("lin_coins").pass(1000);
        assertTrue(phone.top() instanceof AccumulateTaskActivity);
        phone.tap("btn_submit").pass(1000);

        assertEquals("Collected 20 bonus", phone.toast());
        assertEquals(30, api.taskAvailableCoins().blockingGet().getData().getUserAvailableCoins());
    }
}
