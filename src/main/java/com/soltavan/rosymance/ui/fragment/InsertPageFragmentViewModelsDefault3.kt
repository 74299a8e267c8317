/*
 * Returns the ViewModelStore of the owner held behind a Lazy.
 */
package com.soltavan.rosymance.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class InsertPageFragmentViewModelsDefault3(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // The first call initializes the Lazy, and later calls reuse that same owner.
        return ownerDelegate.value.viewModelStore
    }
}
