package com.soltavan.rosymance.ui.dialog;

import static com.soltavan.rosymance.ui.dialog.ReaderOffersTest.reader;
import static com.soltavan.rosymance.ui.dialog.ReaderOffersTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.soltavan.rosymance.Reading;
import com.soltavan.rosymance.ui.activity.WalletTopUpActivity;
import com.soltavan.rosymance.ui.activity.WalletTopUpActivityTest;
import com.soltavan.rosymance.utils.UserPrefs2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import launcher.Phone;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Reading.PHONE)
public class ReadTopUpDialogTest {

    /** J29: a locked chapter without enough coins opens the drawer with the plan card and the coin packs; a pack left unpaid in Play adds nothing. */
    @Test
    public void drawerListsPlanAndCoinPacksAndAnUnpaidPackAddsNoCoins() {
        Phone phone = reader(3, true);
        phone.tap("btn_submit").pass(1500);
        assertNotNull(shown(phone, "read_top_up"));
        assertTrue(phone.texts().containsAll(List.of("Monthly Basic ", "US$9.99 / month", "200", "US$ 1.99", "US$ 4.99")));
        assertEquals("Pay US$9.99", phone.text("btn_submit")); // the plan is chosen first

        phone.tap("item_view").tap("btn_submit").pass(1000); // the 200 pack
        assertTrue(UserPrefs2.getPreRechargeRecord("coins_200_es").startsWith("T"));
        assertEquals(1, WalletTopUpActivityTest.events(605).size()); // cancelled in Play
        assertEquals("Balance: 0 coins, 20 bonus", phone.text("tv_balance"));
    }

    /** J29, J39: after "More options" (the Wallet page, which closes the billing connection) and back, Pay starts the billing flow again. */
    @Test
    public void payAfterWalletAndBackStartsBillingAgain() {
        Phone phone = reader(3, true);
        phone.tap("btn_submit").pass(1500).tap("tv_more").pass(1500);
        assertTrue(phone.top() instanceof WalletTopUpActivity);
        phone.back().pass(1500).tap("btn_submit").pass(1000);
        assertEquals(1, WalletTopUpActivityTest.reports("/data/payment/callback/report").size()); // Play's answer: cancelled
        assertEquals("Balance: 0 coins, 20 bonus", phone.text("tv_balance"));
    }

    /** A second purchase cancelled in the drawer brings the star tip, which rules out the lucky offer later. */
    @Test
    public void secondCancelledPurchaseShowsStarTip() {
        Phone phone = reader(3, true);
        phone.tap("btn_submit").pass(1500).tap("btn_submit").pass(1000);
        assertNull(shown(phone, "SuperLuckyTipDg"));
        phone.tap("btn_submit").pass(1000);
        assertNotNull(shown(phone, "SuperLuckyTipDg"));
        assertTrue(UserPrefs2.hasShownLuckyTip());
    }
}
