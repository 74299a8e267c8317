package com.soltavan.rosymance.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.soltavan.rosymance.Reading;
import com.soltavan.rosymance.model.bean.BookModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.book.repository.BookApiClient;
import launcher.Phone;
import stubserver.BookServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w390dp-h844dp-xxhdpi")
public class AccumulateTaskActivityTest {

    private static final String BOOK = "ff8080818902740d018905fd718a35a9";

    /** J27: the reader's bubble opens the reading-task page, where the bonus of the first target is collected; one reached later that day is collected the next. */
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

        // The same day a 200-coin pack (paid by the test) unlocks chapters 6 to 8: the second target (5 chapters, 50 bonus) waits for tomorrow.
        String transNo = api.preGeneratedPayment(BOOK, 3, BOOK + "c6", "C200", 1).blockingGet().getData().getTransNo();
        api.recharge(0, "RosyMance", "paid:" + transNo, "", "", transNo, 0).blockingGet();
        for (int c = 6; c <= 8; c++) api.unlockChapter(BOOK, "1", BOOK + "c" + c, 1).blockingGet();
        AccumulateTaskActivity.start(phone.back().top(), "1");
        phone.pass(1000);
        assertEquals("Collect 50 bonus tomorrow", phone.text("btn_submit"));
        assertFalse(phone.find("btn_submit").isEnabled());
        assertEquals("Read 5 more chapters to collect 50 bonus tomorrow", phone.text("tv_tip_1"));

        BookServer.passDays(1);
        try {
            AccumulateTaskActivity.start(phone.back().top(), "1");
            phone.pass(1000).tap("btn_submit").pass(1000);
            assertEquals("Collected 50 bonus", phone.toast());
        } finally {
            BookServer.passDays(-1);
        }
    }
}
