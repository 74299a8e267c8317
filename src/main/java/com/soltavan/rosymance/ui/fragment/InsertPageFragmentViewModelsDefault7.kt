/*
 * Delegates to ownerProducer and returns whichever ViewModelStoreOwner it gives.
 */
package com.soltavan.rosymance.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

class InsertPageFragmentViewModelsDefault7(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        // The producer is called afresh each time, with no caching.
        return ownerProducer()
    }
}
