/*
 * Yields the producer's CreationExtras when a producer was supplied, otherwise the host activity's
 * defaults.
 */
package com.soltavan.rosymance.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class InsertPageFragmentActivityViewModelsDefault2(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) :
    () -> CreationExtras {
        override fun invoke(): CreationExtras {
            // A non-null producer wins outright, and the activity is read only for a null
            // producer, so a detached fragment fails only then.
            return extrasProducer?.invoke()
                ?: fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
