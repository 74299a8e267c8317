package com.soltavan.rosymance.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.soltavan.rosymance.Reading;
import com.soltavan.rosymance.ui.activity.ReadActivity;
import com.soltavan.rosymance.ui.activity.WalletTopUpActivityTest;
import com.soltavan.rosymance.utils.UserPrefs2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.book.repository.BookApiClient;
import launcher.Phone;

/** J30: the special offers in the reader, each under the conditions the code checks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Reading.PHONE)
public class ReaderOffersTest {

    /**
     * A returning reader who never topped up opens chapter index (0-based) of bk0003 from the app's
     * start, after spending 30 of the 50 coins new users get on its third chapter when spend is set.
     */
    static Phone reader(int index, boolean spend) {
        Phone phone = Reading.startApp();
        if (spend) BookApiClient.getInstance().unlockChapter("bk0003", "0", "bk0003c3", 3).blockingGet();
        return Reading.openAt(phone, "bk0003", index);
    }

    static Object shown(Phone phone, String tag) {
        return ((FragmentActivity) phone.top()).getSupportFragmentManager().findFragmentByTag(tag);
    }

    static int billingFlows() {
        return WalletTopUpActivityTest.reports("/data/payment/callback/report").size();
    }

    /** The lucky offer follows the third dismissed drawer; leaving then brings the retain offer, which starts no purchase by itself. */
    @Test
    public void luckyOfferAfterThirdDrawerThenRetainOfferOnLeaving() {
        Phone phone = reader(3, true); // chapter 4 costs 30, 20 coins left
        assertEquals("Top up and unlock", phone.text("btn_submit"));

        phone.tap("btn_submit").pass(1500); phone.tap("btn_submit").pass(1000); // the drawer's Pay: Play leaves it unpaid
        assertEquals(1, billingFlows());
        phone.back().tap("btn_submit").pass(1500).back();
        assertNull(shown(phone, "lucky"));
        phone.tap("btn_submit").pass(1500).back().pass(500);
        assertNotNull(shown(phone, "lucky"));
        assertTrue(phone.texts().contains("Lucky top-up"));

        phone.back().back().pass(1000);
        assertNotNull(shown(phone, "retain_topup"));
        assertTrue(phone.texts().contains("Special offer"));
        assertEquals(1, billingFlows()); // the earlier pre-order does not start a purchase here
        phone.tap("btn_cancel");
        assertTrue(phone.top().isFinishing() || !(phone.top() instanceof ReadActivity));
    }

    /** With the device's jump counter at 2, a jump from the contents to a locked chapter first brings the recurring-jump offer. */
    @Test
    public void jumpToLockedChapterBringsRecurringJumpOffer() {
        Phone phone = reader(1, false); // chapter 2 is free
        UserPrefs2.setJumpNum(2);
        phone.tapAt("read_pv_page", 0.5f, 0.5f).tap("read_img_category").pass(500).tapItem("read_iv_category", 4).pass(1000);
        assertNotNull(shown(phone, "recurring_jump"));
        assertTrue(phone.texts().contains("Buy now"));

        phone.tap("btn_cancel").pass(1500); // no thanks: on to the locked chapter
        assertNull(shown(phone, "recurring_jump"));
        assertEquals("bk0003c5", ReadActivity.currentChapterNo);
        assertEquals("Unlock this chapter", phone.text("btn_submit"));
    }
}
