/*
 * Runs the app's start-up under Robolectric and walks to the top-up screen. It then reads the
 * product lists the app-wide BillingClientLifecycle published and drives one purchase registration
 * through BillingRepository. The lists are read straight from LiveData after fixed pauses, so the
 * checks depend on the billing callbacks having run by then. The registration is expected to
 * throw, and the elapsed time shows how quickly it gave up.
 */
package com.soltavan.rosymance.utils.billing.gpbl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.android.billingclient.api.ProductDetails;
import com.soltavan.rosymance.App;
import com.soltavan.rosymance.Reading;
import com.soltavan.rosymance.utils.billing.data.BillingRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import launcher.Phone;

@RunWith(RobolectricTestRunner.class)
public class BillingClientLifecycleTest {

    /** J39: a purchase screen connects the billing client, which queries the app's products; a purchase Play does not have is not acknowledged. */
    @Test
    public void connectsQueriesAndAcknowledgesNoPurchaseItDoesNotHave() {
        // The pauses after opening the tab and tapping top-up give the connection and the product
        // queries, whose answers are posted callbacks, time to finish before the LiveData values
        // are read below.
        Reading.startApp().tab(3).pass(1000).tap("btn_top_up").pass(1000);
        BillingClientLifecycle billing = App.instance.billingClientLifecycle;
        List<ProductDetails> coins = billing.getOneTimeProductDetailsLiveData().getValue();
        List<ProductDetails> plans = billing.getSubscriptionProductDetailsLiveData().getValue();
        // getValue gives the last list posted, or null if none was posted yet, in which case
        // size() throws instead of failing the assertion.
        assertEquals(7, coins.size());
        assertEquals("coins_200_es", coins.get(0).getProductId());
        // The subscription list holds one entry per subscription id the companion declares, so the
        // expected size follows that id list.
        assertEquals(BillingClientLifecycle.Companion.getSubscriptionProductIds().size(), plans.size());

        long start = System.currentTimeMillis();
        try {
            // runBlocking lets Java call the suspending registerOneTimeProductPurchase; the lambda
            // gets the coroutine scope and the continuation done, which goes in as the suspend
            // function's last argument.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) ->
                    new BillingRepository(billing).registerOneTimeProductPurchase("paid:T1", "coins_200_es", done));
            fail("acknowledged a purchase Play does not have");
        } catch (Exception e) {
            assertEquals("Failed to acknowledge the purchase!", e.getMessage());
        }
        // Measured from before the call, under one second shows the not-owned answer ended the
        // attempt without waiting between retries.
        assertTrue(System.currentTimeMillis() - start < 1000); // not owned: no retries
    }
}
