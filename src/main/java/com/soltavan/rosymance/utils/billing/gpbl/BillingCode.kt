/*
 * Wraps a Play Billing response code as an inline value and sorts it into outcome groups, so
 * callers can branch on a result without comparing raw integers.
 */
package com.soltavan.rosymance.utils.billing.gpbl

import com.android.billingclient.api.BillingClient

@JvmInline
internal value class BillingCode(val code: Int) {
    fun isOk() = code == BillingClient.BillingResponseCode.OK
    fun isItemAlreadyOwned() = code == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED

    /**
     * The three groups below share no code, so at most one of these checks is true, and OK,
     * ITEM_ALREADY_OWNED or any unlisted code matches none of them.
     */
    fun isNonRecoverableError() = code in listOf(
        BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
        BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
        BillingClient.BillingResponseCode.DEVELOPER_ERROR,
    )

    fun isRetryable() = code in listOf(
        BillingClient.BillingResponseCode.ERROR,
        BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
    )

    fun isFatalError() = code in listOf(
        BillingClient.BillingResponseCode.ITEM_UNAVAILABLE,
        BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED,
        BillingClient.BillingResponseCode.ITEM_NOT_OWNED,
        BillingClient.BillingResponseCode.USER_CANCELED,
    )
}
