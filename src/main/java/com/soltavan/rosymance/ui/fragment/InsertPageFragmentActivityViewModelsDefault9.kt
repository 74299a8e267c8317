/*
 * Returns the activity-level default factory for the fragment's host.
 */
package com.soltavan.rosymance.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class InsertPageFragmentActivityViewModelsDefault9(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            // Throws through requireActivity if the fragment is not attached.
            return fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
