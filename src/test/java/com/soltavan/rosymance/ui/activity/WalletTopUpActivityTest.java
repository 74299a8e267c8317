package com.soltavan.rosymance.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.gson.JsonObject;
import com.soltavan.rosymance.App;
import com.soltavan.rosymance.Reading;
import com.soltavan.rosymance.utils.UserPrefs;
import com.soltavan.rosymance.utils.UserPrefs2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import launcher.Phone;
import stubserver.BookServer;

@RunWith(RobolectricTestRunner.class)
public class WalletTopUpActivityTest {

    /** What this user reported to the server on this path (the server outlives one test). */
    public static List<JsonObject> reports(String path) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : BookServer.reports(path)) {
            if (r.has("userNo") && r.get("userNo").getAsString().equals(UserPrefs.getUserNo())) out.add(r);
        }
        return out;
    }

    /** The report bodies of this user's events of this type. */
    public static List<String> events(int type) {
        List<String> out = new ArrayList<>();
        for (JsonObject r : reports("/data/event/report")) {
            if (r.get("eventType").getAsInt() == type) out.add(r.get("reportJson").getAsString());
        }
        return out;
    }

    /** J28: the wallet lists the server's coin packs; Play leaves the purchase unpaid; a paid one (made by the test) is credited. */
    @Test
    public void topUpLeftUnpaidGivesNoCoinsAndAPaidOneIsCredited() throws Exception {
        Phone phone = Reading.startApp().tab(3).pass(1000);
        phone.tap("btn_top_up").pass(1500);
        assertTrue(phone.top() instanceof WalletTopUpActivity);
        assertTrue(phone.texts().containsAll(List.of("500", "+50 bonus", "US$ 4.99")));
        assertEquals("Pay US$9.99", phone.text("btn_submit")); // the server's hot pack is chosen

        phone.tap("btn_submit").pass(1500);
        String transNo = UserPrefs2.getPreRechargeRecord("coins_1000_es"); // the pre-order
        assertTrue(transNo.startsWith("T"));
        assertEquals(1, events(605).size()); // cancelled in Play
        assertTrue(events(604).get(0).contains("\"result\":\"fail\""));

        Purchase paid = new Purchase("{\"productId\":\"coins_1000_es\",\"purchaseToken\":\"paid:" + transNo
                + "\",\"obfuscatedAccountId\":\"" + transNo + "\"}", "");
        App.instance.billingClientLifecycle.onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(paid));
        phone.pass(1500);
        assertTrue(phone.texts().contains("Top-up successful"));

        phone.pass(2000).back().pass(1500); // the tip closes itself; back to the Me tab
        assertEquals("1,000", phone.text("tv_coins"));       // 1000 coins bought, once
        assertEquals("200", phone.text("tv_free_coins"));    // 50 for new users + 150 bonus
    }
}
