/*
 * Gives the host activity's ViewModelStore for the given fragment.
 */
package com.soltavan.rosymance.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class InsertPageFragmentActivityViewModelsDefault7(private val fragment: Fragment) :
    () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            // This call throws unless the fragment is attached to an activity.
            return fragment.requireActivity().viewModelStore
        }
    }
