/*
 * Looks up the host activity's ViewModelStore at call time, which throws if the fragment is not
 * attached.
 */
package com.soltavan.rosymance.ui.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider2(
    private val fragment: Fragment
): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
