/*
 * Wraps a BillingRepository so a one-time product purchase can be registered through a single
 * invoke call.
 */
package com.soltavan.rosymance.utils.billing.data

class BillingRepositoryRegisterFunctions4(private val receiver: BillingRepository) {
    /**
     * Passes both tokens to the repository unchanged and returns its result.
     */
    suspend operator fun invoke(purchaseToken: String, productToken: String) =
        receiver.registerOneTimeProductPurchase(purchaseToken, productToken)
}
