/*
 * Gives back the ViewModelStore of the activity hosting the given fragment.
 */
package com.soltavan.rosymance.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class InsertPageFragmentActivityViewModelsDefault10(private val fragment: Fragment) :
    () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            // requireActivity throws if the fragment is not attached to an activity.
            return fragment.requireActivity().viewModelStore
        }
    }
