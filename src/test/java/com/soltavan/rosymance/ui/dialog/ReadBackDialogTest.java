/*
 * Checks what back does in the reader when no chapter was unlocked. Normally it brings the dialog
 * recommending books, whose own back button returns to MainActivity. Once that dialog has already
 * been offered three times that day, back closes the reader at once.
 */
package com.soltavan.rosymance.ui.dialog;

import static com.soltavan.rosymance.Reading.openAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.soltavan.rosymance.Reading;
import com.soltavan.rosymance.ui.activity.MainActivity;
import com.soltavan.rosymance.widget.page.ReaderPreferenceUtils;

import launcher.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J24: leaving the reader without having unlocked a chapter. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Reading.PHONE)
public class ReadBackDialogTest {

    @Test
    public void leavingWithoutAnUnlockOffersRecommendedBooksAndItsBackLeaves() {
        Phone phone = openAt("bk0002", 0);

        phone.back().pass(500);

        assertEquals("The Lighthouse Keeper's Daughter", phone.text("tv_book_name"));
        phone.tap("btn_back");
        assertTrue(phone.top() instanceof MainActivity);
    }

    @Test
    public void afterThreeBackDialogsInADayLeavingClosesTheReaderAtOnce() {
        Phone phone = openAt("bk0002", 0);
        // The three calls count as today's three showings, so the back below finds the day's
        // allowance used up.
        for (int i = 0; i < 3; i++) ReaderPreferenceUtils.shouldShowReadBackTip(); // offered three times today

        phone.back();

        assertTrue(phone.top() instanceof MainActivity);
    }
}
