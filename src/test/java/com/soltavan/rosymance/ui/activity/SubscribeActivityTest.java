/*
 * Follows one unpaid subscription attempt from the Me tab. SubscribeActivity must show the
 * server's plans with the store's prices. Pressing commit must leave a pre-order record, report a
 * failed result and leave the screen unchanged.
 */
package com.soltavan.rosymance.ui.activity;

import static com.soltavan.rosymance.ui.activity.WalletTopUpActivityTest.events;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.soltavan.rosymance.Reading;
import com.soltavan.rosymance.utils.UserPrefs2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import launcher.Phone;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Reading.PHONE)
public class SubscribeActivityTest {

    /** J31: the Me tab's banner lists the server's plans with Play's prices; a plan started and left unpaid subscribes nothing. */
    @Test
    public void planStartedAndLeftUnpaidStaysUnsubscribed() {
        Phone phone = Reading.startApp().tab(3).pass(1000);
        phone.tap("re_subscribe").pass(1500);
        assertTrue(phone.top() instanceof SubscribeActivity);
        assertTrue(phone.texts().containsAll(List.of("Monthly Basic", "Monthly Premium", "US$9.99 / month", "Not subscribed")));

        phone.tap("btn_commit").pass(1500);
        // Pressing commit stored a pre-order under the plan's product id, and its transaction
        // number begins with T.
        assertTrue(UserPrefs2.getPreRechargeRecord("sub_9.9_es").startsWith("T")); // the pre-order
        // events keeps only this user's event reports, so a single type-1103 body means one result
        // was sent for this attempt, and it must say fail.
        List<String> results = events(1103);
        assertEquals(1, results.size());
        assertTrue(results.get(0).contains("\"sub_result\":\"fail\""));
        assertTrue(phone.texts().contains("Not subscribed"));
    }
}
