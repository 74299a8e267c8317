/*
 * Gives the ViewModelStore of the lazily resolved owner.
 */
package com.soltavan.rosymance.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class InsertPageFragmentViewModelsDefault8(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // The owner is created on the first access to value and is reused afterwards.
        return ownerDelegate.value.viewModelStore
    }
}
