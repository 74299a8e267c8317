/*
 * Stand-in for the Google Play Billing Library (com.android.billingclient:billing, not served by the
 * registry): a local billing service that always answers UNPAID. startConnection reports setup OK,
 * queryProductDetailsAsync answers details for exactly the ids asked (prices by the rule in
 * ProductDetails), launchBillingFlow returns OK and then delivers USER_CANCELED with no purchase,
 * queryPurchasesAsync answers an empty list, acknowledgePurchase answers ITEM_NOT_OWNED. Listener
 * callbacks run on the main thread (acknowledgePurchase answers before it returns). Nothing here
 * can be switched to paid.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Does nothing in this stub, which never produces pending purchases.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored; the library uses it to bind to Google Play's billing service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Reports OK at once without binding to anything; the library's setup can also fail, for
        // example with BILLING_UNAVAILABLE.
        ready = true;
        main.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        ready = false;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
        List<ProductDetails> list = new ArrayList<>();
        if (ready) {
            for (QueryProductDetailsParams.Product p : params.productList) {
                // Makes up details for every id asked; the library returns only products
                // configured for the app.
                list.add(new ProductDetails(p.productId, p.productType));
            }
        }
        BillingResult r = state();
        main.post(() -> l.onProductDetailsResponse(r, list));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) {
        BillingResult r = state();
        // Always an empty list, where the library returns the user's owned purchases.
        main.post(() -> l.onQueryPurchasesResponse(r, new ArrayList<>()));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return state();
        }
        // No purchase screen is shown: the call returns OK and posts USER_CANCELED with null
        // purchases.
        main.post(() -> listener.onPurchasesUpdated(
                result(BillingResponseCode.USER_CANCELED, "Purchase canceled (billing stand-in)."), null));
        return result(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
        // Answers ITEM_NOT_OWNED for any token while connected; the library answers OK for a
        // purchase the user owns.
        l.onAcknowledgePurchaseResponse(ready
                ? result(BillingResponseCode.ITEM_NOT_OWNED, "No purchase with this token.")
                : state());
    }

    private BillingResult state() {
        return ready ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.SERVICE_DISCONNECTED, "Billing service is not connected.");
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }
}
