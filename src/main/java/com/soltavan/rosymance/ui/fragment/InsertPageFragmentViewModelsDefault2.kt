/*
 * Forwards each call to ownerProducer and returns its ViewModelStoreOwner.
 */
package com.soltavan.rosymance.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

class InsertPageFragmentViewModelsDefault2(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        // Nothing is cached, so the producer runs on every invocation.
        return ownerProducer()
    }
}
