/*
 * Hands back the default factory of the fragment's host activity.
 */
package com.soltavan.rosymance.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class InsertPageFragmentActivityViewModelsDefault3(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            // The fragment must already be attached, or requireActivity throws.
            return fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
