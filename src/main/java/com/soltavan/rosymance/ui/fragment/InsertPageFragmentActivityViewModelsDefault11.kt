/*
 * Produces CreationExtras from the caller's producer, falling back to the host activity's default
 * extras.
 */
package com.soltavan.rosymance.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class InsertPageFragmentActivityViewModelsDefault11(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) :
    () -> CreationExtras {
        override fun invoke(): CreationExtras {
            // The activity is consulted only when extrasProducer is null, and requireActivity then
            // throws if the fragment is detached.
            return extrasProducer?.invoke()
                ?: fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
