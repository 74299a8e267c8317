/*
 * Stand-in for Google Play Billing's ProductDetails (not served). Price rule of the stand-in: the
 * first number in the product id; with a decimal point it is the price in US dollars
 * ("sub_week_4.99_es" -> $4.99, "sub_9.9_es" -> $9.90); a whole number is a coin count priced at
 * count/100 - 0.01 dollars ("coins_500_es" -> $4.99), at least $0.99; no number -> $0.99.
 * One-time products carry a OneTimePurchaseOfferDetails; subscriptions one base-plan offer with an
 * offer token and one pricing phase.
 */
package com.android.billingclient.api;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ProductDetails {
    private final String productId;
    private final String productType;
    private final OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
        long micros = priceMicros(productId);
        if (BillingClient.ProductType.SUBS.equals(productType)) {
            oneTimePurchaseOfferDetails = null;
            subscriptionOfferDetails = Collections.singletonList(
                    new SubscriptionOfferDetails("offer-token-" + productId, micros));
        } else {
            oneTimePurchaseOfferDetails = new OneTimePurchaseOfferDetails(
                    String.format(Locale.US, "$%.2f", micros / 1_000_000.0));
            subscriptionOfferDetails = null;
        }
    }

    static long priceMicros(String productId) {
        Matcher m = Pattern.compile("\\d+(\\.\\d+)?").matcher(productId == null ? "" : productId);
        if (!m.find()) {
            return 990_000L;
        }
        if (m.group(1) != null) {
            return Math.round(Double.parseDouble(m.group()) * 1_000_000);
        }
        // A whole number up to 100 ends at the floor: "coins_1_es" gives 10000 - 10000 = 0, raised
        // to 990000 ($0.99), and "coins_100_es" lands on 990000 exactly.
        return Math.max(Long.parseLong(m.group()) * 10_000L - 10_000L, 990_000L);
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    @Nullable
    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimePurchaseOfferDetails;
    }

    @Nullable
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    public static final class OneTimePurchaseOfferDetails {
        private final String formattedPrice;

        OneTimePurchaseOfferDetails(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String offerToken, long priceMicros) {
            this.offerToken = offerToken;
            this.pricingPhases = new PricingPhases(new PricingPhase(priceMicros));
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        PricingPhases(PricingPhase phase) {
            pricingPhaseList = Collections.singletonList(phase);
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static final class PricingPhase {
        private final long priceAmountMicros;

        PricingPhase(long priceAmountMicros) {
            this.priceAmountMicros = priceAmountMicros;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }
    }
}
