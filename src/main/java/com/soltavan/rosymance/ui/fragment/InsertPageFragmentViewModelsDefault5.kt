/*
 * Selects the owner's default factory when the owner provides one, falling back to the fragment's
 * default factory.
 */
package com.soltavan.rosymance.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class InsertPageFragmentViewModelsDefault5(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The cast yields null for owners lacking HasDefaultViewModelProviderFactory, and
        // accessing value forces the lazy owner on the first call.
        return (ownerDelegate.value as?
                HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory ?:
        fragment.defaultViewModelProviderFactory
    }
}
