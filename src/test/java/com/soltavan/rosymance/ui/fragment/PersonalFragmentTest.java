package com.soltavan.rosymance.ui.fragment;

import static org.junit.Assert.assertEquals;

import com.soltavan.rosymance.Reading;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.book.repository.BookApiClient;
import launcher.Phone;

/** The Me tab's wallet block (J33). */
@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest {

    /** J33: the balance shown comes from the server, and the refresh icon fetches it again. */
    @Test
    public void showsBalanceAndRefreshesIt() {
        Phone phone = Reading.startApp().tab(3).pass(1000);
        assertEquals("0", phone.text("tv_coins"));
        assertEquals("50", phone.text("tv_free_coins"));

        BookApiClient.getInstance().checkIn().blockingGet();
        phone.tap("ic_refresh").pass(1000);
        assertEquals("70", phone.text("tv_free_coins"));
    }
}
