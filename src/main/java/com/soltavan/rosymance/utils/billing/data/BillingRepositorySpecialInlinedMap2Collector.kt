/*
 * Reduces each view state to one flag: true when any purchase whose SKUs contain "sub_9.9_es" is
 * not auto-renewing.
 */
package com.soltavan.rosymance.utils.billing.data

import com.android.billingclient.api.Purchase
import viewstate.ViewStateWithCode
import kotlinx.coroutines.flow.FlowCollector

class BillingRepositorySpecialInlinedMap2Collector(private val collector : FlowCollector<Boolean>) :
        FlowCollector<ViewStateWithCode<*>> {
    override suspend fun emit(value: ViewStateWithCode<*>) {
        // The data must be null or a List of Purchase, or the cast throws.
        @Suppress("UNCHECKED_CAST")
        val result: List<Purchase>? = value.data as List<Purchase>?
        var status = false
        // Null or empty data emits false; one renewing plus one non-renewing purchase of that SKU
        // gives true.
        if (result.isNullOrEmpty().not()) {
            for (purchase in result!!) {
                if (
                    !purchase.isAutoRenewing && purchase.skus.contains("sub_9.9_es")
                ) {
                    status = true
                    break
                }
            }
        }
        collector.emit(status)
    }
}
