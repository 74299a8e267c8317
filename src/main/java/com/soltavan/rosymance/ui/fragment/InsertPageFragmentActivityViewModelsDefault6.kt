/*
 * Supplies the host activity's default ViewModelProvider.Factory on every call.
 */
package com.soltavan.rosymance.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class InsertPageFragmentActivityViewModelsDefault6(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            // requireActivity throws IllegalStateException while the fragment is detached.
            return fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
