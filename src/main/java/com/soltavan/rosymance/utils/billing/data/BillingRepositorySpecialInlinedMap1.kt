/*
 * Adapts a flow of view states into a flow of booleans, emitting exactly one flag per upstream
 * view state.
 */
package com.soltavan.rosymance.utils.billing.data

import viewstate.ViewStateWithCode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BillingRepositorySpecialInlinedMap1(private val flow: Flow<ViewStateWithCode<*>>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
       // Collection stays lazy: nothing upstream runs until this flow is collected.
       flow.collect(BillingRepositorySpecialInlinedMap1Collector(collector))
    }
}
