/*
 * Returns the ViewModelStore owned by the fragment's host activity.
 */
package com.soltavan.rosymance.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class InsertPageFragmentActivityViewModelsDefault4(private val fragment: Fragment) :
    () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            // requireActivity throws if called before attachment.
            return fragment.requireActivity().viewModelStore
        }
    }
