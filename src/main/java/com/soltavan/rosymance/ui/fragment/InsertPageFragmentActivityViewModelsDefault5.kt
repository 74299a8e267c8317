/*
 * Resolves CreationExtras from the supplied producer, or from the host activity's defaults when
 * none was given.
 */
package com.soltavan.rosymance.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class InsertPageFragmentActivityViewModelsDefault5(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) :
    () -> CreationExtras {
        override fun invoke(): CreationExtras {
            // The elvis fallback runs only for a null producer, and requireActivity throws there
            // for an unattached fragment.
            return extrasProducer?.invoke()
                ?: fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
