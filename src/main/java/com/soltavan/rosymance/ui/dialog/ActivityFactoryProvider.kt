/*
 * Returns the host activity's default ViewModel factory on each call, so the fragment must be
 * attached by then.
 */
package com.soltavan.rosymance.ui.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider(
    private val fragment: Fragment
): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
