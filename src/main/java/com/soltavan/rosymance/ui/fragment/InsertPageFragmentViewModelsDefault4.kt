/*
 * Picks CreationExtras in a fixed order: the caller's producer, then the owner's default extras,
 * then CreationExtras.Empty.
 */
package com.soltavan.rosymance.ui.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class InsertPageFragmentViewModelsDefault4(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The Lazy owner is resolved only when extrasProducer is null, because a supplied producer
        // returns a non-null value that ends the chain.
        return extrasProducer?.invoke() ?:
            (ownerDelegate.value as?
                    HasDefaultViewModelProviderFactory)
                ?.defaultViewModelCreationExtras ?:
            CreationExtras.Empty
    }
}
