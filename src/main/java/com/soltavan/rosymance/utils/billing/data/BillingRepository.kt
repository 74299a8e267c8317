package com.soltavan.rosymance.utils.billing.data

import com.soltavan.rosymance.utils.billing.gpbl.BillingClientLifecycle

/**
 * Purchases on their way from Google Play to the app. The server learns of a purchase through the
 * recharge request; here it is only acknowledged with Google Play.
 */
class BillingRepository(private val billingClientLifecycle: BillingClientLifecycle) {

    suspend fun registerOneTimeProductPurchase(purchaseToken: String, productToken: String) {
        billingClientLifecycle.acknowledgePurchase(purchaseToken)
    }
}
