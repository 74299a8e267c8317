/*
 * Returns the host activity's ViewModelStore, which scopes view models to the activity instead of
 * the fragment.
 */
package com.soltavan.rosymance.ui.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    private val fragment: Fragment
): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
