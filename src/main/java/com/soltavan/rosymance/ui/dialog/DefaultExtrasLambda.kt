/*
 * Yields view model CreationExtras from the given producer, or from the host activity's defaults
 * when no producer is given.
 */
package com.soltavan.rosymance.ui.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class DefaultExtrasLambda(
    private val extrasProducer: (() -> CreationExtras)?,
    private val thisActivityViewModels: Fragment,
) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // requireActivity throws when the fragment has no host activity.
        return extrasProducer?.invoke() ?: thisActivityViewModels.requireActivity().defaultViewModelCreationExtras
    }
}
