/*
 * Reduces each view state to one flag: true when its purchase list holds an auto-renewing purchase
 * whose SKUs contain "sub_19.99_es".
 */
package com.soltavan.rosymance.utils.billing.data

import com.android.billingclient.api.Purchase
import viewstate.ViewStateWithCode
import kotlinx.coroutines.flow.FlowCollector

class BillingRepositorySpecialInlinedMap3Collector(private val collector : FlowCollector<Boolean>) :
        FlowCollector<ViewStateWithCode<*>> {
    override suspend fun emit(value: ViewStateWithCode<*>) {
        // The data must be null or a List of Purchase, or the cast throws.
        @Suppress("UNCHECKED_CAST")
        val result: List<Purchase>? = value.data as List<Purchase>?
        var status = false
        // Null or empty data skips the scan, so false is emitted.
        if (result.isNullOrEmpty().not()) {
            for (purchase in result!!) {
                if (
                    purchase.skus.contains("sub_19.99_es") && purchase.isAutoRenewing) {
                    status = true
                    // The first match settles the answer, so the scan stops here.
                    break
                }
            }
        }
        collector.emit(status)
    }
}
