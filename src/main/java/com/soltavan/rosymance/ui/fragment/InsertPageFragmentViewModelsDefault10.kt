/*
 * Chooses a ViewModelProvider.Factory, preferring the lazily resolved owner's default factory and
 * otherwise using the fragment's own default factory.
 */
package com.soltavan.rosymance.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class InsertPageFragmentViewModelsDefault10(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading ownerDelegate.value resolves the Lazy on first use, and an owner that does not
        // implement HasDefaultViewModelProviderFactory makes the as? cast null, which selects the
        // fragment.
        return (ownerDelegate.value as?
                HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory ?:
        fragment.defaultViewModelProviderFactory
    }
}
