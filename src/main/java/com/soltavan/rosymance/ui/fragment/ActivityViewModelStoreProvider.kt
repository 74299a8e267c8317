/*
 * Returns the host activity's ViewModelStore when invoked, so view models resolved through it are
 * scoped to the activity.
 */
package com.soltavan.rosymance.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
