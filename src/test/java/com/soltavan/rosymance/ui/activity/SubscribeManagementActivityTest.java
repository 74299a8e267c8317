package com.soltavan.rosymance.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.soltavan.rosymance.Reading;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import app.book.repository.BookApiClient;
import launcher.Phone;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Reading.PHONE)
public class SubscribeManagementActivityTest {

    /** J32: the plan the server knows of is listed for auto-renewal and in the history; "Manage" opens Play's subscription page. */
    @Test
    public void managementListsTheServersSubscriptionAndItsHistory() {
        Phone phone = Reading.startApp();
        // Play tells the server of a paid monthly plan (the server's rule for a paid token).
        String transNo = BookApiClient.getInstance().preGeneratedPayment(null, 2, null, "S99", 4).blockingGet().getData().getTransNo();
        BookApiClient.getInstance().recharge(30, "app", "paid:" + transNo, "sub_9.9_es", "app", transNo, 0).blockingGet();

        phone.tab(3).pass(1500).tap("re_subscribe").pass(1500).tap("toolbar_more").pass(1500);
        assertTrue(phone.top() instanceof SubscribeManagementActivity);
        List<String> texts = phone.texts();
        assertTrue(texts.contains("Amount: 9.99"));
        assertTrue(texts.stream().anyMatch(t -> t.startsWith("Monthly Basic：expires on ")));

        phone.tap("btn_manage");
        assertEquals("https://play.google.com/store/account/subscriptions?sku=sub_9.9_es&package=" + phone.top().getPackageName(),
                phone.outside.get(0).getDataString());

        phone.tab("view_pager_indicator", 1).pass(1500);
        assertTrue(phone.texts().contains("Order no.: " + transNo));
    }
}
