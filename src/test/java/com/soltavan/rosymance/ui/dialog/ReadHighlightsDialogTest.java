/*
 * Unlocks a chapter of bk0002 in the reader and presses back. From index 2 the highlight dialog
 * appears with the highlight's opening text and no back dialog, and its back button returns to
 * MainActivity. From index 3 there is no highlight ahead, so the reader closes straight away.
 */
package com.soltavan.rosymance.ui.dialog;

import static com.soltavan.rosymance.Reading.openAt;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.soltavan.rosymance.Reading;
import com.soltavan.rosymance.ui.activity.MainActivity;

import launcher.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J24: leaving the reader after unlocking a chapter. In Moonlit Contract chapter 4 is the highlight. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Reading.PHONE)
public class ReadHighlightsDialogTest {

    @Test
    public void leavingAfterAnUnlockShowsTheHighlightAheadAndItsBackLeaves() {
        Phone phone = openAt("bk0002", 2);
        phone.tap("lin_deal");
        // The pass after submit lets the unlock complete, which is what sends the back below down
        // the after-unlock path.
        phone.tap("btn_submit").pass(1500);

        phone.back();

        assertTrue(phone.text("highlight_1").startsWith("...The wedding was small, by Vale standards"));
        assertNull(phone.findOrNull("book_new_detail_start_read")); // no back dialog after an unlock
        phone.tap("btn_back");
        assertTrue(phone.top() instanceof MainActivity);
    }

    @Test
    public void withNoHighlightAheadLeavingAfterAnUnlockClosesTheReaderAtOnce() {
        Phone phone = openAt("bk0002", 3);
        phone.tap("lin_deal");
        phone.tap("btn_submit").pass(1500);

        phone.back();

        assertTrue(phone.top() instanceof MainActivity);
    }
}
