/*
 * Covers two wallet flows for a user registered before each test. The first loads the balance and
 * the subscription info. The second is a one-time top-up that the test billing setup answers with
 * code 40, not a purchase. The top-up follows the wallet page's order: a pre-order for a
 * transaction number, product details from BillingClientLifecycle once it observes a live
 * activity, launching the flow, then reporting the cancel and the recharge to the server. It ends
 * by checking that one callback report was posted and that the balance did not move.
 */
package com.soltavan.rosymance.ui.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import androidx.activity.ComponentActivity;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.soltavan.rosymance.App;
import com.soltavan.rosymance.TestServer;
import com.soltavan.rosymance.model.bean.RechargeResultBean;
import com.soltavan.rosymance.model.bean.UserInfoModel;
import com.soltavan.rosymance.model.bean.UserSubsInfoDataBean;
import com.soltavan.rosymance.utils.UserPrefs;
import com.soltavan.rosymance.utils.billing.gpbl.BillingClientLifecycle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import stubserver.BookServer;
import viewstate.ViewStateWithCode;

/** J33 balance and subscription info on the Me tab; J28 a wallet top-up that Google Play leaves unpaid. */
@RunWith(RobolectricTestRunner.class)
public class WalletViewModelTest {
    private final WalletViewModel wallet = new WalletViewModel();
    private final CoinsViewModel coins = new CoinsViewModel();
    /**
     * Set in setUp, so both tests can compare against this user's number.
     */
    private UserInfoModel user;

    @Before
    public void setUp() throws Exception {
        user = TestServer.register();
    }

    @Test
    public void balanceAndSubscriptionInfoRefresh() throws Exception {
        // The LiveData result itself is not used. The test reads the coin counts that loading
        // copies into UserPrefs.
        Await.next(coins.getUserCoinsLiveData(), coins::loadUserCoins);
        assertEquals(50, UserPrefs.freeCoins);
        assertEquals(0, UserPrefs.bookCoins);

        UserSubsInfoDataBean info = Await.next(wallet.getUserSubsInfo(), wallet::requestUserSubsInfo2).getData();
        assertEquals(user.getUserNo(), info.getUserNo());
        assertEquals(0, info.getHugeBonusStatus());
    }

    @Test
    public void unpaidPurchaseEndsInCancelReportNotCoins() throws Exception {
        String transNo = Await.next(wallet.getPreOrder(), () -> wallet.requestPreOrder2(null, 2, null, "C500", 1)).getData().getTransNo();

        BillingClientLifecycle billing = App.instance.billingClientLifecycle;
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        // Adding billing as an observer of an activity that has already been set up starts the
        // product-details query. The details then arrive through this LiveData.
        List<ProductDetails> details = Await.next(billing.getOneTimeProductDetailsLiveData(),
                () -> activity.getLifecycle().addObserver(billing));
        // get() throws if the details lack this product, which stops the test before any purchase
        // is attempted.
        ProductDetails product = details.stream().filter(d -> d.getProductId().equals("coins_500_es")).findFirst().get();
        // The account id carries the pre-order's transaction number and the profile id the user
        // number, which ties the purchase flow to this order and user.
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(
                        BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product).build()))
                .setObfuscatedAccountId(transNo)
                .setObfuscatedProfileId(user.getUserNo())
                .build();
        // The report count is taken first, so the later check looks for exactly one new callback
        // report, whatever earlier tests posted.
        int callbackReports = BookServer.reports("/data/payment/callback/report").size();

        ViewStateWithCode<List<com.android.billingclient.api.Purchase>> update =
                Await.next(billing.getPurchasesUpdateLiveData(), () -> billing.launchBillingFlow(activity, params));
        // The flow comes back with code 40, and that code is forwarded to the recharge request
        // below.
        assertEquals(40, update.getCode());

        // what the wallet page does on a cancelled purchase
        assertNotNull(Await.next(wallet.getPayCanceled(), wallet::submitUserCancelPay2).getData());
        RechargeResultBean result = Await.next(wallet.getRechargeResult(), () -> wallet.requestRecharge2(
                update.getCode(), "app", "", product.getProductId(), activity.getPackageName(), transNo, update.getStatus())).getData();
        // The recharge result must not carry payment status 30.
        assertNotEquals(30, result.getPaymentStatus());
        assertEquals(callbackReports + 1, BookServer.reports("/data/payment/callback/report").size());

        // Reloading the coins must succeed and leave 0 book coins and the new user's 50 free coins
        // unchanged.
        assertNull(Await.next(coins.getUserCoinsLiveData(), coins::loadUserCoins).getError());
        assertEquals(0, UserPrefs.bookCoins);
        assertEquals(50, UserPrefs.freeCoins);
    }
}
