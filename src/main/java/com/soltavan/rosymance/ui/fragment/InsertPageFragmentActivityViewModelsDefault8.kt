/*
 * Uses the caller's CreationExtras producer if present, else the host activity's default creation
 * extras.
 */
package com.soltavan.rosymance.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class InsertPageFragmentActivityViewModelsDefault8(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) :
    () -> CreationExtras {
        override fun invoke(): CreationExtras {
            // Only a null extrasProducer reaches requireActivity, which throws when the fragment
            // has no activity.
            return extrasProducer?.invoke()
                ?: fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
